/*
 * List adapter that shows each AllProjectInfo as a row holding its parent type and a reformatted
 * tender type text. Rows come in through addList; clear empties them and refreshes the list.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.AllProjectInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AllServerAdapter extends BaseAdapter {
	private List<AllProjectInfo> mInfo = new ArrayList<AllProjectInfo>();
	
	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	
	public AllServerAdapter(Context context) {
		mContext = context;
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location", context.MODE_PRIVATE);
		edit = sp.edit();
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller refreshes the list after adding;
	 * a null list is ignored.
	 */
	public void addList(List<AllProjectInfo> mdata) {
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
		// The id is simply the row position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AllProjectInfo data = mInfo.get(position);

		Holder holder = null;
		// Recycled rows reuse the Holder kept in the view tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.allprojectinfo_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.project_list.setText(data.getParentType());
		/*去掉首尾括号,单个字符加引号,逗号换成空格*/
		String tenderTypes = Pattern.compile("\\b([\\w\\W])\\b")
				.matcher(data.getTenderType().toString().substring(1, data.getTenderType().toString().length()-1))
				.replaceAll("'$1'").replace(",", " ");
		// Worked example: text "[A, BC, D]" loses its first and last characters to give "A, BC,
		// D"; the pattern quotes only characters standing alone between word boundaries, giving
		// "'A', BC, 'D'"; commas then become spaces, giving "'A'  BC  'D'". Text shorter than two
		// characters makes substring throw.
		holder.business_list.setText(tenderTypes + "");
		
		return convertView;
	}
	class Holder {
		TextView project_list;
		TextView business_list;
		
		public Holder(View view) {
			project_list = (TextView) view.findViewById(R.id.project_list);
			
			business_list = (TextView) view.findViewById(R.id.business_list);
		}
	}
	
	
}
