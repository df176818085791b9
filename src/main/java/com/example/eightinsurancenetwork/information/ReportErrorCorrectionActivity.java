/*
 * Lets the user send a report or a correction about the company whose id and name are stored in
 * the "SelectProvinceOrCity_location" preferences, and sends it to the server as a form POST.
 * onCreate inflates the layout, looks up the views, wires the listeners and shows the stored
 * company name. The two option rows only swap checked and unchecked icons, and that icon state is
 * the only record of which option is chosen. On submit the three text fields are checked in order,
 * then the chosen option's label and the form text go to HttpPostReportErrorCorrection, and the
 * screen moves on to SearchResultActivity. Umeng page timing runs from onResume to onPause.
 */
package com.example.eightinsurancenetwork.information;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.activity.SearchResultActivity;
import com.example.eightinsurancenetwork.url.HttpUrlAddress;
import com.example.eightinsurancenetwork.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

public class ReportErrorCorrectionActivity extends Activity {

	private TextView reporterrorcorrection_fanhui;// 返回键
	private LinearLayout to_report, to_correct;// 我要举报和纠错的布局
	private ImageView iv_to_report, iv_to_correct;
	private TextView tv_report, tv_correct, to_report_to_correct_company;
	private EditText to_report_to_correct_errorcontent, ed_linkinformation_name, ed_linkinformation_phone;
	private RadioGroup rg_to_report_to_correct;
	private Button btn_submit;

	/**
	 * Page name passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls pair up
	 * under one name.
	 */
	private final String mPageName = "ReportErrorCorrectionActivity";

	/**
	 * Only read in the code shown, under the keys "PublicNewsActivityS_id" and "publicNewsname"; a
	 * missing key comes back as "".
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;

	/**
	 * initView must run before initClick and before the company name is set, because both use the
	 * view fields it fills.
	 */
	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_error_correction);
		sp = getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
		edit = sp.edit();
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 默认软键盘不弹出
		initView();
		initClick();

		String id = sp.getString("PublicNewsActivityS_id", "");
		String publicNewsname = sp.getString("publicNewsname", "");
		to_report_to_correct_company.setText(publicNewsname + "");

		Log.e("devuser_ReportErrorCorrectionActivity_to_report.toString()", to_report.toString());

		Log.e("devuser_ReportErrorCorrectionActivity_to_correct.toString()", to_correct.toString());

	}

	/**
	 * Every widget field starts null until this runs, so any listener setup or text update must
	 * come after it.
	 */
	public void initView() {
		reporterrorcorrection_fanhui = (TextView) findViewById(R.id.reporterrorcorrection_fanhui);
		to_report_to_correct_company = (TextView) findViewById(R.id.to_report_to_correct_company);
		to_report = (LinearLayout) findViewById(R.id.to_report);
		to_correct = (LinearLayout) findViewById(R.id.to_correct);
		iv_to_report = (ImageView) findViewById(R.id.iv_to_report);
		iv_to_correct = (ImageView) findViewById(R.id.iv_to_correct);
		tv_report = (TextView) findViewById(R.id.tv_report);
		tv_correct = (TextView) findViewById(R.id.tv_correct);
		to_report_to_correct_errorcontent = (EditText) findViewById(R.id.to_report_to_correct_errorcontent);
		ed_linkinformation_name = (EditText) findViewById(R.id.ed_linkinformation_name);
		ed_linkinformation_phone = (EditText) findViewById(R.id.ed_linkinformation_phone);
		btn_submit = (Button) findViewById(R.id.btn_submit);

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@SuppressLint("NewApi")
	public void initClick() {
		reporterrorcorrection_fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/** 选中纠错 */
		to_correct.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The chosen option is kept only as this background drawable; the submit handler
				// reads it back from iv_to_correct.
				iv_to_correct.setBackgroundDrawable(getResources().getDrawable(R.drawable.clecked));
				iv_to_report.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheck));
				String correct = tv_correct.getText().toString();
			}
		});

		/** 选中我要举报 */
		to_report.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				iv_to_report.setBackgroundDrawable(getResources().getDrawable(R.drawable.clecked));
				iv_to_correct.setBackgroundDrawable(getResources().getDrawable(R.drawable.uncheck));
				String report = tv_report.getText().toString();
			}
		});

		/** 点击提交按钮 */
		btn_submit.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {

				// Fields are checked in the order content, name, phone, and only the first empty
				// one gets a toast. Only an exactly empty string fails: a single space has length
				// 1 and passes.
				if (to_report_to_correct_errorcontent.getText().toString().equals("")
						|| to_report_to_correct_errorcontent.getText().toString().isEmpty()
						|| to_report_to_correct_errorcontent.length() == 0) {
					ToastUtil.showToast(ReportErrorCorrectionActivity.this, "您填的错误内容为空...", Toast.LENGTH_LONG);
				} else if (ed_linkinformation_name.getText().toString().equals("")
						|| ed_linkinformation_name.getText().toString().isEmpty()
						|| ed_linkinformation_name.length() == 0) {
					ToastUtil.showToast(ReportErrorCorrectionActivity.this, "您填的姓名为空...", Toast.LENGTH_LONG);
				} else if (ed_linkinformation_phone.getText().toString().equals("")
						|| ed_linkinformation_phone.getText().toString().isEmpty()
						|| ed_linkinformation_phone.length() == 0) {
					ToastUtil.showToast(ReportErrorCorrectionActivity.this, "您填的联系方式为空...", Toast.LENGTH_LONG);
				} else {

					// The id and name are read again at submit time, so a missing key is sent as
					// "".
					String s_idd = sp.getString("PublicNewsActivityS_id", "");
					String publicNewsname = sp.getString("publicNewsname", "");

					// Drawables loaded from the same resource share one ConstantState, so identity
					// here means the correction icon is checked. Any other icon state falls to the
					// else branch and sends the report label.
					if (iv_to_correct.getBackground().getCurrent().getConstantState() == getResources()
							.getDrawable(R.drawable.clecked).getConstantState()) {

						// infotype is sent as the text shown in tv_correct, not as a code.
						HttpPostReportErrorCorrection(HttpUrlAddress.AddSecurityUrl, publicNewsname, s_idd,
								tv_correct.getText().toString(),
								to_report_to_correct_errorcontent.getText().toString(),
								ed_linkinformation_name.getText().toString(),
								ed_linkinformation_phone.getText().toString());

						// The POST is asynchronous, so navigation, finish and the thank-you toast
						// all happen before the server answers, whatever the result.
						Intent intent = new Intent(ReportErrorCorrectionActivity.this, SearchResultActivity.class);

						ReportErrorCorrectionActivity.this.startActivity(intent);
						ReportErrorCorrectionActivity.this.finish();
						Toast.makeText(ReportErrorCorrectionActivity.this, "感谢您提供的信息，我们会尽快核实处理！",
								Toast.LENGTH_LONG).show();
					} else {
						// Same call as the correction branch, except that infotype takes
						// tv_report's text.
						HttpPostReportErrorCorrection(HttpUrlAddress.AddSecurityUrl, publicNewsname, s_idd,
								tv_report.getText().toString(),
								to_report_to_correct_errorcontent.getText().toString(),
								ed_linkinformation_name.getText().toString(),
								ed_linkinformation_phone.getText().toString());

						Intent intent = new Intent(ReportErrorCorrectionActivity.this, SearchResultActivity.class);

						ReportErrorCorrectionActivity.this.startActivity(intent);
						ReportErrorCorrectionActivity.this.finish();
						Toast.makeText(ReportErrorCorrectionActivity.this, "感谢您提供的信息，我们会尽快核实处理！",
								Toast.LENGTH_LONG).show();
					}

				}

			}
		});

	}

	/*********************************** 友盟统计分析 ********************************************/
	@Override
	public void onResume() {
		// Starts the Umeng page timer; it must stay paired with the onPageEnd call in onPause.
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		// Ends the page timer that onResume started, under the same mPageName.
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	/**
	 * The six arguments map one to one onto form fields named Company, code, infotype, error, name
	 * and tel. A null argument is passed straight to RequestParams.
	 */
	public void HttpPostReportErrorCorrection(String url, final String Company, final String code,
			final String infotype, final String error, final String name, final String tel) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Company", Company); // 企业名称
		params.addBodyParameter("code", code); // 企业id
		params.addBodyParameter("infotype", infotype); // 举报/纠错
		params.addBodyParameter("error", error); // 错误内容
		params.addBodyParameter("name", name); // 姓名
		params.addBodyParameter("tel", tel); // 电话
		HttpUtils http = new HttpUtils();
		Log.e("params", params.toString());
		// Sets the xUtils cache expiry for this HttpUtils instance to 500 milliseconds. Each call
		// creates a fresh instance, so the setting covers only this request.
		http.configCurrentHttpCacheExpiry(500);
		// xUtils runs the request off the main thread and calls these callbacks back on the UI
		// thread, which is why they can show toasts.
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException exception, String arg1) {
				// By the time this runs the activity has usually finished, so the failure toast is
				// its only visible effect.
				Toast.makeText(ReportErrorCorrectionActivity.this, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("devuser_exception", exception + "============");
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				// The response body is only logged; it changes no state and no screen.
				Log.i("devuser_info_ReportErrorCorrectionActivity", info.result);

			}
		});
	}
}
