/*
 * Supplies shareholder rows from ShareHolderdata items, each showing the name, a fixed currency
 * label, two amounts with a unit suffix, and a date. getView converts the item's add time from a
 * day/month-name/year form into a "yyyy-MM-dd HH:mm:ss" string. Unlike clear, addList notifies the
 * list itself after appending.
 */
package com.example.eightinsurancenetwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.ShareHolderdata;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShareHolderAdapter extends BaseAdapter {

	private Context mContext;
	private List<ShareHolderdata> mInfo = new ArrayList<ShareHolderdata>();

	public ShareHolderAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Appends in order and notifies the list; a null list is ignored and causes no redraw.
	 */
	public void addList(List<ShareHolderdata> mdata) {

		if (mdata != null) {
			mInfo.addAll(mdata);
			notifyDataSetChanged();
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
		// The id is just the position, so it does not follow an item across clear and addList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		final ShareHolderdata data = mInfo.get(position);

		// A recycled row already carries its Holder as its tag, so it is reused; otherwise a new
		// shareholder_item row is inflated and tagged.
		if (convertView != null && mInfo.get(position) != null) {
			holder = (Holder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.shareholder_item,
					null);
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}
		// Any failure is printed and swallowed. On a parse error, the name, currency and both
		// amounts are already set and the date is empty, so a recycled row keeps none of its text.
		try {
			
			holder.tv_shareholders_server.setText(data.getName() + "");
			holder.currency_server_shareholders.setText("货币");
			holder.confidentiality_server_shareholders.setText(
					data.getMoney1() + "（万元）");
			holder.date_of_paid_in_capital_contribution_server_confidentiality_shareholders
					.setText(data.getMoney2() + "（万元）");
			holder.date_of_paid_in_capital_contribution_server_shareholders.setText("");
			// Locale.ENGLISH gives English month abbreviations. For example, "05/Mar/2016:14:30:00"
			// parses to the same instant.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"dd/MMM/yyyy:HH:mm:ss", Locale.ENGLISH);
			
				Date date = sdf.parse(data.getAddTime());

				// Both formats use the default time zone, so the clock fields carry over
				// unchanged. For example, "05/Mar/2016:14:30:00" is shown as "2016-03-05
				// 14:30:00".
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String stringDate = format.format(date);
				System.out.println(stringDate);
				if (stringDate.equals("") || stringDate == null) {
					holder.date_of_paid_in_capital_contribution_server_shareholders.setText("");
				} else {
					holder.date_of_paid_in_capital_contribution_server_shareholders.setText(stringDate + "");
				}
			
			
			
		} catch (ParseException e) {
			// A time that does not fit the pattern ends up here. Any other exception in the block,
			// such as one from a missing add time, is caught by the branch below.
			e.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Caches the row's five text views once per inflated row, so getView does not search the
	 * layout again when a row is reused.
	 */
	class Holder {
		TextView tv_shareholders_server;

		TextView confidentiality_server_shareholders;
		TextView date_of_paid_in_capital_contribution_server_shareholders;

		TextView date_of_paid_in_capital_contribution_server_confidentiality_shareholders;

		TextView currency_server_shareholders;

		public Holder(View view) {
			tv_shareholders_server = (TextView) view
					.findViewById(R.id.tv_shareholders_server);
			currency_server_shareholders = (TextView) view
					.findViewById(R.id.currency_server_shareholders);
			confidentiality_server_shareholders = (TextView) view
					.findViewById(R.id.confidentiality_server_shareholders);
			date_of_paid_in_capital_contribution_server_shareholders = (TextView) view
					.findViewById(R.id.date_of_paid_in_capital_contribution_server_shareholders);
			date_of_paid_in_capital_contribution_server_confidentiality_shareholders = (TextView) view
					.findViewById(R.id.date_of_paid_in_capital_contribution_server_confidentiality_shareholders);
		}
	}

}
