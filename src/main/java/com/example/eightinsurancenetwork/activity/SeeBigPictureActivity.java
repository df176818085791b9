/*
 * Shows one picture full screen, fetched from an address passed in the launching Intent. onCreate
 * sets the layout, binds the image and the back arrow, then reads five pairs of extras, each a
 * type tag plus an address. A worker thread picks the first pair whose tag matches, downloads that
 * address through returnBitmap and posts the result to the image view. Tapping the arrow only
 * finishes the activity.
 */
package com.example.eightinsurancenetwork.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.eightinsurancenetwork.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SeeBigPictureActivity extends Activity {
	private ImageView iv_seebigpicture;
	/**
	 * Written by the download thread and read by the posted UI runnable; it stays null when no tag
	 * matches or the download fails, which leaves the image empty.
	 */
	private Bitmap bitmap;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 去除app中的title部分 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature request above has to come before setContentView, since Android
		// rejects it once content is set.
		setContentView(R.layout.activity_see_big_picture);
		initView();
		// initClick uses the arrow that initView finds, so these two calls must keep this order.
		initClick();
		
		String typeRServer = getIntent().getStringExtra("typeRServer");
		String SeeBigPicture = getIntent().getStringExtra("SeeBigPicture");
		
		String typeCHonor = getIntent().getStringExtra("typeCHonor");
		String typeHonor = getIntent().getStringExtra("typeHonor");
		String SeeBigPictureCHonor = getIntent().getStringExtra("SeeBigPictureCHonor");
		
		String typeCompanyHonorActivity = getIntent().getStringExtra("typeCompanyHonorActivity");
		String SeeBigPictureCHA = getIntent().getStringExtra("SeeBigPictureCHA");
		
		String typeHonorActivity  = getIntent().getStringExtra("typeHonorActivity");
		String SeeBigPictureHA  = getIntent().getStringExtra("SeeBigPictureHA");
		
		String typePhoto  = getIntent().getStringExtra("typePhoto");
		String SeeBigPicturePhoto  = getIntent().getStringExtra("SeeBigPicturePhoto");
		// The download runs on a worker thread; the picture is set on the UI thread.
		new Thread() {
			public void run() {
				// Tags are tested in this order and only the first match loads. An absent address
				// extra becomes the string "null" through + "", which is not a valid URL, so
				// returnBitmap yields null.
				if ("RecommendServerAdapter".equals(typeRServer)){
					bitmap = returnBitmap(SeeBigPicture + "");
				}else if("CompanyHonorAdapter".equals(typeCHonor) || "HonorAdapter".equals(typeHonor)){
					bitmap = returnBitmap(SeeBigPictureCHonor + "");
				}else if("CompanyHonorActivityAdapter".equals(typeCompanyHonorActivity)){
					bitmap = returnBitmap(SeeBigPictureCHA + "");
				}else if("HonorActivityAdapter".equals(typeHonorActivity)){
					bitmap = returnBitmap(SeeBigPictureHA + "");
				}else if("PhotoAdapter".equals(typePhoto)){
					bitmap = returnBitmap(SeeBigPicturePhoto + "");
				}
				iv_seebigpicture.post(new Runnable() {
					public void run() {
						iv_seebigpicture.setImageBitmap(bitmap);
					}
				});
			}
		}.start();
	}
	
	private ImageView seebigpicture_returnTheArrow;
	public void initView() {
		iv_seebigpicture=(ImageView) findViewById(R.id.iv_seebigpicture);
		seebigpicture_returnTheArrow=(ImageView) findViewById(R.id.seebigpicture_returnTheArrow);
	}
	public void initClick() {
		seebigpicture_returnTheArrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/*这个方法是将url表示的图片返回一个bitmap的方法*/
		private Bitmap returnBitmap(String url) {
			// Opens a connection to the address, decodes the whole response body with
			// BitmapFactory and returns the result. A malformed address leaves fileUrl null; the
			// call below then throws NullPointerException, which is caught, so every failure
			// returns null instead of throwing. It blocks on network I/O, so callers run it on a
			// worker thread.
			URL fileUrl = null;
			Bitmap bitmap = null;
			try {
				fileUrl = new URL(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				// decodeStream gives null when the bytes cannot be decoded as an image, and that
				// null is returned as well.
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
			return bitmap;
		}
}
