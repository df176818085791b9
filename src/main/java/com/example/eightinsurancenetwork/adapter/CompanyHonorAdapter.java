/*
 * List adapter for Quality items: each row shows a name and a thumbnail, and tapping the row opens
 * SeeBigPictureActivity on the full-size picture. getView derives the thumbnail address by putting
 * "_tumb_" in front of the file name, then downloads it through returnBitmap on a new thread for
 * each bind and sets it only if the row still wants that address. The click passes the untouched
 * address with the tag "CompanyHonorAdapter", which SeeBigPictureActivity matches. addList
 * appends; clear empties and refreshes.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.SeeBigPictureActivity;
import com.example.eightinsurancenetwork.model.Quality;
import com.example.eightinsurancenetwork.utils.HttpImageLoadDisplay;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CompanyHonorAdapter extends BaseAdapter {
	private List<Quality> mInfo = new ArrayList<Quality>();
	private Context mContext;
	private HttpImageLoadDisplay mImageLoad;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	/**
	 * Rewritten on each getView; the download thread uses the per-row copy thumbUrl instead, since
	 * a later bind can change this field before the thread runs.
	 */
	private String url;
	public CompanyHonorAdapter(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location", context.MODE_PRIVATE);
		edit = sp.edit();
	}
	
	/**
	 * Appends without calling notifyDataSetChanged, so the caller refreshes the list after adding;
	 * a null list is ignored.
	 */
	public void addList(List<Quality> mdata) {
		if (mdata != null) {
			mInfo.addAll(mdata);
		}
	}
	
	public void clear() {
		mInfo.clear();
		notifyDataSetChanged();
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
		final Quality data = mInfo.get(position);
		
		Holder holder = null;
		// Recycled rows reuse the Holder kept in the view tag; a new row is inflated only when
		// nothing can be reused.
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.quality_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		int index = mInfo.get(position).getImg_url().lastIndexOf("/");
		char[] ch = mInfo.get(position).getImg_url().toCharArray();
		String.copyValueOf(ch, index+1, ch.length-index-1);//"/"后面的数,
		url = mInfo.get(position).getImg_url();
		int lastStringAll = url.lastIndexOf("/");
		if(lastStringAll > 0){
			url = url.substring(0,lastStringAll+1)+ "_tumb_" + url.substring(lastStringAll+1);
		}
		// The row shows the thumbnail, downloaded off the UI thread; the click below passes the
		// full-size address. The image is tagged with its address, so a recycled row shows only
		// its own.
		final ImageView image = holder.iv_quality;
		final String thumbUrl = url + "";
		image.setTag(thumbUrl);
		// Clearing first keeps a recycled row from showing the previous item's picture while the
		// new one downloads.
		image.setImageBitmap(null);
		new Thread() {
			public void run() {
				final Bitmap bitmap = returnBitmap(thumbUrl);
				image.post(new Runnable() {
					public void run() {
						if (thumbUrl.equals(image.getTag())) {
							image.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
		holder.tv_recommendServer.setText(data.getName() + "");
		holder.ll_imageSeeBigCompany.setOnClickListener(new View.OnClickListener() {//点击跳转的方法,携带数据
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// SeeBigPictureActivity downloads this original address, not the thumbnail one.
				intent.putExtra("SeeBigPictureCHonor", mInfo.get(position).getImg_url()  + "");
				intent.putExtra("typeCHonor", "CompanyHonorAdapter");
				intent.setClass(mContext, SeeBigPictureActivity.class);
				// The adapter holds a plain Context, and starting an activity from a non-Activity
				// Context requires FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	/*这个方法是将url表示的图片返回一个bitmap的方法*/
		private Bitmap returnBitmap(String url) {
			// Connects, decodes the response body with BitmapFactory and returns it; a malformed
			// address leaves fileUrl null and the resulting NullPointerException is caught, so any
			// failure gives null rather than an exception.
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
	
	class Holder {
		ImageView iv_quality;
		TextView tv_recommendServer;
		LinearLayout ll_imageSeeBigCompany;
		
		public Holder(View view) {
			ll_imageSeeBigCompany = (LinearLayout) view.findViewById(R.id.ll_imageSeeBigCompany);
			iv_quality = (ImageView) view.findViewById(R.id.iv_quality);
			tv_recommendServer = (TextView) view.findViewById(R.id.tv_recommendServer);
		}
	}
}
