/*
 * Lists branch offices for the code stored under "S_id" in the "SelectProvinceOrCity_location"
 * preferences. After the activity is created, it GETs EmbranchmentUrl with that code and page "1"
 * and parses the reply into Embranchment. The reply's data list is kept in the field data, which
 * Embranchment(...) hands to a new EmbranchmentAdapter on the ListView. getListAdapter and
 * CallBack pass the list's current adapter to a callback on the calling thread, and the adapter is
 * rebuilt inside that callback.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.EmbranchmentAdapter;
import com.example.eightinsurancenetwork.model.Embranchment;
import com.example.eightinsurancenetwork.model.EmbranchmentData;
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
 * 分支机构
 */
public class EmbranchmentFragment extends Fragment {

	private android.content.SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Context mContext;
	private ListView Embranchment_list;
	private EmbranchmentAdapter mAdapter;
	private List<EmbranchmentData> data;

	Gson gson = new Gson();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context serves the preferences lookup, the failure toast and every
		// adapter built in Embranchment.
		mContext = getActivity().getApplicationContext();
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location",
				Context.MODE_PRIVATE);
		edit = sp.edit();
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View embranchmentView = inflater.inflate(R.layout.activity_embranchment_fragment, container,
				false);
		return embranchmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first: it looks up the ListView that Embranchment later fills, and it
		// resets data to an empty list.
		initView();
		String S_id = sp.getString("S_id", "");
		Log.i("appdev_ShareholdersFragment", S_id + "------------");

		// Only the first page is requested. S_id+"" leaves the string as it is, and a missing id
		// is sent as an empty code.
		HttpGetUrlEmbranchment(HttpUrlAddress.EmbranchmentUrl, S_id+"", "1");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void initView() {
		data = new ArrayList<EmbranchmentData>();
		Embranchment_list = (ListView) getActivity().findViewById(
				R.id.Embranchment_list);

	}

	// 接收数据,通过json解析,得到的类对象
	public <T> T setJsonData(String json, Class<T> classOfT) {

		if (json == null || classOfT == null) {
			return null;
		}

		return gson.fromJson(json, classOfT);

	}

	// 接收列表数据,通过json解析为集合
	public <T, E> List<T> setJsonListData(String json, Class<T> classOfT) {

		if (json == null || classOfT == null) {
			return null;
		}
		List<E> jsons = gson.fromJson(json, new TypeToken<List<E>>() {
		}.getType());
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < jsons.size(); i++) {
			json = gson.toJson(jsons.get(i));
			T t = setJsonData(json, classOfT);
			list.add(t);
		}

		return list;

	}

	/**
	 * 分支机构
	 * 
	 * @param path
	 * @param code
	 * @param page
	 */
	public void HttpGetUrlEmbranchment(String path, String code, String page) {
		RequestParams params = new RequestParams();
		// Query-string parameters make the request GET EmbranchmentUrl?code=…&page=1.
		params.addQueryStringParameter("code", code);
		params.addQueryStringParameter("page", page);
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(500);
		// Cached responses expire after 500 ms and the read timeout is 15 s.
		http.configSoTimeout(15000);
		http.send(HttpRequest.HttpMethod.GET, path, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("appdev_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("appdev_Enbranchment_info.result", info.result
						+ "-----------");
				// An empty body skips parsing, and the list keeps its current adapter; so does a
				// reply that is not JSON or parses to nothing.
				if (info != null && !info.result.isEmpty()) {
					Embranchment mInfo;
					try {
						mInfo = setJsonData(info.result, Embranchment.class);
					} catch (JsonSyntaxException e) {
						return;
					}
					if (mInfo == null) {
						return;
					}
					// The field is overwritten with the reply's list, which may be null. The
					// adapter callback in Embranchment reads this field, not its parameter.
					data = mInfo.getData();
					Log.e("EmbranchmentFragment>>>", mInfo + "-----");
					Log.e("EmbranchmentFragmentData>>>", mInfo.getData()
							+ "-----");

					Embranchment(data);
				}
			}
		});
	}
	
	public void Embranchment(final List<EmbranchmentData> mdatalist){

		// Worked trace: on the first reply with 3 items, adapter A is built here and set, then
		// replaced at once by adapter B from the callback. On a later reply this block is skipped
		// because mAdapter is no longer null. The callback alone then sets a new adapter, even for
		// an empty or null list.
		if (mAdapter == null && mdatalist != null && !mdatalist.isEmpty()) {
			mAdapter = new EmbranchmentAdapter(mContext);
			mAdapter.addList(mdatalist);
			Embranchment_list.setAdapter(mAdapter);
		}

		// getListAdapter calls back at once on this thread, so the adapter set in the callback is
		// the one that stays on the list.
		getListAdapter(new CallBack() {
			@Override
			public void getResult(ListAdapter result) {
				mAdapter = new EmbranchmentAdapter(mContext);
				mAdapter.addList(data);
				Embranchment_list.setAdapter(mAdapter);
			}
		});
	}
	
	/**
	 * 接收ListView适配器的回调
	 */

	public interface CallBack {
		/**
		 * Receives the ListView's adapter at the moment of the call, which is null before any
		 * adapter has been set.
		 */
		void getResult(android.widget.ListAdapter result);
	}

	/**
	 * 获取ListView适配器
	 */

	public void getListAdapter(CallBack result) {
		// Reads the adapter and calls back synchronously; no work is deferred.
		ListAdapter adapter = Embranchment_list.getAdapter();
		result.getResult(adapter);
	}
}
