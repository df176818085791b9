/*
 * List adapter for Dynamic items: each row shows the title and the date part of the release time,
 * and tapping it opens DynamicDetailsActivity with the item's id, title and date as extras. Items
 * arrive through addList; clear empties the list and refreshes it. HttpPostCompanyDynamicAdapter
 * stands apart from the rows: it posts a type and user id to a given URL and only logs the reply,
 * or shows a toast on failure.
 */
package com.example.eightinsurancenetwork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.DynamicDetailsActivity;
import com.example.eightinsurancenetwork.model.Dynamic;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CompanyDynamicAdapter extends BaseAdapter {
	private List<Dynamic> mInfo = new ArrayList<Dynamic>();
	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	public CompanyDynamicAdapter(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location", context.MODE_PRIVATE);
		edit = sp.edit();
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller refreshes the list after adding;
	 * a null list is ignored.
	 */
	public void addList(List<Dynamic> mdata) {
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
		final Dynamic data = mInfo.get(position);

		Holder holder = null;
		// Recycled rows reuse the Holder from the view tag; a new row is inflated only when there
		// is none to reuse.
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.dynamic_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.companyName_list_dynamic
				.setText(data.getTitle()+"");
		Log.i("zhoulin_companyName_list_dynamic", holder.companyName_list_dynamic.getText().toString());
		// substring(0, 10) keeps the first ten characters, so "YYYY-MM-DD hh:mm:ss" shows as
		// "YYYY-MM-DD"; a release time shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		holder.date_list_dynamic
				.setText(data.getReleaseTime().substring(0, 10) + "");//调用截取字符串方法,只获取到日期
		Log.i("zhoulin_date_list_dynamic", holder.date_list_dynamic.getText().toString());
		// A fresh listener is set on every bind, so a recycled row opens the item it now shows,
		// not the one it was first built for.
		holder.ll_DynamicDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("DynamicId", data.getId()+"");
				intent.putExtra("DynamicTitle", data.getTitle()+"");
				intent.putExtra("DynamicDate", data.getReleaseTime().substring(0, 10) + "");
				intent.setClass(mContext, DynamicDetailsActivity.class);
				// The adapter holds a plain Context, and startActivity from a Context that is not
				// an Activity requires FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Builds a POST with body fields type and u_id and sends it through xUtils HttpUtils; the
	 * reply is handled in the callback below, not returned.
	 */
	public void HttpPostCompanyDynamicAdapter(String url,
			String type, String u_id) {
		RequestParams params = new RequestParams();
		// 存放键值对
		params.addBodyParameter("type", type);
		// 存放键值对
		params.addBodyParameter("u_id", u_id);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		http.configCurrentHttpCacheExpiry(500L); // 设置缓存时间500毫秒
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String msg) {

				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("zhoulin_exception", exception + "============");

			}

			// A successful reply is only logged; nothing in the adapter's list changes.
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("zhoulin_info_CompanyDynamicAdapter", info.result);
			}
		});
	}
	

	class Holder {
		TextView companyName_list_dynamic;
		TextView date_list_dynamic;
		LinearLayout ll_DynamicDetails;

		public Holder(View view) {
			ll_DynamicDetails = (LinearLayout) view.findViewById(R.id.ll_DynamicDetails);
			companyName_list_dynamic = (TextView) view.findViewById(R.id.companyName_list_dynamic);
			date_list_dynamic = (TextView) view.findViewById(R.id.date_list_dynamic);
		}
	}
}
