/*
 * Shows one company's introduction text. Once the activity exists, the fragment finds its text
 * view and reads the id stored under "SearchU_id" in the "SelectProvinceOrCity_location"
 * preferences. It then POSTs type "companyInfo" with that id to SmallWesiteUrl. The callback
 * parses the reply with Gson into CompanyIntroduction and writes data.companyInfo.info into the
 * view, or shows a toast on failure. onResume and onPause report matching Umeng page start and end
 * events.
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
import com.example.eightinsurancenetwork.model.CompanyInfo;
import com.example.eightinsurancenetwork.model.CompanyIntroduction;
import com.example.eightinsurancenetwork.model.DataCompanyInfos;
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
 * 缩微网站——公司介绍
 */
public class CompanyIntroductionFragment extends Fragment {

	private android.content.SharedPreferences.Editor edit;
	private SharedPreferences sp;
	private Context mContext;
	private TextView tv_companyintroduction;
	private CompanyInfo mInfo;
	private CompanyIntroduction mIntroduction;
	private DataCompanyInfos mData;

	Gson gson = new Gson();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context serves both the preferences lookup and the failure toast raised
		// later in the request callback.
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
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View activityView = inflater.inflate(
				R.layout.companyintroduction_fragment, container, false);
		return activityView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView reaches the text view through getActivity().findViewById, so it needs the
		// fragment's view in the activity's hierarchy by now. It must also run before the request,
		// since onSuccess writes to that field.
		initView();
		// With no stored id the default is the empty string, and the request is still sent with
		// u_id empty.
		String U_id = sp.getString("SearchU_id", "");
		Log.i("appdev_U_id", U_id + "------------");
		// mInfo starts as an empty CompanyInfo and is replaced only when a reply carries
		// data.companyInfo.
		mInfo = new CompanyInfo();
		HttpPostCompanyIntroduction(HttpUrlAddress.SmallWesiteUrl,
				"companyInfo", U_id);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name "MainScreen" must match the one passed to onPageEnd in onPause so Umeng
		// can pair the two calls.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void initView() {
		tv_companyintroduction = (TextView) getActivity().findViewById(
				R.id.tv_companyintroduction);
	
	}

	// 接收数据,通过json解析,得到的类对象
	public <T> T setJsonData(String json, Class<T> classOfT) {

		// Null input returns null instead of reaching Gson. Malformed JSON makes fromJson throw
		// JsonSyntaxException to the caller.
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
		// E is erased at runtime, so Gson parses each element as a generic JSON value, such as a
		// map for an object. Each element is then re-serialized and parsed again into classOfT.
		// For example, [{"a":1},{"a":2}] yields two T objects, built one at a time in order.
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
	 *缩微网站-公司介绍 
	 * @param path
	 * @param type
	 * @param u_id
	 */
	public void HttpPostCompanyIntroduction(String path, String type,
			String u_id) {
		// Body parameters make this a form-encoded POST with the two fields type and u_id.
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);

		HttpUtils http = new HttpUtils();

		Log.e("params", params.toString());
		// Cached responses expire after 500 ms and the read timeout is 15 s.
		http.configCurrentHttpCacheExpiry(500);
		http.configSoTimeout(15000);

		http.send(HttpRequest.HttpMethod.POST, path, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String msg) {

				// The failure path only informs the user; the text view keeps whatever it showed
				// before.
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("appdev_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("appdev_info_CompanyIntroductionFragment",
						info.result);
				
				Gson gson = new Gson();
				// An empty body, a reply that is not JSON or one without data.companyInfo leaves
				// the text as it is.
				try {
					mIntroduction = gson.fromJson(info.result, CompanyIntroduction.class);
				} catch (JsonSyntaxException e) {
					return;
				}
				if (mIntroduction == null || mIntroduction.getData() == null
						|| mIntroduction.getData().getCompanyInfo() == null) {
					return;
				}
				mData = mIntroduction.getData();
				mInfo = mData.getCompanyInfo();
				// Appending "" turns a null info value into the literal text "null" instead of
				// throwing.
				tv_companyintroduction.setText(mInfo.getInfo()+"");
				
			}
		});

	}

	
}
