/*
 * Fragment that shows a company's registration details: it reads the id stored under S_id in the
 * SelectProvinceOrCity_location preferences, sends it as the code query parameter in a GET to
 * LoginInformationUrl, parses the JSON reply into LoginInformation and writes five fields of its
 * data into text views. onCreate() opens the preferences, onActivityCreated() looks up the views
 * and then starts the request, and the callback writes into those views, so that order must hold.
 * onResume() and onPause() bracket the page for MobclickAgent statistics.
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.model.LoginInformation;
import com.example.eightinsurancenetwork.model.dataLogin;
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

public class ActivityFragment extends Fragment {
	private SharedPreferences sp;
	private 	SharedPreferences.Editor edit;
	private dataLogin  data;
	private TextView tv_registermoney_server,tv_legalrepresentative_server,tv_companytype_server,tv_registerdate_server,tv_business_scope_server;
	 private Context mContext;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The application context is used for preferences and toasts, so the asynchronous
			// callback does not depend on the hosting activity.
			mContext=getActivity().getApplicationContext();	
			sp=mContext.getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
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
			View activityView=inflater.inflate(R.layout.activity_fragment, container, false);
	
			return activityView;
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			initView();
			//获取  
			String  S_id=sp.getString("S_id", "");
			Log.i("appdev_HttpGetUrlLogin", S_id+"------------");
		 	HttpGetUrlLogin(HttpUrlAddress.LoginInformationUrl, S_id+"");
	
	
		}
		@Override
		public void onResume() {
			super.onResume();
	        // Starts the MainScreen page timing; onPause() ends it under the same name, so the two
	        // names must match.
	        MobclickAgent.onPageStart("MainScreen"); //统计页面
		}
	    @Override
	    public void onPause() {
	    	super.onPause();
	        MobclickAgent.onPageEnd("MainScreen"); 
	    }


	 /**
	  * The views are looked up on the activity rather than on the inflated layout, which works
	  * only once the fragment's view is attached, as it is by onActivityCreated().
	  */
	 public void initView(){
		   data = new dataLogin();
			//注册资金
			tv_registermoney_server =(TextView) getActivity().findViewById(R.id.tv_registermoney_server);
			//法定代表人
			tv_legalrepresentative_server =(TextView) getActivity().findViewById(R.id.tv_legalrepresentative_server);
			//公司类型
			tv_companytype_server =(TextView) getActivity().findViewById(R.id.tv_companytype_server);
			//注册日期
			tv_registerdate_server =(TextView) getActivity().findViewById(R.id.tv_registerdate_server);
			//经营范围
			tv_business_scope_server =(TextView) getActivity().findViewById(R.id.tv_business_scope_server);
	}

	    Gson gson=new Gson();
		/**
		 * Returns null when either argument is null; malformed JSON makes Gson throw
		 * JsonSyntaxException, which the response handler catches.
		 */
		public <T> T setJsonData(String mresult, Class<T> clazz) {
			T  mT=null;
			if(mresult != null && clazz != null){
				mT = gson.fromJson(mresult, clazz);
			}
			return  mT;

		}

		/**
		 * clazz is an unresolved type variable, so Gson parses the elements as generic JSON
		 * values; each one is written back to JSON text and parsed again as clazzs. An empty array
		 * gives an empty list, and a null argument gives null.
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
		public void HttpGetUrlLogin(String mUrl,String mcode){

			RequestParams params = new RequestParams();

			params.addQueryStringParameter("code", mcode );

			HttpUtils http = new HttpUtils();
			// The cache expiry is 500 milliseconds, the socket timeout 15 seconds.
			http.configCurrentHttpCacheExpiry(500);
			http.configSoTimeout(15000);
			http.send(HttpRequest.HttpMethod.GET,mUrl,params,new RequestCallBack<String>(){
				@Override
				public void onFailure(HttpException exception, String arg1) {
					// On failure the text views keep whatever they showed before.
					Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
					Log.e("appdev_exception", exception+"============");
				}

				@SuppressLint("NewApi")
				@Override
				public void onSuccess(ResponseInfo<String> info) {
					Log.i("appdev_HttpGetUrlLogin_info.result", info.result+"-----------");
					// An empty response body leaves the text views unchanged, and so does a reply
					// that is not JSON or has no data object.
					if(info != null && !info.result.isEmpty())
					{
						LoginInformation mInfo;
						try
						{
							mInfo=setJsonData(info.result,LoginInformation.class);
						}
						catch (JsonSyntaxException e)
						{
							return;
						}
						if(mInfo == null || mInfo.getData() == null)
						{
							return;
						}
						// Replaces the empty dataLogin created in initView(). In the setText calls
						// below, appending an empty string turns a null field into the text null,
						// while the operating range is passed without it.
						data=mInfo.getData();
						Log.e("ShareHolder>>>", mInfo+"-----");
						Log.e("ShareHolderdata>>>", mInfo.getData()+"-----");
						//注册资金
						tv_registermoney_server.setText( data.getRegMoney()+"");
						//法定代表人
						tv_legalrepresentative_server.setText( data.getLegalMan()+"");
						//类型
						tv_companytype_server.setText( data.getFirmType()+"");
						//注册日期
						tv_registerdate_server.setText( data.getSetUpDate()+"");
						//经营范围
						tv_business_scope_server.setText( data.getOperatingRange());	 
					}
				}
			});

		}
	
}
