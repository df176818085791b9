/*
 * Supplies list rows built from RecordData items, each showing the update type, change time, and
 * after and before text in a record_item layout. Callers fill the rows with addList and empty them
 * with clear, and getView reads them by position. From construction, a Timer hands message 1 to a
 * Handler every five seconds, and the Handler raises a static counter shared by all instances.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.RecordData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecordAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Rows in display order; getCount, getItem and getView all index into this list.
	 */
	private List<RecordData> mInfo = new ArrayList<RecordData>();
	/**
	 * Static, so every RecordAdapter shares one counter; only updateNum changes it, once per timer
	 * tick.
	 */
	private static int num = 1; 
	private Timer timer;
	public RecordAdapter(Context context) {
		mContext = context;
//		定时器 
		timer = new Timer();
        // The first run is at construction time (new Date()), then every 5000 ms, until the list
        // lets go of the adapter.
        timer.schedule(timerTask,new Date(),5000);
	}

	/**
	 * A list lets go of its adapter when it gets another one or leaves its window; the timer
	 * stops then, so its thread does not keep the adapter alive.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		timer.cancel();
	}
	
    /**
     * Runs on the Timer's own thread, so it touches no views or list state and only passes message
     * 1 to myHandler. Field initializers run before the constructor body, so this task already
     * exists when schedule is called.
     */
    private TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
			Message message = new Message();  
            message.what = 1;  
            myHandler.sendMessage(message); 
		}
	};
	    		 
	/**
	 * Built with no Looper argument, it binds to the Looper of the thread that constructs the
	 * adapter, so that thread needs one. handleMessage and updateNum then run there, not on the
	 * timer thread. Any what code other than 1 is ignored.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					updateNum();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Appends in order and ignores null. It does not call notifyDataSetChanged, so a list already
	 * on screen shows the new rows only after the caller notifies it.
	 */
	public void addList(List<RecordData> mdata) {

		if (mdata != null) {
			mInfo.addAll(mdata);

		}
	}

	/**
	 * Empties the rows and notifies at once, so the list redraws as empty.
	 */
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
		// The id is just the position, so an id does not follow its item across clear and addList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		final RecordData data = mInfo.get(position);

		// A recycled row already carries its Holder as its tag from the else branch, so the layout
		// is not searched again. mInfo.get(position) was already read above, so a bad position
		// throws before this point.
		if (convertView != null && mInfo.get(position) != null) {
			holder = (Holder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.record_item, null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}

		// Appending "" turns each value into text, so a null field shows as "null" instead of
		// throwing.
		holder.Investors_equity_changes_server.setText(data.getUpdate_type()
				+ "");
		holder.changes_later_date_server.setText(data.getChangeTime() + "");
		holder.changes_later_content_server.setText(data.getAfterInfo() + "");
		holder.changes_before_content_server.setText(data.getBeforInfo() + "");

		return convertView;
	}

	class Holder {
		TextView changes_before_server;

		TextView changes_later_server;
		TextView changes_before_date_server;

		TextView changes_before_content_server;

		TextView Investors_equity_changes_number;

		TextView changes_later_date_server;

		TextView changes_later_content_server;

		TextView Investors_equity_changes_server;

		LinearLayout ll_record_linearLayout;

		public Holder(View view) {
			ll_record_linearLayout = (LinearLayout) view
					.findViewById(R.id.ll_record_linearLayout);

			Investors_equity_changes_number = (TextView) view
					.findViewById(R.id.Investors_equity_changes_number);
			Investors_equity_changes_server = (TextView) view
					.findViewById(R.id.Investors_equity_changes_server);

			changes_later_server = (TextView) view
					.findViewById(R.id.changes_later_server);
			changes_later_date_server = (TextView) view
					.findViewById(R.id.changes_later_date_server);
			changes_later_content_server = (TextView) view
					.findViewById(R.id.changes_later_content_server);

			changes_before_server = (TextView) view
					.findViewById(R.id.changes_before_server);

			changes_before_content_server = (TextView) view
					.findViewById(R.id.changes_before_content_server);
		}
	}
	
	 private void updateNum() {
			++num;
		 }
	}
