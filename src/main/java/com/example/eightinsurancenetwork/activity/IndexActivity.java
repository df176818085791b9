/*
 * Lets the user pick a service area and type a company name, then opens the search results. Area
 * names chosen in SelectProvinceOrCityNewActivity arrive as intent extras in onCreate and are
 * saved to the SelectProvinceOrCity_location preferences. The search click saves the typed name
 * there too and passes the shown area text, the district ID and a stored current city location to
 * SearchResultActivity. onResume and onPause report this page to Umeng analytics, and the back key
 * hands off to ExitApplication.
 */
package com.example.eightinsurancenetwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页：选择服务省市，输入保安服务公司名称后搜索
 */
public class IndexActivity extends Activity {

	private LinearLayout ll_serviceprovinceandcity;		//选择服务省市
	private TextView serviceprovinceandcity;			//选好的 省-市-区
	private EditText securityservicename;				//保安服务公司名称
	private Button btnSearch;							//搜索
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	/**
	 * Stays null unless onCreate received picker extras; the search click sends it as ccityID +
	 * "", so a null value goes out as the text "null".
	 */
	private String ccityID;								//选择页面传来的区县ID
	private ExitApplication application;
	private final String mPageName = "IndexActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		// Registers this activity with the same application object whose exit() the back key
		// calls.
		application = (ExitApplication) getApplication();
		application.addActivity(this);
		// sp and edit are opened before the extras check because both the picker branch below and
		// the search click write through edit.
		sp = getSharedPreferences("SelectProvinceOrCity_location", MODE_PRIVATE);
		edit = sp.edit();
		initView();

		// 选择省市页面返回的值
		Intent intent = getIntent();
		// Extras are read only here, so a selection shows only when this activity is created by an
		// intent with type SelectProvinceOrCityNewActivity; the three names go under the keys
		// IndexCountry, IndexCitiey and IndexCitys, and commit() writes them synchronously.
		if ("SelectProvinceOrCityNewActivity".equals(intent.getStringExtra("type"))) {
			serviceprovinceandcity.setText(intent.getStringExtra("tv"));
			edit.putString("IndexCountry", intent.getStringExtra("contierName"));
			edit.putString("IndexCitiey", intent.getStringExtra("citieyName"));
			edit.putString("IndexCitys", intent.getStringExtra("ccityName"));
			edit.commit();
			ccityID = intent.getStringExtra("ccityID");
		}
		// Must follow initView, since the listeners are set on the views that initView looks up.
		initClick();
	}

	public void initView() {
		ll_serviceprovinceandcity = (LinearLayout) findViewById(R.id.ll_serviceprovinceandcity);
		serviceprovinceandcity = (TextView) findViewById(R.id.serviceprovinceandcity);
		securityservicename = (EditText) findViewById(R.id.securityservicename);
		btnSearch = (Button) findViewById(R.id.btnSearch);
	}

	public void initClick() {
		// 选择服务省市
		ll_serviceprovinceandcity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IndexActivity.this, SelectProvinceOrCityNewActivity.class);
				startActivity(intent);
			}
		});

		// 搜索
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both inputs are trimmed, so whitespace-only text counts as empty; the area is
				// checked first, so with both empty only the area toast shows.
				String values = serviceprovinceandcity.getText().toString().trim();
				String names = securityservicename.getText().toString().trim();
				if ("".equals(values)) {
					Toast.makeText(IndexActivity.this, R.string.IndexActivity_serviceprovinceandcityNull, Toast.LENGTH_SHORT).show();
				} else if ("".equals(names)) {
					Toast.makeText(IndexActivity.this, R.string.IndexActivity_securityservicenameNull, Toast.LENGTH_SHORT).show();
				} else {
					// 关键字存起来，搜索页面读取
					edit.putString("IndexNames", names);
					edit.commit();
					Intent intent = new Intent(IndexActivity.this, SearchResultActivity.class);
					intent.putExtra("type", "IndexActivity");
					intent.putExtra("values", values);
					intent.putExtra("cccityID_index", ccityID + "");
					// currentCityLocation is read from the same preferences file and defaults to
					// an empty string when nothing was stored under it.
					intent.putExtra("currentCityLocation", sp.getString("currentCityLocation", ""));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start and end calls use the same mPageName so the page and its time are matched between
		// onResume and onPause.
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * 返回键退出程序：结束所有登记的Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true and calls application.exit() instead of only closing
		// this screen; every other key takes the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			application.exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
