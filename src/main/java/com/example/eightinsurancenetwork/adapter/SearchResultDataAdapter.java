/*
 * Supplies search result rows from Datainfo.data items, using the same searchresult_item layout
 * with a company name and two clickable labels. Tapping the first label commits SetUpDate and S_id
 * to the "SelectProvinceOrCity_location" preferences and opens PublicNewsActivity. On the second
 * label, a release value of 0 commits SearchU_id and Logo and opens SmallWebsiteActivity. A value
 * of 1 writes three keys while the row is drawn and shows a toast on tap.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.PublicNewsActivity;
import com.example.eightinsurancenetwork.activity.SmallWebsiteActivity;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.example.eightinsurancenetwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchResultDataAdapter extends BaseAdapter {

	
	private Context mContext;

	/**
	 * Rows in display order. addList appends without notifying, and clear empties and notifies.
	 */
	private List<Datainfo.data> mInfo = new ArrayList<Datainfo.data>();
	/**
	 * sp and edit refer to one preferences file that other code can read by the same keys. The
	 * single Editor collects puts until the next commit.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	public SearchResultDataAdapter(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location",
				Context.MODE_PRIVATE);
		edit = sp.edit();
	}

	public void addList(List<Datainfo.data> mdata) {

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
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		final Datainfo.data data = mInfo.get(position);

		// A recycled row already carries its Holder as its tag, so its views are reused; otherwise
		// a new row is inflated and tagged.
		if (convertView != null && mInfo.get(position) != null) {
			holder = (Holder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.searchresult_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}

		holder.companyName_list.setText(data.getName()+ "");
		Log.i("devlog_companyList", holder.companyName_list.getText().toString());
		
		holder.notification_list.setText("查看");
		
			// Each bind sets a new listener, replacing the one a recycled row had, so the click
			// always uses this row's item.
			holder.notification_list.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String sp_typeRelease=sp.getString("typeRelease", "");
//					点击查看公示信息 跳转到公用activity
						Intent intent = new Intent();
						intent.putExtra("publicAdapter", "SearchResultAdapter");
						intent.putExtra("Name", data.getName()+ "");
						intent.putExtra("RegCode",data.getRegCode()+"");
						// The item itself goes in as an object extra, through one of putExtra's
						// Serializable or Parcelable overloads, not as its toString text.
						intent.putExtra("data",data);
						intent.setClass(mContext, PublicNewsActivity.class);
						// Committed before startActivity, so the started screen can read SetUpDate
						// and S_id from the shared file.
						edit.putString("SetUpDate", data.getSetUpDate()+"");
						Log.i("devlog_SetUpDate"+data.getName()+"-----------", data.getSetUpDate()+"");
						edit.putString("S_id", data.getS_id()+"");
						Log.i("devlog_S_id"+data.getName()+"-----------", data.getS_id());
						edit.commit();
						mContext.startActivity(intent);
					}
				});
		
		
		// Only 0 and 1 are handled. Any other value leaves the label text, color and listener of
		// whatever item a recycled row last showed.
		if (data.getRelease() == 0) {
			holder.smallwebsite_list.setText("查看");
			holder.smallwebsite_list.setTextColor(mContext.getResources().getColor(R.color.text_color_selector));
			holder.smallwebsite_list.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("Adapter", "SearchResultAdapter");
					intent.putExtra("Name", data.getName() + "");
					intent.putExtra("Logo", data.getLogo() + "");
					intent.putExtra("dataAdapter", "SearchResultAdapter");
					intent.putExtra("data", data);
					intent.putExtra("U_id", data.getU_id() + "");
					intent.putExtra("RegCode",data.getRegCode()+"");
					intent.setClass(mContext, SmallWebsiteActivity.class);
					// Only SearchU_id and Logo are saved here; the U_id and the rest of the item
					// also travel as extras.
					edit.putString("SearchU_id", data.getU_id() + "");
					edit.putString("Logo", data.getLogo() + "");
					edit.commit();
					mContext.startActivity(intent);
				}
			});
		}else if (data.getRelease() == 1) {
			holder.smallwebsite_list.setText("暂无");
			// These writes run during binding, not on a click. Each release-1 row drawn overwrites
			// the same keys and commits, storing the label text just set and the int 1.
			edit.putString("typeRelease", "SearchResultAdapter");
			edit.putString("dataGetReleaseZanWu", holder.smallwebsite_list.getText().toString()+"");
			edit.putInt("dataGetRelease", data.getRelease());
			edit.commit();
			holder.smallwebsite_list.setTextColor(mContext.getResources().getColor(R.color.text_color_selector2));
			// Replaces any earlier listener, so a tap shows a long toast and opens no screen.
			holder.smallwebsite_list.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					ToastUtil.showToast(mContext, "小官网上暂时没有此公司的信息...", Toast.LENGTH_LONG);
				}
			});
			Log.i("devlog_companyList", holder.smallwebsite_list.getText().toString());
		}

		return convertView;
	}

	class Holder {
		TextView companyName_list;

		TextView notification_list;
		TextView smallwebsite_list;

		public Holder(View view) {

			companyName_list = (TextView) view
					.findViewById(R.id.companyName_list);
			notification_list = (TextView) view
					.findViewById(R.id.notification_list);
			smallwebsite_list = (TextView) view
					.findViewById(R.id.smallwebsite_list);
		}

	}

	
}
