/*
 * Shows a grid of honor or prize photos for the user id saved in the
 * "SelectProvinceOrCity_location" preferences. onCreate binds the views and the back arrow, then
 * posts one paged request; the xUtils callback parses the JSON reply with Gson into honor, keeps
 * its DataHonor and PhotoPrize list in fields, and passes the list to Honor, which attaches the
 * grid adapter. The adapter is created only once, from the first non-empty list, and later results
 * leave it unchanged. onResume and onPause report page views to Umeng analytics under mPageName.
 */
package com.example.eightinsurancenetwork.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.HonorActivityAdapter;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.model.DataHonor;
import com.example.eightinsurancenetwork.model.PhotoPrize;
import com.example.eightinsurancenetwork.model.honor;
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
 * @类名： HonorActivity.java
 */
public class HonorActivity extends Activity {

	/**
	 * 每页显示信息的数目
	 */
	private int pageSize = 10;

	/**
	 * 当前页码
	 */
	private int currentPage = 1;

	/** 返回箭头 */
	private ImageView honor_returnTheArrow;
	/**
	 * 荣誉列表展示
	 */
	private GridView honor_gv;
	/**
	 * Gson
	 */
	Gson gson = new Gson();

	/**
	 * Opened in onCreate and only read there; edit is obtained but nothing in this class writes
	 * through it.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private DataHonor data;

	private ExitApplication application;

	private final String mPageName = "HonorActivity";
	private HonorActivityAdapter mHonorAdapter;
	private List<PhotoPrize> photoprize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题;
		setContentView(R.layout.activity_honor);

		application = (ExitApplication) getApplication();
		application.addActivity(this);
		sp = getSharedPreferences("SelectProvinceOrCity_location",
				Context.MODE_PRIVATE);
		edit = sp.edit();
		initView();
		initClick();
		// Falls back to an empty string when no id was stored, so the request then carries an
		// empty u_id.
		String U_id = sp.getString("SearchU_id", "");
		Log.i("demouser_U_id", U_id + "------------");
		// Always asks for the first page of ten, sent as the strings "10" and "1".
		HttpPostHonorActivity(HttpUrlAddress.SmallWesiteUrl, "photoprize",
				U_id + "", pageSize + "", currentPage + "");
	}

	/**
	 * 统计页面
	 */
	public void onResume() {
		super.onResume();
		// onPageStart here must be matched by onPageEnd in onPause under the same name, so each
		// visit is counted as one page session.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * @描述：通过findViewByID找到相应的组件
	 */
	public void initView() {
		// Empty defaults so the fields are non-null before any reply arrives.
		data = new DataHonor();
		photoprize = new ArrayList<PhotoPrize>();
		honor_returnTheArrow = (ImageView) findViewById(R.id.honor_returnTheArrow);
		honor_gv = (GridView) findViewById(R.id.honor_gv);
	}

	/**
	 * @描述：绑定监听器
	 */
	public void initClick() {
		honor_returnTheArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Goes back by starting SearchResultActivity explicitly and closing this screen,
				// rather than returning through the back stack.
				Intent intent_back = new Intent(HonorActivity.this,
						SearchResultActivity.class);
				startActivity(intent_back);
				finish();// 执行 finish()后Activity 被销毁
			}
		});
	}

	/**
	 * JsonToBean
	 */
	public <T> T setJsonData(String response, Class<T> clazz) {
		if (response != null && clazz != null) {
			return gson.fromJson(response, clazz);
		}
		return null;
	}

	/**
	 * JsonToBeanList
	 */
	public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz) {
		if (response != null && clazz != null) {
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

	/**
	 * @描述：访问网络获取数据
	 * @参数：URI 地址
	 * @返回值：无
	 */
	public void HttpPostHonorActivity(String url, String type, String u_id,
									  String pageSize, String currentPage) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		params.addBodyParameter("u_id", u_id);
		params.addBodyParameter("pageSize", pageSize);
		params.addBodyParameter("currentPage", currentPage);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		http.configCurrentHttpCacheExpiry(500);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String arg1) {
						// Failures only show a toast; no retry is made, and the grid stays as it
						// was.
						Toast.makeText(HonorActivity.this, "网络不稳定,请重新操作！",
								Toast.LENGTH_SHORT).show();
						Log.e("demouser_exception", exception
								+ "============");
					}

					@SuppressLint("NewApi")
					public void onSuccess(ResponseInfo<String> info) {
						Log.i("demouser_info_HonorActivity", info.result);
						if (info != null) {
							// An empty body, or one that is not JSON or lacks its data, leaves the
							// grid unchanged.
							if (!info.result.isEmpty()) {
								honor datainfo;
								try {
									datainfo = setJsonData(info.result,
											honor.class);
								} catch (JsonSyntaxException e) {
									return;
								}
								Log.e("demouser_photoblum_datainfo>>>",
										datainfo + "-----");
								if (datainfo == null || datainfo.getData() == null) {
									return;
								}
								// Replaces the placeholder objects from initView with the server's
								// data; photoprize may still be null, which Honor checks.
								data = datainfo.getData();
								photoprize = data.getPhotoprize();
								Log.e("datainfo.getData()>>>",
										datainfo.getData() + "-----");
								Log.e("data.getPhotoprize()>>>",
										data.getPhotoprize() + "-----");
								Honor(photoprize);
							}
						}
					}

				});
	}

	/**
	 * Attaches the adapter only when none exists yet and the list is non-null and non-empty; once
	 * set, later calls do nothing, so a second page would not be shown through this method.
	 */
	public void Honor(List<PhotoPrize> mPhotoPrize) {
		if (mHonorAdapter == null) {
			if (mPhotoPrize != null) {
				if (!mPhotoPrize.isEmpty()) {
					mHonorAdapter = new HonorActivityAdapter(HonorActivity.this);
					mHonorAdapter.addList(mPhotoPrize);
					honor_gv.setAdapter(mHonorAdapter);
				}
			}
		}
	}
}
