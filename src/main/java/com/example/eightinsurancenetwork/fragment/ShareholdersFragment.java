/*
 * Shows a company's shareholder list in one ListView, filled from a paged GET request. The stored
 * S_id is sent as the code parameter with page fixed at "1" from both onCreateView and
 * onActivityCreated, so each creation sends two requests. A reply parsed by Gson into ShareHolder
 * supplies the ShareHolderdata list. shareHolder puts that list into a new ShareHolderAdapter.
 * setUserVisibleHint can attach an empty adapter first when the page becomes visible.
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
import com.example.eightinsurancenetwork.adapter.ShareHolderAdapter;
import com.example.eightinsurancenetwork.model.ShareHolder;
import com.example.eightinsurancenetwork.model.ShareHolderdata;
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

public class ShareholdersFragment extends Fragment {
	private Context mContext;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	/**
	 * Starts empty and is replaced by each parsed reply; the callback in shareHolder reads this
	 * field rather than its parameter.
	 */
	private List<ShareHolderdata> data = new ArrayList<ShareHolderdata>();

	private ShareHolderAdapter mAdapter;
	private ListView ShareHolder_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The application context backs preferences, toasts and adapters, so they do not hold the
		// activity.
		mContext = getActivity().getApplicationContext();
		/* 获取SharedPreferences对象 */
		sp = mContext.getSharedPreferences("SelectProvinceOrCity_location",
				mContext.MODE_PRIVATE);
		edit = sp.edit();// edit 为 Editor实例，创建了一个已修改的对象。
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 第三个参数一定要为false
		View groupView = inflater.inflate(R.layout.activity_shareholders_fragment,
				container, false);
		// The lookup is repeated in onActivityCreated, which overwrites ShareHolder_list with
		// whatever the activity finds then.
		initView();

		String S_id = sp.getString("S_id", "");
		Log.i("appdev_ShareholdersFragment",S_id + "------------");
		// Appending "" leaves S_id unchanged; a missing id is sent as an empty code.
		HttpGetUrlShareHolder(HttpUrlAddress.ShareHolderUrl, S_id + "", "1");// 股东结构
		return groupView;
	}

	/**
	 * Overrides Fragment.onActivityCreated even without the annotation, and repeats the request
	 * sent from onCreateView.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();

		String S_id = sp.getString("S_id", "");
		Log.i("appdev_ShareholdersFragment",S_id + "------------");
		HttpGetUrlShareHolder(HttpUrlAddress.ShareHolderUrl, S_id + "", "1");// 股东结构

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
		ShareHolder_list=(ListView) getActivity().findViewById(R.id.ShareHolder_list);
	}

	/**
	 * Shared by both parsing helpers below.
	 */
	Gson gson = new Gson();

	/**
	 * 返回单个对象json数据集
	 * 
	 * @param response
	 * @param clazz
	 * @return
	 */
	public <T> T setJsonData(String response, Class<T> clazz) {
		// Returns null for a null response or class; malformed text throws JsonSyntaxException,
		// which onSuccess catches.
		if (response != null && clazz != null) {
			return gson.fromJson(response, clazz);
		}
		return null;
	}

	/**
	 * 转化list数据
	 * 
	 * @param response
	 * @param clazz
	 * @return
	 */
	public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz) {
		if (response != null && clazz != null) {
			// Each element is re-serialized and parsed again as clazz, so the returned list holds
			// clazz instances.
			List<T> listJson = gson.fromJson(response,
					new TypeToken<List<clazz>>() {
					}.getType());
			List<T> list = new ArrayList<T>();
			for (int i = 0; i < listJson.size(); i++) {
				T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
				list.add(bean);
			}
			return list;
		}
		return null;
	}

	/* Http服务器请求 采用的是Get请求 */
	public void HttpGetUrlShareHolder(String url, String code, String page) {
		RequestParams params = new RequestParams();
		// code and page are appended to the URL as query parameters, as the GET method needs.
		params.addQueryStringParameter("code", code);
		params.addQueryStringParameter("page", page);

		HttpUtils http = new HttpUtils();
		// 设置当前请求的缓存时间
		http.configCurrentHttpCacheExpiry(500);
		// The socket timeout is 15 s; a response that stalls longer than that ends in onFailure.
		http.configSoTimeout(15000);// 设置超时时间
		http.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("appdev_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("appdev_Shareholder_info.result", info.result + "-----------");
				// A reply that is not JSON or parses to nothing shows nothing, as an empty body does.
				if (info != null && !info.result.isEmpty()) {
					ShareHolder mInfo;
					try {
						mInfo = setJsonData(info.result, ShareHolder.class);
					} catch (JsonSyntaxException e) {
						return;
					}
					if (mInfo == null) {
						return;
					}
					// The field is replaced before shareHolder runs, so the callback there sees
					// this reply's list.
					data = mInfo.getData();
					Log.e("ShareHolder>>>", mInfo + "-----");
					Log.e("ShareHolderdata>>>", mInfo.getData() + "-----");
					shareHolder(data);// 股东
				}
			}
		});
	};

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager can call this before the list is looked up (e.g. after the activity is
		// recreated); the reply then sets the adapter.
		if (isVisibleToUser) {
			// Sets an adapter with no items only when none exists yet, so a later reply still
			// rebuilds it with the data.
			if (mAdapter == null && ShareHolder_list != null) {
				mAdapter = new ShareHolderAdapter(mContext);
				ShareHolder_list.setAdapter(mAdapter);
			}
		}
	}

	/**
	 * 股东
	 */
	public void shareHolder(final List<ShareHolderdata> mdatalist) {

		// With three shareholders and no adapter yet, this branch sets adapter A1, then the
		// callback replaces it with A2 holding the same three rows. When an adapter already
		// exists, only the callback runs.
		if (mAdapter == null && mdatalist != null && !mdatalist.isEmpty()) {
			mAdapter = new ShareHolderAdapter(mContext);
			mAdapter.addList(mdatalist);
			ShareHolder_list.setAdapter(mAdapter);
		}
		getListAdapter(new CallBack() {

			@Override
			public void getResult(ListAdapter result) {
				mAdapter = new ShareHolderAdapter(mContext);
				mAdapter.addList(data);
				ShareHolder_list.setAdapter(mAdapter);
			}
		});
	}

	/**
	 * 将listview的当前适配器交给回调
	 */
	public void getListAdapter(CallBack callBack) {
		// One lookup means one callback, so the adapter is rebuilt once per reply; the adapter
		// argument is ignored.
		ListAdapter adapter = ShareHolder_list.getAdapter();
		callBack.getResult(adapter);
	}

	public interface CallBack {
		public void getResult(ListAdapter result);
	}
}
