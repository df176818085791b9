/*
 * Lists friends for the code stored under "S_id" in the "SelectProvinceOrCity_location"
 * preferences. After the activity is created, it GETs FriendUrl with that code and parses the
 * reply into Friend. The reply's data list replaces the field data, and Friend(...) puts a new
 * FriendAdapter over it on the ListView. getListAdapter and CallBack pass the list's current
 * adapter to a callback on the calling thread, and the adapter is rebuilt there.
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
import com.example.eightinsurancenetwork.adapter.FriendAdapter;
import com.example.eightinsurancenetwork.model.Friend;
import com.example.eightinsurancenetwork.model.FriendData;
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
 * 好友
 */
public class FriendsFragment extends Fragment {

	private ListView Friend_list;
	private FriendAdapter mAdapter;
	private Context mContext;
	private android.content.SharedPreferences.Editor edit;
	private SharedPreferences sp;
	/**
	 * Starts empty and is replaced wholesale by each parsed reply's list, which may be null.
	 */
	private List<FriendData> data = new ArrayList<FriendData>();

	Gson gson = new Gson();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context serves the preferences lookup, the failure toast and each
		// FriendAdapter.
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
		View activityView = inflater.inflate(R.layout.activity_friends_fragment, container,
				false);
		return activityView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before the request because Friend writes adapters into Friend_list.
		initView();
		String S_id = sp.getString("S_id", "");
		Log.i("appdev_ShareholdersFragment", S_id + "------------");
		// Unlike the branch list, no page parameter is sent. A missing id goes out as an empty
		// code.
		HttpGetUrlFriend(HttpUrlAddress.FriendUrl, S_id+"");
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
		Friend_list = (ListView) getActivity().findViewById(
				R.id.Friend_list);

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
	 * 好友
	 * 
	 * @param path
	 * @param code
	 */
	public void HttpGetUrlFriend(String path, String code) {
		RequestParams params = new RequestParams();
		// code travels in the query string of the GET request.
		params.addQueryStringParameter("code", code);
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
				Log.i("appdev_Friend_info.result", info.result
						+ "-----------");
				// An empty body skips parsing, and the list keeps its current adapter; so does a
				// reply that is not JSON or parses to nothing.
				if (info != null && !info.result.isEmpty()) {
					Friend mInfo;
					try {
						mInfo = setJsonData(info.result, Friend.class);
					} catch (JsonSyntaxException e) {
						return;
					}
					if (mInfo == null) {
						return;
					}
					// Friend's callback reads this field rather than its parameter, so the two
					// must hold the same list when Friend runs.
					data = mInfo.getData();
					Log.e("FriendInfo>>>", mInfo + "-----");
					Log.e("FriendInfodata>>>", mInfo.getData()
							+ "-----");

					Friend(data);
				}
			}
		});
	}
	
	public void Friend(final List<FriendData> mdatalist){

		// This first adapter is built only when none exists and the list has items. Within the
		// same call it is replaced by the adapter from the callback, so each reply ends with a
		// fresh adapter over data.
		if (mAdapter == null && mdatalist != null && !mdatalist.isEmpty()) {
			mAdapter = new FriendAdapter(mContext);
			mAdapter.addList(mdatalist);
			Friend_list.setAdapter(mAdapter);
		}

		// getListAdapter calls back at once on this thread, so the adapter set in the callback is
		// the one that stays on the list.
		getListAdapter(new CallBack() {
			@Override
			public void getResult(ListAdapter result) {
				mAdapter = new FriendAdapter(mContext);
				mAdapter.addList(data);
				Friend_list.setAdapter(mAdapter);
			}
		});
	}

	/**
	 * 接收ListView适配器的回调
	 */

	public interface CallBack {
		/**
		 * Receives Friend_list's current adapter, which is null before the first one is set; the
		 * implementation in Friend ignores it.
		 */
		void getResult(android.widget.ListAdapter result);
	}

	/**
	 * 获取ListView适配器
	 */

	public void getListAdapter(CallBack result) {
		// The callback runs before getListAdapter returns, so Friend finishes only after the new
		// adapter is set.
		ListAdapter adapter = Friend_list.getAdapter();
		result.getResult(adapter);
	}
}
