/*
 * Lists branch offices, one embranchment_item row per EmbranchmentData showing its name. addList
 * appends to the held list, so repeated calls add up, and getView reuses recycled rows through a
 * Holder kept in the view's tag.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.EmbranchmentData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分支机构：每行 embranchment_item，companyName 显示分支机构名称。
 */
public class EmbranchmentAdapter extends BaseAdapter {
	private List<EmbranchmentData> mInfo = new ArrayList<EmbranchmentData>();
	private Context mContext;

	public EmbranchmentAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Null input is ignored; this class does not call notifyDataSetChanged, so the caller has to
	 * after adding.
	 */
	public void addList(List<EmbranchmentData> mdata) {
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
		final EmbranchmentData data = mInfo.get(position);

		Holder holder = null;
		// A row and Holder are built only when there is no view to reuse; a recycled view keeps
		// its Holder in the tag, which saves a findViewById per bind.
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.embranchment_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Appending "" makes a null name show as the text "null".
		holder.companyName.setText(data.getName()+"");
		return convertView;
	}

	class Holder {
		TextView companyName;

		public Holder(View view) {
			companyName = (TextView) view.findViewById(R.id.companyName);
		}
	}
}
