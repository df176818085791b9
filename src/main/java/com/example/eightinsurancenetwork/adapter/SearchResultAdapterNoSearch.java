/*
 * Shows each string of a list as one list_nosearch row with its text in the SearchSorry view.
 * addList appends to what is held, and getView reuses recycled rows through a Holder stored in the
 * view's tag.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索无结果时的适配器：每个字符串显示为一行 list_nosearch（SearchSorry）。
 */
public class SearchResultAdapterNoSearch extends BaseAdapter {

	private Context mContext;
	private List<String> mInfo = new ArrayList<String>();

	public SearchResultAdapterNoSearch(Context context) {
		mContext = context;
	}

	/**
	 * Null lists are ignored and calls add up; the caller must call notifyDataSetChanged.
	 */
	public void addList(List<String> mdata) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_nosearch, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A null string gives an empty row, since TextView shows null text as empty.
		holder.SearchSorry.setText(mInfo.get(position));
		return convertView;
	}

	class Holder {
		TextView SearchSorry;

		public Holder(View view) {
			SearchSorry = (TextView) view.findViewById(R.id.SearchSorry);
		}
	}
}
