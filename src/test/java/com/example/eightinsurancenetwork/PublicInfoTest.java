/*
 * Drives the app through Robolectric from the home screen, with a region already picked, through a
 * search and its results list, into a company's public-information screen. It then checks that
 * screen's five pager tabs, the dialog that leads to the small website, and the shareholder
 * adapter on its own. setUp starts TestServer for each test, and the lists and texts fill from its
 * replies, which arrive asynchronously. The helpers therefore poll TestServer.waitFor while idling
 * the main looper and laying the window out at a fixed 480x800. openPublicNews is the shared entry
 * path, and showTab, assertChosen and the text helpers read back what the screen shows.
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
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.activity.IndexActivity;
import com.example.eightinsurancenetwork.activity.PublicNewsActivity;
import com.example.eightinsurancenetwork.activity.SearchResultActivity;
import com.example.eightinsurancenetwork.activity.SmallWebsiteActivity;
import com.example.eightinsurancenetwork.adapter.ShareHolderAdapter;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.example.eightinsurancenetwork.model.ShareHolder;
import com.example.eightinsurancenetwork.popwindow.DialogSmallWebiteActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A result row's public-info "查看" -> PublicNewsActivity with its five tabs, and its
 * imageView2 -> DialogSmallWebiteActivity -> the small website.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicInfoTest {
	/**
	 * Per the tests below, S001's dialog leads to the small website and its record tab has rows;
	 * S002's dialog only toasts and it has no records.
	 */
	private static final String S001 = "石家庄长安保安服务有限公司";
	private static final String S002 = "石家庄安泰保安服务有限公司";
	/**
	 * Tab i sits on pager page i, and both showTab and assertChosen index this array by page
	 * number, so the order must follow the pager.
	 */
	private static final int[] TABS = { R.id.tv_tab_activity, R.id.tv_tab_shareholders,
			R.id.tv_tab_friends, R.id.tv_tab_embranchment, R.id.tv_tab_record };

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void rowOpensPublicInfoWithFiveTabs() {
		PublicNewsActivity a = openPublicNews(S001);
		// The header joins the company name and the registration code with a newline and is
		// checked at once. The registration fields below fill only when the server answers.
		assertEquals(S001 + "\n130102000000001", text(a, R.id.inform_companydecription_main));
		TestServer.waitFor(() -> text(a, R.id.tv_registermoney_server).length() > 0);
		assertEquals("500万元", text(a, R.id.tv_registermoney_server));
		assertEquals("王建国", text(a, R.id.tv_legalrepresentative_server));
		assertEquals("有限责任公司", text(a, R.id.tv_companytype_server));
		assertEquals("2006-02-02", text(a, R.id.tv_registerdate_server));
		assertEquals("门卫、巡逻、守护、随身护卫、安全检查、安全技术防范服务",
				text(a, R.id.tv_business_scope_server));

		// showTab waits for exactly three rows, so a reply with more or fewer rows makes the wait
		// fail rather than this assertion.
		ListView shareholders = showTab(a, 1, R.id.ShareHolder_list, 3);
		assertEquals("王建国", text(shareholders.getChildAt(0), R.id.tv_shareholders_server));
		// Shows the adapter's "yyyy-MM-dd HH:mm:ss" output for the second shareholder;
		// shareholderAddTimeInMarchIsShown traces the input form.
		assertEquals("2016-05-05 14:05:30", text(shareholders.getChildAt(1),
				R.id.date_of_paid_in_capital_contribution_server_shareholders));
		ListView people = showTab(a, 2, R.id.Friend_list, 3);
		assertEquals("财务负责人", text(people.getChildAt(2), R.id.tv_supervisor_server));
		ListView branches = showTab(a, 3, R.id.Embranchment_list, 2);
		assertEquals(S001 + "正定分公司", text(branches.getChildAt(1), R.id.companyName));
		ListView records = showTab(a, 4, R.id.record_list, 3);
		// The change text is compared after trim, so padding the row may add around it doesn't
		// matter.
		assertEquals("地址变更", text(records.getChildAt(1), R.id.Investors_equity_changes_server)
				.trim());
		// With rows present, the empty-record view stays hidden;
		// companyWithoutRecordsShowsEmptyRecordView checks the opposite case.
		assertEquals(View.GONE, a.findViewById(R.id.ll_record).getVisibility());
	}

	@Test
	public void companyWithoutRecordsShowsEmptyRecordView() {
		PublicNewsActivity a = openPublicNews(S002);
		a.findViewById(R.id.tv_tab_record).performClick();
		settle(a);
		// ll_record may not exist until the record page is built, hence the null check before
		// reading its visibility.
		TestServer.waitFor(() -> a.findViewById(R.id.ll_record) != null
				&& a.findViewById(R.id.ll_record).getVisibility() == View.VISIBLE);
		// No rows at all, not just rows hidden behind the empty view.
		assertEquals(0, ((ListView) a.findViewById(R.id.record_list)).getChildCount());
	}

	@Test
	public void swipeAndTabTapsRecolourTabs() {
		PublicNewsActivity a = openPublicNews(S001);
		ViewPager pager = (ViewPager) a.findViewById(R.id.vPager);
		// A drag of 300 px to the left is enough to move the pager one page, and only tab 1 may
		// then be blue.
		swipeLeft(pager);
		assertEquals(1, pager.getCurrentItem());
		assertChosen(a, 1);
		// Tab taps set the pager page directly, so the page and colours can be checked without any
		// wait.
		a.findViewById(R.id.tv_tab_friends).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertChosen(a, 2);
		// from page 2 to page 1: the branch that first paints the friends tab blue
		a.findViewById(R.id.tv_tab_shareholders).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertChosen(a, 1);
		a.findViewById(R.id.tv_tab_activity).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertChosen(a, 0);
	}

	@Test
	public void dialogOpensSmallWebsiteForRelease0() {
		DialogSmallWebiteActivity dialog = openDialog(S001);
		dialog.findViewById(R.id.ll_popwindow).performClick();
		Intent next = shadowOf(dialog).getNextStartedActivity();
		assertEquals(SmallWebsiteActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(S001, next.getStringExtra("Name"));
		assertEquals("130102000000001", next.getStringExtra("RegCode"));
		assertEquals("U001", next.getStringExtra("U_id"));
		String logo = ((Datainfo.data) next.getSerializableExtra("data")).getLogo();
		// Only the path end of the logo is checked, so the test does not depend on the server's
		// address.
		assertTrue(logo.endsWith("/images/logo1.png"));
		SharedPreferences sp = prefs();
		assertEquals("U001", sp.getString("SearchU_id", ""));
		// The dialog stores the same id and logo in the region preferences before it finishes.
		assertEquals(logo, sp.getString("Logo", ""));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void dialogForRelease1OnlyToasts() {
		DialogSmallWebiteActivity dialog = openDialog(S002);
		dialog.findViewById(R.id.ll_popwindow).performClick();
		assertEquals("小官网上暂时没有此公司的信息...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(dialog).getNextStartedActivity());
		assertFalse(dialog.isFinishing());
	}

	@Test
	public void leavingPublicInfoStopsTheRecordsTimer() {
		PublicNewsActivity a = openPublicNews(S001);
		showTab(a, 4, R.id.record_list, 3);
		// The count is taken while the record list is on screen. The wait succeeds only once at
		// least one Timer thread has ended after the window is removed.
		int timers = timers();
		// the window goes, as when the screen is closed: the list lets go of its adapter
		a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
		TestServer.waitFor(() -> timers() < timers);
	}

	@Test
	public void shareholderAddTimeInMarchIsShown() {
		// No screen or server is involved: the adapter is fed straight from JSON parsed by Gson
		// and asked for row 0 with no convertView and no parent.
		ShareHolderAdapter adapter = new ShareHolderAdapter(RuntimeEnvironment.getApplication());
		adapter.addList(new Gson().fromJson("{\"data\":[{\"Name\":\"王建国\",\"AddTime\":"
				+ "\"05/Mar/2016:14:30:00\"}]}", ShareHolder.class).getData());
		// "05/Mar/2016:14:30:00" (day/English month/year:time) must come out as "2016-03-05
		// 14:30:00".
		assertEquals("2016-03-05 14:30:00", text(adapter.getView(0, null, null),
				R.id.date_of_paid_in_capital_contribution_server_shareholders));
	}

	@Test
	public void slowReplyStillFillsFriendsAndBranches() {
		PublicNewsActivity a = openPublicNews(S001);
		// Every reply now comes 800 ms late; the finally block puts the delay back to 0 even when
		// a wait fails.
		TestServer.start().delay(800);
		try {
			showTab(a, 2, R.id.Friend_list, 3);
			showTab(a, 3, R.id.Embranchment_list, 2);
		} finally {
			TestServer.start().delay(0);
		}
	}

	@Test
	public void shareholdersTabAfterTurningThePhone() {
		// The activity is rebuilt from the intent openPublicNews produced, so the test holds the
		// controller that recreate needs.
		ActivityController<PublicNewsActivity> c = Robolectric.buildActivity(
				PublicNewsActivity.class, openPublicNews(S001).getIntent()).setup();
		// on the record tab as a tap leaves it once its scroll ends (no drawing here to end it)
		((ViewPager) c.get().findViewById(R.id.vPager)).setCurrentItem(4, false);
		settle(c.get());
		// recreate destroys and rebuilds the activity, as a rotation does; the shareholders tab
		// must still fill with three rows afterwards.
		c.recreate();
		settle(c.get());
		showTab(c.get(), 1, R.id.ShareHolder_list, 3);
	}

	/** Home with the picker's answer 河北省-石家庄市-长安区, search, the row's public-info "查看". */
	private PublicNewsActivity openPublicNews(String company) {
		Intent picked = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
				.putExtra("type", "SelectProvinceOrCityNewActivity")
				.putExtra("tv", "河北省-石家庄市-长安区").putExtra("contierName", "河北省")
				.putExtra("citieyName", "石家庄市").putExtra("ccityName", "长安区")
				.putExtra("cityID", "130100").putExtra("ccityID", "130102");
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, picked).setup().get();
		((EditText) index.findViewById(R.id.securityservicename)).setText("保安服务");
		index.findViewById(R.id.btnSearch).performClick();
		SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
				shadowOf(index).getNextStartedActivity()).setup().get();
		ListView list = (ListView) results.findViewById(R.id.SearchResult_list);
		// A one-slot array lets the lambda hand the found row out, since it cannot assign a local
		// variable.
		View[] row = new View[1];
		TestServer.waitFor(() -> {
			// Rows are created only by layout, so each poll lays the results out again before
			// scanning them.
			layout(results);
			for (int i = 0; i < list.getChildCount(); i++) {
				View child = list.getChildAt(i);
				// Children without companyName_list, such as a header, are skipped.
				if (child.findViewById(R.id.companyName_list) != null
						&& company.equals(text(child, R.id.companyName_list))) {
					row[0] = child;
					return true;
				}
			}
			return false;
		});
		row[0].findViewById(R.id.notification_list).performClick();
		Intent started = shadowOf(results).getNextStartedActivity();
		assertEquals(PublicNewsActivity.class.getName(), started.getComponent().getClassName());
		PublicNewsActivity a = Robolectric.buildActivity(PublicNewsActivity.class, started).setup()
				.get();
		// settle lets the pager build its first pages before the tests look up views on them.
		settle(a);
		return a;
	}

	private DialogSmallWebiteActivity openDialog(String company) {
		PublicNewsActivity a = openPublicNews(company);
		a.findViewById(R.id.imageView2).performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(DialogSmallWebiteActivity.class.getName(),
				started.getComponent().getClassName());
		return Robolectric.buildActivity(DialogSmallWebiteActivity.class, started).setup().get();
	}

	/** Taps tab i and waits until its list (looked up once the page exists) has rows. */
	private ListView showTab(PublicNewsActivity a, int i, int listId, int rows) {
		a.findViewById(TABS[i]).performClick();
		assertEquals(i, ((ViewPager) a.findViewById(R.id.vPager)).getCurrentItem());
		assertChosen(a, i);
		// The list is looked up on every pass because its page may only exist after a later
		// layout; the method returns a fresh lookup for the same reason.
		TestServer.waitFor(() -> {
			settle(a);
			ListView list = (ListView) a.findViewById(listId);
			return list != null && list.getChildCount() == rows;
		});
		return (ListView) a.findViewById(listId);
	}

	private static void assertChosen(Activity a, int chosen) {
		int blue = a.getResources().getColor(R.color.blue_month);
		int gray = a.getResources().getColor(R.color.black_gary);
		// Every tab is checked: the chosen one must be blue and the rest gray. The "tab i" message
		// names the tab that fails.
		for (int i = 0; i < TABS.length; i++) {
			assertEquals("tab " + i, i == chosen ? blue : gray,
					((TextView) a.findViewById(TABS[i])).getCurrentTextColor());
		}
	}

	private static void swipeLeft(View pager) {
		long t = SystemClock.uptimeMillis();
		// openPublicNews has already laid the window out at 800 high, so y is 400.
		int y = pager.getHeight() / 2;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
		// Ten moves, 30 px and 10 ms apart, take the finger from x 400 to 100. The release comes
		// at t+110, making a fast leftward drag.
		for (int k = 1; k <= 10; k++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE,
					400 - k * 30, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, y, 0));
	}

	private static void settle(Activity a) {
		// The first idle runs work that is already posted, and layout creates views whose own
		// posted work the second idle runs.
		shadowOf(Looper.getMainLooper()).idle();
		layout(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The live threads of java.util.Timer. */
	private static int timers() {
		int n = 0;
		// Counts threads whose names start with "Timer-", the default name java.util.Timer gives
		// its thread.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			n += t.getName().startsWith("Timer-") ? 1 : 0;
		}
		return n;
	}

	private static SharedPreferences prefs() {
		// This is the same preferences file the dialog writes SearchU_id and Logo into.
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"SelectProvinceOrCity_location", Context.MODE_PRIVATE);
	}
}
