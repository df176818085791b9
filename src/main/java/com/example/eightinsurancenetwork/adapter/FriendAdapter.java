/*
 * List adapter that shows each FriendData as a row with its name and post text, using the
 * friend_item layout. Rows are added with addList and emptied with clear, which also refreshes the
 * list.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.FriendData;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseAdapter{
	private List<FriendData> mInfo = new ArrayList<FriendData>();
	private Context mContext;

	public FriendAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller refreshes the list after adding;
	 * a null list is ignored.
	 */
	public void addList(List<FriendData> mdata) {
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
		final FriendData data = mInfo.get(position);

		Holder holder = null;
		// Rows are recycled through the Holder stored as the view tag; a fresh row is inflated
		// only when nothing can be reused.
		if (convertView == null || mInfo.get(position) == null) {
			convertView = View.inflate(mContext, R.layout.friend_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Appending "" turns a null name or post into the text "null".
		holder.supervisor_name.setText(data.getName()+"");
		holder.tv_supervisor_server.setText(data.getPost()+"");
		return convertView;
	}
	
	class Holder {
		ImageView iv_headPortrait;
		TextView supervisor_name;
		TextView tv_supervisor_server;
		
		public Holder(View view) {
			iv_headPortrait = (ImageView) view.findViewById(R.id.iv_headPortrait);
			supervisor_name = (TextView) view.findViewById(R.id.supervisor_name);
			tv_supervisor_server = (TextView) view.findViewById(R.id.tv_supervisor_server);
		}
	}
}
