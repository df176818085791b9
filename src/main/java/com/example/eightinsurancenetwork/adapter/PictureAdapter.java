/*
 * Base for grid adapters that show a thumbnail and a name per item and open SeeBigPictureActivity
 * with the full picture on click. Subclasses pass layout, image and click view IDs plus the extra
 * keys and type value, and supply getImgUrl and getName. getView derives the thumbnail URL,
 * downloads it on a new thread and posts it back to the ImageView. The URL is stored as the view's
 * tag, so a recycled cell ignores a late download meant for an older item.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.SeeBigPictureActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片格子（同 CompanyHonorAdapter）:缩略图加名称,点击看大图。子类给出布局、控件,以及
 * SeeBigPictureActivity 读取的类型参数和地址参数。
 */
public abstract class PictureAdapter<T> extends BaseAdapter {
	private List<T> mInfo = new ArrayList<T>();
	private Context mContext;
	/**
	 * Resource IDs from the subclass: the cell layout, its ImageView and the view that takes
	 * clicks.
	 */
	private int mLayout, mImageId, mClickId;
	/**
	 * mUrlKey and mTypeKey are extra names; mType is the value sent under mTypeKey.
	 */
	private String mUrlKey, mTypeKey, mType;

	protected PictureAdapter(Context context, int layout, int imageId, int clickId,
			String urlKey, String typeKey, String type) {
		mContext = context;
		mLayout = layout;
		mImageId = imageId;
		mClickId = clickId;
		mUrlKey = urlKey;
		mTypeKey = typeKey;
		mType = type;
	}

	/** 图片地址 */
	protected abstract String getImgUrl(T data);

	/** 名称 */
	protected abstract String getName(T data);

	/**
	 * Null lists are ignored and each call appends; this class leaves notifyDataSetChanged to the
	 * caller.
	 */
	public void addList(List<T> mdata) {
		if (mdata != null) {
			mInfo.addAll(mdata);
		}
	}

	@Override
	public int getCount() {
		return mInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final T data = mInfo.get(position);
		if (convertView == null) {
			convertView = View.inflate(mContext, mLayout, null);
		}
		String url = getImgUrl(data);
		/*在最后一个"/"后面插入"_tumb_",取缩略图*/
		int lastStringAll = url.lastIndexOf("/");
		// Example: img/a.jpg becomes img/_tumb_a.jpg; a URL with no slash, or whose only slash is
		// the first character such as /a.jpg, is left unchanged.
		if (lastStringAll > 0) {
			url = url.substring(0, lastStringAll + 1) + "_tumb_" + url.substring(lastStringAll + 1);
		}
		/*缩略图在工作线程下载,回到UI线程显示;图片以地址为tag,复用的格子只显示自己的图*/
		final ImageView image = (ImageView) convertView.findViewById(mImageId);
		final String thumbUrl = url;
		// The tag is set and the old bitmap cleared before the thread starts, so a reused cell
		// shows nothing instead of the previous item's picture while loading.
		image.setTag(thumbUrl);
		image.setImageBitmap(null);
		// A new thread is started on every getView call, including repeat binds of the same cell.
		new Thread() {
			public void run() {
				final Bitmap bitmap = returnBitmap(thumbUrl);
				// post runs the Runnable on the UI thread, the only thread allowed to change
				// views.
				image.post(new Runnable() {
					public void run() {
						// The bitmap is applied only if the cell still carries this URL; a failed
						// download gives null, which leaves the image empty.
						if (thumbUrl.equals(image.getTag())) {
							image.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
		((TextView) convertView.findViewById(R.id.tv_recommendServer)).setText(getName(data) + "");
		// The listener is replaced on every bind so it always refers to the item now at this
		// position.
		convertView.findViewById(mClickId).setOnClickListener(new View.OnClickListener() {//点击跳转的方法,携带数据

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The full URL is sent, not the thumbnail; a null URL arrives as the text "null".
				intent.putExtra(mUrlKey, getImgUrl(data) + "");
				intent.putExtra(mTypeKey, mType);
				intent.setClass(mContext, SeeBigPictureActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity,
				// such as an application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/*这个方法是将url表示的图片返回一个bitmap的方法,出错时为null*/
	private Bitmap returnBitmap(String url) {
		Bitmap bitmap = null;
		try {
			// A blocking download, called only from the worker thread in getView, because network
			// I/O on the UI thread is refused by Android's default policy; any exception is
			// printed and gives null, and decodeStream also returns null for data it cannot
			// decode.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
