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
import com.example.eightinsurancenetwork.model.Prize;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉:缩略图加名称,点击看大图(SeeBigPictureActivity 按 typeHonor 读 SeeBigPictureCHonor)。
 */
public class HonorAdapter extends BaseAdapter {
	private List<Prize> mInfo = new ArrayList<Prize>();
	private Context mContext;

	public HonorAdapter(Context context) {
		mContext = context;
	}

	public void addList(List<Prize> mdata) {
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
		final Prize data = mInfo.get(position);

		Holder holder = null;
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.prize_item, null);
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
		holder.iv_honor.setImageBitmap(bitmap);
		holder.tv_recommendServer.setText(data.getName() + "");
		holder.ll_imagebigphotoHonor.setOnClickListener(new View.OnClickListener() {//点击跳转的方法,携带数据

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("SeeBigPictureCHonor", data.getImg_url() + "");
				intent.putExtra("typeHonor", "HonorAdapter");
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
		ImageView iv_honor;
		TextView tv_recommendServer;
		LinearLayout ll_imagebigphotoHonor;

		public Holder(View view) {
			ll_imagebigphotoHonor = (LinearLayout) view.findViewById(R.id.ll_imagebigphotoHonor);
			iv_honor = (ImageView) view.findViewById(R.id.iv_honor);
			tv_recommendServer = (TextView) view.findViewById(R.id.tv_recommendServer);
		}
	}
}
