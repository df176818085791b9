/*
 * Fragment that lists a company's dynamic posts: it reads the id stored under SearchU_id, POSTs
 * type dynamic, that id, page size 10 and page 1 as form fields to SmallWesiteUrl, parses the
 * reply into CompanyDynamic and hands the Dynamic list from its data to CompanyDynamic(), which
 * attaches a CompanyDynamicAdapter to the list view. onActivityCreated() finds the list view
 * before the request is sent, because the response handler sets the adapter on it. Only the first
 * page is requested, since pageSize and currentPage are not changed in this class.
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
import com.example.eightinsurancenetwork.adapter.CompanyDynamicAdapter;
import com.example.eightinsurancenetwork.model.CompanyDynamic;
import com.example.eightinsurancenetwork.model.DataCompanyDynamic;
import com.example.eightinsurancenetwork.model.Dynamic;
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

public class CompanyDynamicFragment extends Fragment {
	private 	SharedPreferences.Editor edit;
	/**
	 * Both paging values are sent as strings, here "10" and "1".
	 */
	private int pageSize = 10;//每页显示条数
	private int  currentPage=1;//当前页
	private DataCompanyDynamic mInfo;
	private CompanyDynamic mCompanyDynamics;
	private ListView CompanyDynamic_list ;
	private CompanyDynamicAdapter mAdapter;
	private  List<Dynamic> mDynamic;
	private Context mContext;
	private SharedPreferences sp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=getActivity().getApplicationContext();	
		sp=mContext.getSharedPreferences("SelectProvinceOrCity_location", mContext.MODE_PRIVATE);
		edit=sp.edit();
	
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View activityView=inflater.inflate(R.layout.companydynamic_fragment, container, false);

		return activityView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// An absent key gives an empty u_id, which is still sent.
		String  U_id=sp.getString("SearchU_id", "");
		Log.i("appdev_U_id", U_id+"------------");
		// Fresh empty holders keep both fields non-null until a reply replaces them.
		mDynamic=new ArrayList<Dynamic>();
		mInfo=new DataCompanyDynamic();
		HttpPostCompanyDynamicFragment(HttpUrlAddress.SmallWesiteUrl, "dynamic", U_id+"", pageSize+"", currentPage+"");
	}
	@Override
	public void onResume() {
		super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
	}
    @Override
    public void onPause() {
    	super.onPause();
        MobclickAgent.onPageEnd("MainScreen"); 
    }


public void initView(){

	// Looked up on the activity, so this must run after the fragment's view is attached.
	CompanyDynamic_list =(ListView)getActivity().findViewById(R.id.CompanyDynamic_list);


	}

	Gson gson=new Gson();
	public <T> T setJsonData(String mresult, Class<T> clazz) {
		T  mT=null;
		if(mresult != null && clazz != null){
			mT = gson.fromJson(mresult, clazz);
		}
		return  mT;

	}

	/**
	 * Gson cannot resolve the type variable clazz, so elements come back as generic JSON values
	 * and are each serialized and parsed again as clazzs; null arguments return null.
	 */
	public <T, clazz> List<T> setJsonListData(String mresult, Class<T> clazzs) {
		List<T> mT=null;
		if(mresult != null  &&clazzs != null){
			List<T> mList=gson.fromJson(mresult, new TypeToken<List<clazz>>() {}.getType());
			List<T>  mclazz=new ArrayList<T>();
			for(int i=0;i<mList.size();i++){
				T  i_T=setJsonData(gson.toJson(mList.get(i)), clazzs);
				mclazz.add(i_T);
			}
			return mclazz;
		}
		return mT;
	}


	/**
	 * All four values go as body parameters of a POST, unlike the query-string GET used in
	 * ActivityFragment.
	 */
	public void HttpPostCompanyDynamicFragment(String mUrl,String type,String u_id,String pageSize,String currentPage){

		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);
		params.addBodyParameter("pageSize", pageSize);
		params.addBodyParameter("currentPage",currentPage);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		// Cached replies expire after 500 milliseconds; reads time out after 15 seconds.
		http.configCurrentHttpCacheExpiry(500);
		http.configSoTimeout(15000);
		http.send(HttpRequest.HttpMethod.POST,mUrl,params,new RequestCallBack<String>(){
			@Override
			public void onFailure(HttpException exception, String arg1) {
				// On failure only a toast and a log entry appear; the list keeps its current
				// adapter.
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("appdev_exception", exception+"============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {

				Log.i("appdev_info_CompanyDynamicFragment", info.result);
				// An empty body, a reply that is not JSON or one without data shows nothing.
				if(info != null && !info.result.isEmpty())
				{
					CompanyDynamic datainfo;
					try {
						datainfo=setJsonData(info.result, CompanyDynamic.class);
					} catch (JsonSyntaxException e) {
						return;
					}
					if(datainfo == null || datainfo.getData() == null)
					{
						return;
					}
					// Both fields are overwritten by the reply; mDynamic may be null if the data
					// has no dynamic list, and CompanyDynamic() still receives it.
					mInfo=datainfo.getData();
					mDynamic=mInfo.getDynamic();
					Log.e("appdev_DataCompanyDynamic_datainfo>>>", datainfo+"-----");
					Log.e("appdev_DataCompanyDynamic_mdata>>>", mInfo.getDynamic()+"-----");
					CompanyDynamic(mDynamic);

				}

			}
		});

	}


	/**
	 * Receives the list view's current adapter from getListAdapter().
	 */
	public interface CallBack {

		void getResult(ListAdapter result);
	}

	public void CompanyDynamic(final  List<Dynamic>mdatalist) {
		// Builds and sets an adapter only for the first non-empty list, when none exists yet.
		if(mAdapter==null && mdatalist!=null && !mdatalist.isEmpty()){
			mAdapter=new CompanyDynamicAdapter(mContext);
			mAdapter.addList(mdatalist);
			CompanyDynamic_list.setAdapter(mAdapter);
		}
		// getListAdapter calls back at once. The callback ignores its argument and always sets a
		// new adapter holding mdatalist, replacing one set above, even when the list is null or
		// empty.
		getListAdapter(new CallBack() {

			@Override
			public void getResult(ListAdapter result) {
				mAdapter=new CompanyDynamicAdapter(mContext);
				mAdapter.addList(mdatalist);
				CompanyDynamic_list.setAdapter(mAdapter);
			}
		});
	};



	/**
	 * Reads the adapter currently set on the list view, which is null before any has been set, and
	 * passes it to the callback.
	 */
	public void getListAdapter(CallBack callBack) {

		ListAdapter adapter = CompanyDynamic_list.getAdapter();
		callBack.getResult(adapter);
	}

	}
