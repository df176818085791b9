/*
 * List adapter for ServiceInfo items: each row shows a name and a thumbnail, and tapping it opens
 * SeeBigPictureActivity on the full-size picture. getView derives the thumbnail address by putting
 * "_tumb_" in front of the file name, then downloads it through returnBitmap on a new thread for
 * each bind and sets it only if the row still wants that address. The click passes the original
 * address with the tag "RecommendServerAdapter", the first tag SeeBigPictureActivity tests.
 * returnBitmap also reads and logs a stored id from the preferences opened in the constructor.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.SeeBigPictureActivity;
import com.example.eightinsurancenetwork.model.ServiceInfo;
import com.example.eightinsurancenetwork.utils.HttpImageLoadDisplay;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RecommendServerAdapter extends BaseAdapter {
	private List<ServiceInfo> mInfo = new ArrayList<ServiceInfo>();
	private Context mContext;
	private HttpImageLoadDisplay mImageLoad;

	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	/**
	 * Opens the "SelectProvinceOrCity_location" preferences, which returnBitmap reads for
	 * SearchU_id.
	 */
	public RecommendServerAdapter(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location", context.MODE_PRIVATE);
		edit = sp.edit();
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller refreshes the list after adding;
	 * a null list is ignored.
	 */
	public void addList(List<ServiceInfo> mdata) {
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
		final ServiceInfo data = mInfo.get(position);

		Holder holder = null;
		// Recycled rows reuse the Holder kept in the view tag; a new row is inflated only when
		// nothing can be reused.
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.serviceinfo_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		/*查找url最后一个/下标*/
		int index = mInfo.get(position).getImg_url().lastIndexOf("/");
		
		/*使url图片地址成为数组*/
		char[] ch = mInfo.get(position).getImg_url().toCharArray();
		
		/*讲数组转换回原类型*/
		String.copyValueOf(ch, index+1, ch.length-index-1);//"/"后面的数,最后一个地址
		
		// Kept local to each call; the thread below captures the final copy thumbUrl.
		String url = mInfo.get(position).getImg_url();

		/*获取字符串最后"/"所在位置*/
		int lastStringAll = url.lastIndexOf("/");
		
		/*在最后一个"/"后面插入"_tumb_"*/
		if(lastStringAll > 0){
			url = url.substring(0,lastStringAll+1)+ "_tumb_" + url.substring(lastStringAll+1);
		}
		
		
		// The row shows the thumbnail, downloaded off the UI thread; a null result leaves the image
		// empty. The image is tagged with its address, so a recycled row shows only its own.
		final ImageView image = holder.iv_recommendServer;
		final String thumbUrl = url + "";
		image.setTag(thumbUrl);
		// Clearing first stops a recycled row from showing the previous item's picture while the
		// new download runs.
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
		// Appending "" shows a null name as the text "null".
		holder.tv_recommendServer.setText(data.getName() + "");

		holder.ll_imageSeeBig.setOnClickListener(new View.OnClickListener() {//点击跳转的方法,携带数据
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The full-size view downloads this original address, not the thumbnail one.
				intent.putExtra("SeeBigPicture", mInfo.get(position).getImg_url()  + "");
				intent.putExtra("typeRServer", "RecommendServerAdapter");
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
		// Connects to the address, decodes the response body with BitmapFactory and returns it. A
		// malformed address leaves fileUrl null, and the resulting NullPointerException is caught,
		// so any failure returns null. It blocks on network I/O and is called from worker threads.
		URL fileUrl = null;
		Bitmap bitmap = null;
		// The stored SearchU_id, empty when absent, is only logged; it does not enter the request.
		String SearchU_id = sp.getString("SearchU_id", "");
		Log.e("zlObjTAB>>", SearchU_id);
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
		ImageView iv_recommendServer;
		TextView tv_recommendServer;
		LinearLayout ll_imageSeeBig;

		public Holder(View view) {
			ll_imageSeeBig = (LinearLayout) view.findViewById(R.id.ll_imageSeeBig);
			iv_recommendServer = (ImageView) view.findViewById(R.id.iv_recommendServer);
			tv_recommendServer = (TextView) view.findViewById(R.id.tv_recommendServer);
		}
	}
}
