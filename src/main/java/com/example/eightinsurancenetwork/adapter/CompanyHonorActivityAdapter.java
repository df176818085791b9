package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.example.eightinsurancenetwork.model.PhotoQuality;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 资质证书(全部):缩略图加名称,点击看大图(SeeBigPictureActivity 按 typeCompanyHonorActivity 读 SeeBigPictureCHA)。
 */
public class CompanyHonorActivityAdapter extends BaseAdapter {
	private List<PhotoQuality> mInfo = new ArrayList<PhotoQuality>();
	private Context mContext;

	public CompanyHonorActivityAdapter(Context context) {
		mContext = context;
	}

	public void addList(List<PhotoQuality> mdata) {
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
		final PhotoQuality data = mInfo.get(position);

		Holder holder = null;
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.photoquality_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String url = data.getImg_url();
		/*在最后一个"/"后面插入"_tumb_",取缩略图*/
		int lastStringAll = url.lastIndexOf("/");
		if (lastStringAll > 0) {
			url = url.substring(0, lastStringAll + 1) + "_tumb_" + url.substring(lastStringAll + 1);
		}
		Bitmap bitmap = returnBitmap(url + "");
		holder.iv_photoquality.setImageBitmap(bitmap);
		holder.tv_recommendServer.setText(data.getName() + "");
		holder.ll_imageSeeBigCompanyHonorActivity.setOnClickListener(new View.OnClickListener() {//点击跳转的方法,携带数据

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("SeeBigPictureCHA", data.getImg_url() + "");
				intent.putExtra("typeCompanyHonorActivity", "CompanyHonorActivityAdapter");
				intent.setClass(mContext, SeeBigPictureActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/*这个方法是将url表示的图片返回一个bitmap的方法*/
	private Bitmap returnBitmap(String url) {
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
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	class Holder {
		ImageView iv_photoquality;
		TextView tv_recommendServer;
		LinearLayout ll_imageSeeBigCompanyHonorActivity;

		public Holder(View view) {
			ll_imageSeeBigCompanyHonorActivity = (LinearLayout) view.findViewById(R.id.ll_imageSeeBigCompanyHonorActivity);
			iv_photoquality = (ImageView) view.findViewById(R.id.iv_photoquality);
			tv_recommendServer = (TextView) view.findViewById(R.id.tv_recommendServer);
		}
	}
}
