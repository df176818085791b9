/*
 * Wraps the Universal Image Loader singleton. The constructor takes the loader instance.
 * iniImageLoad configures caches, threads and the downloader, then stores placeholder ids and a
 * displayer in static fields. The display methods load images from the network, drawable
 * resources, assets or files into ImageViews. All state is static, so every instance shares the
 * latest placeholders and options. The drawable, asset and file methods reuse whatever options the
 * last DisplayImageLoad call built.
 */
package com.example.eightinsurancenetwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class HttpImageLoadDisplay {
	/**
	 * Placeholder drawable ids written by getDia and read only when DisplayOptions builds options.
	 */
	private static int Loading;
	private static int EmptyUri;
	private static int OnFail;
	private static ImageLoader mImageLoader = null;
	/**
	 * Rebuilt on each DisplayImageLoad call and null until the first one.
	 */
	private static DisplayImageOptions options = null;
	private static BitmapDisplayer Displayer = null;

	public HttpImageLoadDisplay() {
		this.ImageLoadPlay();
	}

	public void ImageLoadPlay() {
		mImageLoader = ImageLoader.getInstance();
	}

	public void iniImageLoad(Context mContext, String mcacheDir,
			int Loading, int EmptyUri, int OnFail, BitmapDisplayer Displayer) {
		// If iniImageLoadDispLay throws, the exception is caught, getDia is skipped and the
		// placeholder fields keep their earlier values.
		try {
			this.iniImageLoadDispLay(mContext, mcacheDir);
			this.getDia(Loading, EmptyUri, OnFail, Displayer);
		} catch (Exception e) {
		}
	}

	public void getDia(int Loading, int EmptyUri, int OnFail,
			BitmapDisplayer Displayer) {
		HttpImageLoadDisplay.Loading = Loading;
		HttpImageLoadDisplay.EmptyUri = EmptyUri;
		HttpImageLoadDisplay.OnFail = OnFail;
		HttpImageLoadDisplay.Displayer = Displayer;
	}

	private void iniImageLoadDispLay(Context mContext,String mcacheDir) throws IOException {
		// The directory name is mcacheDir plus "/Cache", for example "app" gives "app/Cache",
		// resolved by StorageUtils.
		File cacheDir = StorageUtils.getOwnCacheDirectory(mContext,
				mcacheDir+"/Cache");

		// Decoded images are held in memory at up to 480x800. The pool has 3 threads at priority
		// 5-2=3. Disk use is capped at 50*1024*1024 = 52,428,800 bytes. With LIFO, the newest
		// requests load first. Downloads time out after 5000 ms to connect and 30000 ms to read.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext)
				.memoryCacheExtraOptions(480, 800) 
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				// 将保存的时候的URI名称用MD5
				// 加密
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // 你可以通过自己的内存缓存实现
				.memoryCache(new WeakMemoryCache())
				.diskCacheSize(50 * 1024 * 1024).diskCache(new LruDiscCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024)) // 你可以指定缓存的目录多大
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new BaseImageDownloader(mContext, 5 * 1000, 30 * 1000)).writeDebugLogs() // Remove
																	// debug
																	// logs
																	// for
																	// release
																	// app
				.build();
				
		// The library keeps its first configuration, so a second init call does not replace it
		// unless the loader is destroyed first.
		ImageLoader.getInstance().init(config);

	}

	/**
	 * Built from the current static fields, so a later getDia call takes effect on the next
	 * DisplayImageLoad. RGB_565 halves bitmap memory compared with ARGB_8888, and IN_SAMPLE_INT
	 * decodes at a whole-number reduction factor.
	 */
	private void DisplayOptions() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(Loading).showImageForEmptyUri(EmptyUri)
				.showImageOnFail(OnFail).cacheInMemory(true).cacheOnDisk(true)
				// 默认解码类型方式ARGB_8888 RGB_565的解码方式
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(Displayer).build();

	}

	/**
	 * The listener bodies are empty, so only the placeholders from options show loading, empty-URI
	 * and failure states.
	 */
	public void DisplayImageLoad(String imageUri, ImageView imageView) {
		this.DisplayOptions();

		mImageLoader.displayImage(imageUri, imageView, options,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				});

	}

	/**
	 * Forces FIT_XY scaling, then loads with the freshly built options, a state listener and a
	 * per-update progress listener.
	 */
	public void DisplayImageLoad(String imageUri, ImageView imageView,
			ProgressBar progressBar, final int current, final int total) {
		this.DisplayOptions();

		imageView.getScaleType();
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		mImageLoader.displayImage(imageUri, imageView, options,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
					
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
					
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
					}
				});
	}

	public void displayImage(String url, final ImageView imageView,
			int Width, int height) {

		imageView.getScaleType();
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Only when both sizes are 0 is the placeholder-based path used. For example, (0,0) goes
		// to DisplayImageLoad, while (200,0) takes the sized branch.
		if (Width == 0 && height == 0) {
			this.DisplayImageLoad(url, imageView);
		} else {
			ImageSize targetImageSize = new ImageSize(Width, height);
			mImageLoader.loadImageSync(url, targetImageSize);
			// No view or options are passed here, so the getDia placeholders don't apply and the
			// bitmap reaches the view only through onLoadingComplete.
			ImageLoader.getInstance().loadImage(url, targetImageSize,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
							super.onLoadingCancelled(imageUri, view);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view,
									loadedImage);
							imageView.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
						}

						@Override
						public void onLoadingStarted(String imageUri,
								View view) {

							super.onLoadingStarted(imageUri, view);
						}
					});
		}
	}

	public void displayImagedrawable(String drawable, ImageView imageView) {
		imageView.getScaleType();
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The drawable scheme takes the numeric id of R.drawable.<drawable>.
		String imageUri = ImageDownloader.Scheme.DRAWABLE.wrap("" + imageView.getResources()
				.getIdentifier(drawable, "drawable", imageView.getContext().getPackageName()));
		// getIdentifier returns 0 for an unknown name, which yields a drawable URI with id 0.
		mImageLoader.displayImage(imageUri, imageView, options);
	}

	public void displayImageAssets(String assets, ImageView imageView) {
		imageView.getScaleType();
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		String imageUri = ImageDownloader.Scheme.ASSETS.wrap(assets);
		mImageLoader.displayImage(imageUri, imageView, options);
	}

	public void displayImagesdcard(String url, ImageView imageView) {

		imageView.getScaleType();
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		String imageUri = ImageDownloader.Scheme.FILE.wrap(url);
		mImageLoader.displayImage(imageUri, imageView, options);
	}

	public void setonListViewScrollListenter(ListView mListView,
			boolean pauseonscroll, boolean pauseonfling) {
		// Replaces the list's existing scroll listener. The loader pauses while the list scrolls
		// or flings, as the flags select, and resumes when it goes idle.
		mListView.setOnScrollListener(new PauseOnScrollListener(mImageLoader,
				pauseonscroll, pauseonfling));
	}

	public void setonGirdViewScrollListenter(GridView mgirdview,
			boolean pauseonscroll, boolean pauseonfling) {
		mgirdview.setOnScrollListener(new PauseOnScrollListener(mImageLoader,
				pauseonscroll, pauseonfling));
	}

	/** Click handler for menu clear memory cache */
	public void onClearMemoryClick(View view) {
		// Clears the singleton's memory cache, which all callers share.
		ImageLoader.getInstance().clearMemoryCache();
	}

	/** Click handler for menu clear disk cache */
	public void onClearDiskClick(View view) {
		// Deletes the shared disk cache, so later loads fetch images again.
		ImageLoader.getInstance().clearDiskCache();
	}
}
