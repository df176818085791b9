/*
 * Shows a grid of honor photos for the id saved under SearchU_id in the
 * SelectProvinceOrCity_location preferences. onCreate reads that id and posts a request for page 1
 * with 10 items. The reply is parsed with Gson into CompanyHonor, and its photo list goes to the
 * CompanyHonor method. That method builds the adapter from the first non-empty list and then
 * requests the next page. Because it acts only while mAdapter is null, at most two requests are
 * made. Empty or malformed replies and missing data leave the grid unchanged, while network
 * failures show a toast.
 */
package com.example.eightinsurancenetwork.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.CompanyHonorActivityAdapter;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.model.CompanyHonor;
import com.example.eightinsurancenetwork.model.DataCompanyHonor;
import com.example.eightinsurancenetwork.model.PhotoQuality;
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
 * 公司荣誉界面
 * 
 * 
 */
public class CompanyHonorActivity extends Activity {
	private CompanyHonorActivityAdapter mAdapter;
	private GridView companyHonor_gv;
	private ImageView companyHonor_returnTheArrow;

	private ExitApplication application;
	private final String mPageName = "CompanyHonorActivity";

	private DataCompanyHonor data;
	private List<PhotoQuality> photoquality;

	/**
	 * Both are sent as strings. currentPage starts at 1 and is raised once, to 2, when the first
	 * page fills the grid.
	 */
	private int pageSize = 10; // 每页的个数
	private int currentPage = 1; // 当前的页数
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_company_honor);
		application = (ExitApplication) getApplication(); // 添加Activity
		application.addActivity(this);
		// A missing SearchU_id gives the empty string, which is sent as u_id unchanged.
		sp = getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
		edit = sp.edit();

		initView();
		initClick();

		String U_id = sp.getString("SearchU_id", "");
		Log.i("devuser_U_id", U_id + "------------");
		HttpPostCompanyHonorActivity(HttpUrlAddress.SmallWesiteUrl, "photoquality", U_id + "", pageSize + "",
				currentPage + "");

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	public void initView() {
		// These start as empty objects so the fields are non-null before any reply arrives;
		// onSuccess replaces them.
		data = new DataCompanyHonor();
		photoquality = new ArrayList<PhotoQuality>();
		companyHonor_returnTheArrow = (ImageView) findViewById(R.id.companyHonor_returnTheArrow);
		companyHonor_gv = (GridView) findViewById(R.id.companyHonor_gv);
	}

	public void initClick() {
		// 返回的箭头
		companyHonor_returnTheArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CompanyHonorActivity.this.finish();
			}
		});
	}

	/*
	 * Gson 把json字符串转换为bean,返回一个bean
	 */
	public <T> T setJsonData(String response, Class<T> clazz) {
		// Returns null for a null response or class. Malformed JSON throws JsonSyntaxException,
		// which the caller in onSuccess catches.
		if (response == null || clazz == null) {
			return null;
		}
		return gson.fromJson(response, clazz);
	}

	/*
	 * Gson 把json字符串转换为bean,返回是一个泛型集合--List
	 */
	public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz) {
		if (response == null || clazz == null) {
			return null;
		}
		// The type variable clazz is erased, so Gson produces generic objects here. Each one is
		// written back to JSON and parsed again as clazz. For example, a two-element array gives a
		// list of two beans, and "[]" gives an empty list.
		List<clazz> listJson = gson.fromJson(response, new TypeToken<List<clazz>>() {
		}.getType());
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < listJson.size(); i++) {
			T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
			list.add(bean);
		}
		return list;
	}

	public void HttpPostCompanyHonorActivity(String url, String type, String u_id, String pageSize, String currentPage) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);
		params.addBodyParameter("pageSize", pageSize + "");
		params.addBodyParameter("currentPage", currentPage);

		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		// 设置缓存过期时间
		http.configCurrentHttpCacheExpiry(500L);
		// Read timeout of 15000 ms, set only for this request.
		http.configSoTimeout(15000);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String arg1) {
				Toast.makeText(CompanyHonorActivity.this, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("devuser_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("devuser_info_QualificationHonorFragment", info.result);
				// An empty result, or one that is not JSON or lacks its data, leaves the grid as it
				// was.
				if (info == null || info.result.isEmpty()) {
				} else {
					CompanyHonor datainfo;
					try {
						datainfo = setJsonData(info.result, CompanyHonor.class);
					} catch (JsonSyntaxException e) {
						return;
					}
					Log.e("devuser_Service_datainfo>>>", datainfo + "-----");
					if (datainfo == null || datainfo.getData() == null) {
						return;
					}
					// Replaces data and photoquality with the reply's values. A null photo list
					// passes through, and the CompanyHonor method ignores it.
					data = datainfo.getData();
					photoquality = data.getPhotoquality();
					Log.e("datainfo>>>", datainfo + "-----");
					Log.e("datainfo.getData()>>>", datainfo.getData() + "-----");

					CompanyHonor(photoquality);
				}
			}

		});

	}

	public void CompanyHonor(List<PhotoQuality> mPhotoQuality) {
		// A null mAdapter is the guard. The first non-empty list creates the adapter and fills the
		// grid. Later calls skip the whole block, including the call made for the reply to the
		// page-2 request below, so no list is added after the first and the chain ends.
		if ((mAdapter == null) && (mPhotoQuality != null && !mPhotoQuality.isEmpty())) {
			mAdapter = new CompanyHonorActivityAdapter(CompanyHonorActivity.this);
			mAdapter.addList(mPhotoQuality);
			companyHonor_gv.setAdapter(mAdapter);

			// currentPage goes from 1 to 2 before the second request, which carries the same id
			// and pageSize.
			currentPage++;
			String U_id = sp.getString("SearchU_id", "");
			Log.i("devuser_U_id", U_id + "------------");
			HttpPostCompanyHonorActivity(HttpUrlAddress.SmallWesiteUrl, "photoquality", U_id + "", pageSize + "",
					currentPage + "");
		}
	}
}
