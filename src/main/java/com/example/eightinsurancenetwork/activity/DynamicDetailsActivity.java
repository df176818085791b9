/*
 * Shows one dynamic item. The title and date come straight from the launching intent's
 * DynamicTitle and DynamicDate extras. The body is fetched by posting type dynamicdetail with the
 * DynamicId extra. The reply is parsed with Gson into DynamicDetails, and only a reply complete
 * down to its detail object sets the content text. Empty, malformed or incomplete replies return
 * early and leave the content blank, while network failures show a toast. Page visits are reported
 * to Umeng under mPageName.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.model.DataDynamicDetails;
import com.example.eightinsurancenetwork.model.DynamicDetails;
import com.example.eightinsurancenetwork.model.dynamicDetailModel;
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
 * 保险动态详情
 * 
 * 
 */
public class DynamicDetailsActivity extends Activity {
	private final String mPageName = "DynamicDetailsActivity";

	private ExitApplication application;
	private ImageView dynamic_returnTheArrow;// 返回
	private TextView tv_dynamic_companytitle;// 标题
	private TextView tv_dynamic_date;// 日期
	private TextView tv_dynamic_content;// 内容

	private DataDynamicDetails data;
	private dynamicDetailModel dynamicDetail;

	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dynamic_details);
		application = (ExitApplication) getApplication();
		application.addActivity(this);
		sp = getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
		edit = sp.edit();

		// initView must run before the setText calls below, because they use the TextViews it
		// finds.
		initView();
		initClick();

		String DynamicTitle = getIntent().getStringExtra("DynamicTitle");
		// A missing extra is null, and null + "" is the string "null", so the title then shows
		// "null" rather than blank. The date, and the id sent to the server, behave the same way.
		tv_dynamic_companytitle.setText(DynamicTitle + "");

		String DynamicDate = getIntent().getStringExtra("DynamicDate");
		tv_dynamic_date.setText(DynamicDate + "");
		String DynamicId = getIntent().getStringExtra("DynamicId");
		HttpPostDynamicDetails(HttpUrlAddress.SmallWesiteUrl, "dynamicdetail", DynamicId + "");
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

	/** 初始化控件 **/
	public void initView() {
		// These start as empty models so the fields are non-null before the reply arrives;
		// onSuccess replaces both.
		data = new DataDynamicDetails();
		dynamicDetail = new dynamicDetailModel();
		dynamic_returnTheArrow = (ImageView) findViewById(R.id.dynamic_returnTheArrow);// 返回

		tv_dynamic_companytitle = (TextView) findViewById(R.id.tv_dynamic_companytitle);
		tv_dynamic_date = (TextView) findViewById(R.id.tv_dynamic_date);
		tv_dynamic_content = (TextView) findViewById(R.id.tv_dynamic_content);

	}

	/** 初始化事件监听 **/
	public void initClick() {
		// 返回
		dynamic_returnTheArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DynamicDetailsActivity.this.finish();
			}
		});
	}

	/*
	 * Gson 把json字符串转换为bean,返回一个bean
	 */
	public <T> T setJsonData(String response, Class<T> clazz) {
		// Returns null for a null response or class. Malformed JSON throws JsonSyntaxException,
		// which the onSuccess caller catches.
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
		// Because clazz is erased, each generic element is written back to JSON and parsed again
		// as clazz; "[]" gives an empty list.
		List<clazz> listJson = gson.fromJson(response, new TypeToken<List<clazz>>() {
		}.getType());
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < listJson.size(); i++) {
			T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
			list.add(bean);
		}
		return list;
	}

	// 获取动态详情数据
	public void HttpPostDynamicDetails(String url, String type, String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", type);
		// The id is the intent's string, sent as is. The server's detail for that id is the only
		// source of the content text.
		params.addBodyParameter("id", id);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		// 设置缓存过期时间
		http.configCurrentHttpCacheExpiry(500L);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String arg1) {
				Toast.makeText(DynamicDetailsActivity.this, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("devuser_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("devuser_info_DynamicDetailsActivity", info.result);
				// An empty result, or one that is not JSON or lacks its detail, leaves the content
				// view blank while the title and date from the intent stay shown.
				if (info == null || info.result.isEmpty()) {
				} else {
					DynamicDetails datainfo;
					try {
						datainfo = setJsonData(info.result, DynamicDetails.class);
					} catch (JsonSyntaxException e) {
						return;
					}
					// Each level is checked because getContent below is reached through data and
					// dynamicDetail. A null at any level ends the callback with the content view
					// unchanged.
					if (datainfo == null || datainfo.getData() == null
							|| datainfo.getData().getDynamicDetail() == null) {
						return;
					}
					data = datainfo.getData();
					dynamicDetail = data.getDynamicDetail();
					Log.e("devuser_DynamicDetailsActivity_datainfo>>>", datainfo + "-----");
					Log.e("devuser_DynamicDetailsActivity_mdata>>>", data.getDynamicDetail() + "-----");

					// Only the content view changes on success; the title and date keep the values
					// taken from the intent.
					tv_dynamic_content.setText(dynamicDetail.getContent());
				}
			}
		});
	}
}
