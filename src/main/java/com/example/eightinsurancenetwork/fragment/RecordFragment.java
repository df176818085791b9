/*
 * Lists records in a ListView for the code saved under "S_id". onActivityCreated finds the list
 * and the ll_record layout, hides that layout, and sends a GET with that code and page "1". The
 * reply is parsed with Gson into Record. Its getData list is stored in the data field and passed
 * to record, which either attaches a RecordAdapter or shows ll_record when there are no rows. The
 * first non-empty result fixes the adapter, and later calls do not replace it.
 */
package com.example.eightinsurancenetwork.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.RecordAdapter;
import com.example.eightinsurancenetwork.model.Record;
import com.example.eightinsurancenetwork.model.RecordData;
import com.example.eightinsurancenetwork.url.HttpUrlAddress;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 备案.
 */
public class RecordFragment extends Fragment
{
	private SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Context mContext;
	private ListView Record_list;
	/**
	 * Starts as an empty list so the field is not null before the first reply; onSuccess replaces
	 * it with the parsed rows, which may be null.
	 */
	private List<RecordData> data = new ArrayList<RecordData>();
	private RecordAdapter mAdapter;
	private LinearLayout ll_record;
	Gson gson = new Gson();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The application context is kept; the callbacks later use it for the failure toast and
		// the adapter.
		mContext = getActivity().getApplicationContext();
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location",
				Activity.MODE_PRIVATE);
		edit = sp.edit();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View recordView = inflater.inflate(
				R.layout.activity_record_fragment, container, false);
		return recordView;
	}

	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initView();
		// A missing "S_id" value still sends the request, with an empty code.
		String S_id = sp.getString("S_id", "");
		Log.i("appdev_ShareholdersFragment", S_id + "------------");
		HttpGetUrlRecord(HttpUrlAddress.RecordUrl, S_id + "", "1");
		// ll_record starts hidden, and only record() makes it visible, when the reply has no rows.
		ll_record.setVisibility(View.GONE);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * Must run before the request so that record() has Record_list and ll_record to work with.
	 */
	public void initView()
	{
		Record_list = (ListView) getActivity().findViewById(R.id.record_list);
		ll_record = (LinearLayout) getActivity().findViewById(R.id.ll_record);
	}

	// <T>是一个类型占位符，之后可以根据传递的参数来确定T到底是什么类型。

	public <T> T setJsonData(String response, Class<T> clazz)
	{
		// 把JSON数据转化为bean对象。
		if (response != null && clazz != null)
		{
			return gson.fromJson(response, clazz);
		}
		else
		{
			return null;
		}
	}

	// 把JSON数据转化为List。
	// <T,clazz>中,"T" 为List中的泛型,"clazz"为Json转化为对象的类型
	public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz)
	{
		// Because clazz is a type variable, Gson builds generic maps here; each element is
		// serialised and parsed again with the Class argument to get a real T.
		if (response != null && clazz != null)
		{
			List<T> listJson = gson.fromJson(response,
					new TypeToken<List<clazz>>()
					{
					}.getType());
			List<T> list = new ArrayList<T>();
			for (int i = 0; i < listJson.size(); i++)
			{
				T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
				list.add(bean);
			}
			return list;
		}
		else
		{
			return null;
		}
	}

	// 备案 GET
	public void HttpGetUrlRecord(String url, String code, String page)
	{
		RequestParams params = new RequestParams();
		// Both values go into the query string of the GET, giving for example code set to the
		// stored id and page set to 1.
		params.addQueryStringParameter("code", code);
		params.addQueryStringParameter("page", page);
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(500);// 设置缓存
		// The socket timeout is 15 s; a slower read ends in onFailure and the toast.
		http.configSoTimeout(15000);
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new RequestCallBack<String>()
				{
					@SuppressLint("NewApi")
					@Override
					public void onSuccess(ResponseInfo<String> info)
					{

						Log.i("appdev_Record_info.result", info.result + "-----------");

						// A reply that is not JSON or parses to nothing shows nothing, as an
						// empty body does; a null getData result shows ll_record.
						if (info != null)
						{
							if (!info.result.isEmpty())
							{
								Record mInfo;
								try
								{
									mInfo = setJsonData(info.result,
											Record.class);
								}
								catch (JsonSyntaxException e)
								{
									return;
								}
								if (mInfo == null)
								{
									return;
								}
								// data and the list passed to record are the same object, so
								// record's callback, which reads data, sees these rows.
								data = mInfo.getData();
								Log.e("recordmInfo>>>", mInfo + "-----");
								Log.e("recordgetData()>>>", mInfo.getData()
										+ "-----");
								record(data);
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT)
								.show();
						Log.e("appdev_exception",error+"============");
					}

				});
	}

	public void record(final List<RecordData> mdatalist)
	{

		// Only while no adapter exists: a non-empty list builds one, and an empty or null list
		// shows ll_record. Once mAdapter is set, neither this block nor the callback below changes
		// the list on later calls.
		if (mAdapter == null)
		{
			if (mdatalist != null && !mdatalist.isEmpty())
			{
				mAdapter = new RecordAdapter(mContext);
				mAdapter.addList(mdatalist);
				Record_list.setAdapter(mAdapter);
			} else
			{
				ll_record.setVisibility(View.VISIBLE);
			}
		}

		getListAdapter(new CallBack()
		{
			public void getResult(ListAdapter listAdapter)
			{
				// When the block above has just set an adapter, the list reports it here and
				// nothing happens. This branch is therefore reached only when no adapter was set,
				// which in the flow from onSuccess means an empty or null list, and ll_record is
				// shown again.
				if (listAdapter == null)
				{

					if (mdatalist != null && !mdatalist.isEmpty())
					{
						mAdapter = new RecordAdapter(mContext);
						mAdapter.addList(data);
						Record_list.setAdapter(mAdapter);
					} else
					{
						ll_record.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	public void getListAdapter(CallBack callBack)
	{
		// Passes the list's current adapter, which is null until setAdapter has run.
		ListAdapter firstAdapter = Record_list.getAdapter();
		callBack.getResult(firstAdapter);

	}

	/**
	 * Receives the ListView's current adapter, which record uses to decide whether anything still
	 * needs to be shown.
	 */
	public interface CallBack
	{
		void getResult(ListAdapter listAdapter);
	}
}
