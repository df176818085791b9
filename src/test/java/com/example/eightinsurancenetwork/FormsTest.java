/*
 * Drives the report/correct form and the add-company form through their views under Robolectric,
 * and checks the forms the test server records. After each submit, a test polls until the server's
 * list of received forms grows by one. It then picks the post out by a field value used only once.
 * Refusal cases click submit with an empty or short field and check the toast, that nothing was
 * started or finished, and that the server count stayed the same. Helpers open the activity a
 * screen started, fill and read views by id, and read a checked state from a background drawable.
 */
package com.example.eightinsurancenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.eightinsurancenetwork.activity.AddSecurityCompanyInformationActivity;
import com.example.eightinsurancenetwork.activity.PublicNewsActivity;
import com.example.eightinsurancenetwork.activity.SearchResultActivity;
import com.example.eightinsurancenetwork.activity.SelectProvinceOrCityActivity;
import com.example.eightinsurancenetwork.information.ReportErrorCorrectionActivity;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

/** Report or correct a company, and add a security company: the forms and their POSTs. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
	/**
	 * The name built into the company JSON; the form must show it and post it as Company.
	 */
	private static final String COMPANY = "石家庄长安保安服务有限公司";
	private static final String THANKS = "感谢您提供的信息，我们会尽快核实处理！";
	private ApiServer server;
	/**
	 * Latest toast taken right after the submit click, before the wait for the server.
	 */
	private String toastAtSubmit;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	@Test
	public void reportFromPublicInfoPostsTheForm() {
		// PublicNewsActivity as SearchResultDataAdapter's public-info "查看" opens it for S001.
		Datainfo.data data = new Gson().fromJson("{data:[{s_id:'S001',u_id:'U001',Name:'" + COMPANY
				+ "',RegCode:'130102000000001',SetUpDate:'2006-02-02',Release:0}]}", Datainfo.class).data.get(0);
		// S_id S001 is stored here and also carried in data; the post is expected to send it as
		// code.
		RuntimeEnvironment.getApplication().getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE)
				.edit().putString("SetUpDate", data.getSetUpDate()).putString("S_id", data.getS_id()).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicNewsActivity.class)
				.putExtra("publicAdapter", "SearchResultAdapter").putExtra("Name", data.getName())
				.putExtra("RegCode", data.getRegCode()).putExtra("data", data);
		Activity info = Robolectric.buildActivity(PublicNewsActivity.class, intent).setup().get();
		info.findViewById(R.id.ReportErrorCorrection).performClick();
		// The report form is opened from the click on ReportErrorCorrection rather than built
		// directly.
		ReportErrorCorrectionActivity form = open(ReportErrorCorrectionActivity.class, info);
		assertEquals(COMPANY, text(form, R.id.to_report_to_correct_company));

		// The two options are exclusive: each click shows the clecked background on its own
		// indicator and clears the other.
		form.findViewById(R.id.to_correct).performClick();
		assertTrue(checked(form, R.id.iv_to_correct));
		assertFalse(checked(form, R.id.iv_to_report));
		form.findViewById(R.id.to_report).performClick();
		assertTrue(checked(form, R.id.iv_to_report));
		assertFalse(checked(form, R.id.iv_to_correct));

		// The report option is selected at this point, so infotype is compared with tv_report's
		// label.
		Map<String, String> sent = submitReport(form, "地址已变更-report", "张三", "13800000001");
		assertEquals(THANKS, toastAtSubmit);
		assertEquals(COMPANY, sent.get("Company"));
		assertEquals("S001", sent.get("code"));
		assertEquals(text(form, R.id.tv_report), sent.get("infotype"));
		assertEquals("张三", sent.get("name"));
		assertEquals("13800000001", sent.get("tel"));
		// After a post the form opens the results screen and finishes itself.
		assertEquals(SearchResultActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(form.isFinishing());
	}

	@Test
	public void correctOptionSendsItsOwnLabel() {
		// Built without extras, so only the chosen option decides infotype.
		ReportErrorCorrectionActivity form = Robolectric.buildActivity(ReportErrorCorrectionActivity.class).setup().get();
		form.findViewById(R.id.to_correct).performClick();
		Map<String, String> sent = submitReport(form, "电话有误-correct", "李四", "13800000002");
		assertEquals("纠错", sent.get("infotype"));
	}

	@Test
	public void reportFormToastsEachEmptyFieldAndPostsNothing() {
		ReportErrorCorrectionActivity form = Robolectric.buildActivity(ReportErrorCorrectionActivity.class).setup().get();
		// Baseline count, so forms posted before this test do not affect the check.
		int before = server.applications().size();
		// Fields are checked in the order content, name, phone; each step fills one more field so
		// the next toast appears.
		refused(form, "您填的错误内容为空...");
		fill(form, R.id.to_report_to_correct_errorcontent, "内容");
		refused(form, "您填的姓名为空...");
		fill(form, R.id.ed_linkinformation_name, "张三");
		refused(form, "您填的联系方式为空...");
		assertEquals(before, server.applications().size());
	}

	@Test
	public void addFromResultsPostsTheCompany() {
		// Extras as the home search sends them, with cccityID_index as the text "null".
		SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
						.putExtra("type", "IndexActivity").putExtra("values", "河北省-石家庄市-长安区")
						.putExtra("cccityID_index", "null").putExtra("currentCityLocation", ""))
				.setup().get();
		results.findViewById(R.id.searchList_click).performClick();
		AddSecurityCompanyInformationActivity form = open(AddSecurityCompanyInformationActivity.class, results);
		int before = server.applications().size();
		fillAdd(form, "保定新盾保安服务有限公司", "王五", "13912345678");
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals("提交成功...", ShadowToast.getTextOfLatestToast());
		// The check polls because the post reaches the server after the click returns.
		TestServer.waitFor(() -> server.applications().size() == before + 1);
		// This company name is used only here, so find returns this test's post.
		Map<String, String> sent = find("Company", "保定新盾保安服务有限公司");
		assertEquals("王五", sent.get("name"));
		assertEquals("13912345678", sent.get("tel"));
		Intent next = shadowOf(form).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(form.isFinishing());
		// the results screen it opens, with no extras, still answers its region button
		SearchResultActivity after = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
		after.findViewById(R.id.ll_chooceCityDropDownIcon).performClick();
		assertEquals(SelectProvinceOrCityActivity.class.getName(),
				shadowOf(after).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addFormToastsEachEmptyFieldAndShortPhoneAndPostsNothing() {
		AddSecurityCompanyInformationActivity form = Robolectric.buildActivity(AddSecurityCompanyInformationActivity.class)
				.setup().get();
		int before = server.applications().size();
		refused(form, "您填的保安公司名称为空...");
		fillAdd(form, "某保安公司", "", "");
		refused(form, "您填的姓名为空...");
		fillAdd(form, "某保安公司", "王五", "");
		refused(form, "您填的联系方式为空...");
		// Ten digits, under the 11 that the last toast mentions.
		fillAdd(form, "某保安公司", "王五", "1391234567");
		refused(form, "您填的联系方式以小于11位...");
		assertEquals(before, server.applications().size());
	}

	@Test
	public void clearButtonsEmptyNameAndPhone() {
		AddSecurityCompanyInformationActivity form = Robolectric.buildActivity(AddSecurityCompanyInformationActivity.class)
				.setup().get();
		fillAdd(form, "某保安公司", "王五", "13912345678");
		// Each clear button empties only its own field; the company field stays filled.
		form.findViewById(R.id.delate).performClick();
		assertEquals("", text(form, R.id.addsecuritycompanyinformation_clientName));
		assertEquals("13912345678", text(form, R.id.addsecuritycompanyinformation_phone));
		form.findViewById(R.id.delatePhone).performClick();
		assertEquals("", text(form, R.id.addsecuritycompanyinformation_phone));
		assertEquals("某保安公司", text(form, R.id.addsecuritycompanyinformation_add));
	}

	/** Builds the activity that from started last. */
	private <T extends Activity> T open(Class<T> type, Activity from) {
		// getNextStartedActivity removes the intent it returns, so a later call sees only newer
		// starts or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, next).setup().get();
		// Runs work the new activity posted to the main looper during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Fills the report form, submits it and returns the form the server got (found by error). */
	private Map<String, String> submitReport(Activity form, String error, String name, String tel) {
		// Counted before filling, so exactly one new post is awaited.
		int before = server.applications().size();
		fill(form, R.id.to_report_to_correct_errorcontent, error);
		fill(form, R.id.ed_linkinformation_name, name);
		fill(form, R.id.ed_linkinformation_phone, tel);
		form.findViewById(R.id.btn_submit).performClick();
		toastAtSubmit = ShadowToast.getTextOfLatestToast();
		TestServer.waitFor(() -> server.applications().size() == before + 1);
		// The error text differs per call, so it picks out this post among all received forms.
		return find("error", error);
	}

	private void fillAdd(Activity form, String company, String name, String tel) {
		fill(form, R.id.addsecuritycompanyinformation_add, company);
		fill(form, R.id.addsecuritycompanyinformation_clientName, name);
		fill(form, R.id.addsecuritycompanyinformation_phone, tel);
	}

	/** Submit shows the toast and neither moves on nor finishes. */
	private void refused(Activity form, String toast) {
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// Null means nothing was started since the last intent was taken from the queue.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}

	private Map<String, String> find(String key, String value) {
		List<Map<String, String>> all = server.applications();
		for (Map<String, String> form : all) {
			// A missing key gives null, which never equals value; the first match is returned.
			if (value.equals(form.get(key))) {
				return form;
			}
		}
		// Reached only when no received form holds the value, which fails the test.
		throw new AssertionError("not posted: " + value);
	}

	private static boolean checked(Activity form, int id) {
		// getDrawable returns a fresh object on each call, so the shared ConstantState is compared
		// instead of the drawables themselves.
		Drawable clecked = form.getResources().getDrawable(R.drawable.clecked);
		return form.findViewById(id).getBackground().getConstantState() == clecked.getConstantState();
	}

	private static void fill(Activity form, int id, String value) {
		((TextView) form.findViewById(id)).setText(value);
	}

	private static String text(Activity form, int id) {
		// getText gives a CharSequence; toString lets it be compared with String literals.
		return ((TextView) form.findViewById(id)).getText().toString();
	}
}
