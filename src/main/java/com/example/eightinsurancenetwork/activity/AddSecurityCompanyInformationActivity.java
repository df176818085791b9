/*
 * Collects a security company's name, a contact name and a phone number of at least 11 characters,
 * and posts them to the server. onCreate sets the layout, builds the views, wires the listeners
 * and sizes the hints in that order. Pressing submit checks the fields in turn and stops at the
 * first failure with one toast. Otherwise it starts an asynchronous POST through
 * HttpPostAddSecurity, opens SearchResultActivity and finishes at once, without waiting for the
 * reply. Page visits are reported to Umeng analytics under mPageName.
 */
package com.example.eightinsurancenetwork.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.url.HttpUrlAddress;
import com.example.eightinsurancenetwork.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 填写保安公司信息
 * 
 */ 
public class AddSecurityCompanyInformationActivity extends Activity {
	/**
	 * Passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls are paired under
	 * the same page name.
	 */
	private final String mPageName = "AddSecurityCompanyInformationActivity";
	private Button btnSubmit; // 提交
	private EditText addsecuritycompanyinformation_add;// 保安公司名称
	private EditText addsecuritycompanyinformation_clientName;// 姓名
	private EditText addsecuritycompanyinformation_phone;// 联系电话

	private ImageView addsecuritycompanyinformation_returnTheArrow; // 返回
	private ImageView delate; // 清空姓名
	private ImageView delatePhone; // 清空电话

	private ExitApplication application;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addsecuritycompanyinformation);

		// The cast requires the running application object to be an ExitApplication; any other
		// class throws ClassCastException here, before any view is built.
		application = (ExitApplication) getApplication(); // 添加Activity方法
		application.addActivity(this);
		// initView must run before initClick and setHintSize, because both use the view fields it
		// assigns.
		initView();// 初始化控件
		initClick();// 初始化监听事件
		setHintSize();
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
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		addsecuritycompanyinformation_returnTheArrow = (ImageView) findViewById(R.id.addsecuritycompanyinformation_returnTheArrow);

		addsecuritycompanyinformation_add = (EditText) findViewById(R.id.addsecuritycompanyinformation_add);
		addsecuritycompanyinformation_clientName = (EditText) findViewById(R.id.addsecuritycompanyinformation_clientName);
		addsecuritycompanyinformation_phone = (EditText) findViewById(R.id.addsecuritycompanyinformation_phone);

		delate = (ImageView) findViewById(R.id.delate);
		delatePhone = (ImageView) findViewById(R.id.delatePhone);
	}

	/** EditText hint的大小 **/
	public void setHintSize() {
		// 新建一个可以添加属性的文本对象
		SpannableString ss = new SpannableString("上海XXX保安服务有限公司");
		SpannableString ss1 = new SpannableString("李");
		SpannableString ss2 = new SpannableString("12345678901");
		// 新建一个属性对象,设置文字的大小
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
		// 附加属性到文本
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// One AbsoluteSizeSpan instance is attached to all three strings: size 16, in dip units
		// because of the true flag, spanning each string from 0 to its length.
		ss1.setSpan(ass, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss2.setSpan(ass, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 设置hint
		addsecuritycompanyinformation_add.setHint(new SpannedString(ss));
		// Wrapping the styled strings as hints gives only the hint text the 16dip size; typed text
		// keeps the EditText's own size.
		addsecuritycompanyinformation_clientName.setHint(new SpannedString(ss1));
		addsecuritycompanyinformation_phone.setHint(new SpannedString(ss2));

	}

	/** 初始化监听事件 **/
	@SuppressLint("NewApi")
	public void initClick() {
		// 返回的箭头
		addsecuritycompanyinformation_returnTheArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddSecurityCompanyInformationActivity.this.finish();
			}
		});

		delate.setOnClickListener(new OnClickListener() { // 清空姓名
					@Override
					public void onClick(View arg0) {
						// Setting an empty string means a submit right after this is stopped by
						// the empty-name check below.
						addsecuritycompanyinformation_clientName.setText("");
					}
				});
		delatePhone.setOnClickListener(new OnClickListener() { // 清空电话
					@Override
					public void onClick(View v) {
						addsecuritycompanyinformation_phone.setText("");
					}
				});
		// 提交
		btnSubmit.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@TargetApi(9)
			@Override
			public void onClick(View arg0) {
				// The three tests in each branch all catch an empty field. The branches run in the
				// order company, name, phone, then phone length, and only the first failing one
				// shows its toast.
				if (addsecuritycompanyinformation_add.getText().toString().equals("")
						|| addsecuritycompanyinformation_add.getText().toString().isEmpty()
						|| addsecuritycompanyinformation_add.length() == 0) {
					ToastUtil.showToast(AddSecurityCompanyInformationActivity.this, "您填的保安公司名称为空...", Toast.LENGTH_LONG);
				} else if (addsecuritycompanyinformation_clientName.getText().toString().equals("")
						|| addsecuritycompanyinformation_clientName.getText().toString().isEmpty()
						|| addsecuritycompanyinformation_clientName.length() == 0) {
					ToastUtil.showToast(AddSecurityCompanyInformationActivity.this, "您填的姓名为空...", Toast.LENGTH_LONG);

				} else if (addsecuritycompanyinformation_phone.getText().toString().equals("")
						|| addsecuritycompanyinformation_phone.getText().toString().isEmpty()
						|| addsecuritycompanyinformation_phone.length() == 0) {
					ToastUtil.showToast(AddSecurityCompanyInformationActivity.this, "您填的联系方式为空...", Toast.LENGTH_LONG);
				} else if (addsecuritycompanyinformation_phone.length() < 11) {
					// Reached only with a non-empty phone shorter than 11 characters, for example
					// a 10-character entry. Entries of 11 or more pass, and this code makes no
					// upper-limit or digit check.
					ToastUtil.showToast(AddSecurityCompanyInformationActivity.this, "您填的联系方式以小于11位...", Toast.LENGTH_LONG);
				} else {
					// The request runs asynchronously, so the navigation, the finish and the
					// success toast below all happen right after it is queued. None of them waits
					// for a server reply.
					HttpPostAddSecurity(HttpUrlAddress.AddSecurityUrl, addsecuritycompanyinformation_add.getText()
							.toString(), addsecuritycompanyinformation_clientName.getText().toString(),
							addsecuritycompanyinformation_phone.getText().toString());
					Intent intent = new Intent(AddSecurityCompanyInformationActivity.this,
							SearchResultActivity.class);
					startActivity(intent);
					// Finishing removes this form from the back stack, so pressing back from
					// SearchResultActivity does not return to it.
					AddSecurityCompanyInformationActivity.this.finish();
					Toast.makeText(AddSecurityCompanyInformationActivity.this, "提交成功...", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	// 提交数据
	public void HttpPostAddSecurity(String url, String Company, String name, String tel) {
		RequestParams params = new RequestParams();
		// These key spellings, including the capital C in Company, are the form field names the
		// server receives, so renaming them changes the request.
		params.addBodyParameter("Company", Company);
		params.addBodyParameter("name", name);
		params.addBodyParameter("tel", tel);
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		// 设置缓存过期时间
		http.configCurrentHttpCacheExpiry(500L);
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException exception, String arg1) {
				// This runs after the user has already left this screen, since submit finishes the
				// activity right after sending. The toast still uses this activity as its context.
				Toast.makeText(AddSecurityCompanyInformationActivity.this, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("devuser_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// The reply body is only logged; nothing on screen depends on it.
				Log.i("devuser_info_AddSecurityCompanyInformationActivity", info.result);
			}
		});

	}

	/** 返回键被点击 **/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. The event still goes to super, so every key, back included,
		// also gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AddSecurityCompanyInformationActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
