package com.example.eightinsurancenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.eightinsurancenetwork.activity.IndexActivity;
import com.example.eightinsurancenetwork.activity.SearchResultActivity;
import com.example.eightinsurancenetwork.activity.SelectProvinceOrCityActivity;
import com.example.eightinsurancenetwork.activity.SelectProvinceOrCityNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Home: the start, picking a region (letter bar, province list, wheels), the current city, the
 * search from home and the exit (jobs 1, 2, 3, 16).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private static final String HEBEI = "河北省-石家庄市-长安区";

	@Before
	public void setUp() {
		TestServer.start();
	}

	/** The launcher opens the home screen with its region, keyword and search views. */
	@Test
	public void launcherOpensHome() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(IndexActivity.class.getName(), launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity(IndexActivity.class, launch).setup().get();
		for (int id : new int[] { R.id.ll_serviceprovinceandcity, R.id.serviceprovinceandcity,
				R.id.securityservicename, R.id.btnSearch }) {
			assertTrue(home.findViewById(id).isShown());
		}
	}

	/** Region -> province -> city and district wheels -> OK -> home shows and keeps it. */
	@Test
	public void pickRegionFromHome() {
		Activity home = pickShijiazhuangChangan();
		assertEquals(HEBEI, text(home, R.id.serviceprovinceandcity));
		SharedPreferences sp = prefs(home);
		assertEquals("河北省", sp.getString("IndexCountry", null));
		assertEquals("石家庄市", sp.getString("IndexCitiey", null));
		assertEquals("长安区", sp.getString("IndexCitys", null));
	}

	/** Letter bar: a letter with no province is ignored; one with a group selects it. */
	@Test
	public void letterBarSelectsGroupAndShowsLetter() {
		Activity picker = openPicker();
		View bar = picker.findViewById(R.id.cityLetterListView);
		TextView overlay = (TextView) picker.findViewById(R.id.overlay);
		ListView list = (ListView) picker.findViewById(R.id.city_list);
		touch(bar, MotionEvent.ACTION_DOWN, letterY(bar, 'A'));
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		touch(bar, MotionEvent.ACTION_MOVE, letterY(bar, 'H'));
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals("H", overlay.getText().toString());
		assertEquals(2, list.getSelectedItemPosition()); // 北京 B, 广东 G, 河北 H
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.GONE, overlay.getVisibility());
	}

	/** A municipality: its city wheel holds 全部 and itself, then its districts follow. */
	@Test
	public void municipalityWheels() {
		View pop = tapProvince(openPicker(), "北京");
		assertEquals("北京市-全部-全部", text(pop, R.id.tv_cityName));
		drag(pop.findViewById(R.id.country), -1000); // to the last city
		assertEquals("北京市-北京市-全部", text(pop, R.id.tv_cityName));
		View districts = pop.findViewById(R.id.ccity);
		drag(districts, -rowHeight(districts));
		assertEquals("北京市-北京市-东城区", text(pop, R.id.tv_cityName));
		drag(districts, -1000);
		assertEquals("北京市-北京市-朝阳区", text(pop, R.id.tv_cityName));
	}

	/** Both pickers show the reported city and keep it under currentCityLocation. */
	@Test
	public void pickersShowAndKeepCurrentCity() {
		Activity picker = openPicker();
		assertEquals(TestServer.CITY, text(picker, R.id.currentCity_location));
		assertEquals(TestServer.CITY, prefs(picker).getString("currentCityLocation", null));

		Activity results = openResults(pickShijiazhuangChangan());
		prefs(results).edit().clear().commit();
		results.findViewById(R.id.ll_chooceCityDropDownIcon).performClick();
		Intent intent = shadowOf(results).getNextStartedActivity();
		assertEquals(SelectProvinceOrCityActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("SearchResultActivity", intent.getStringExtra("SearchType"));
		picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TestServer.CITY, text(picker, R.id.currentCity_location));
		assertEquals(TestServer.CITY, prefs(picker).getString("currentCityLocation", null));
	}

	/** Search from home: region and keyword -> the results screen with what it reads. */
	@Test
	public void searchFromHomeOpensResults() {
		Activity home = pickShijiazhuangChangan();
		Intent intent = search(home, "保安");
		assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("IndexActivity", intent.getStringExtra("type"));
		assertEquals(HEBEI, intent.getStringExtra("values"));
		assertEquals("130102", intent.getStringExtra("cccityID_index")); // 长安区
		assertEquals(TestServer.CITY, intent.getStringExtra("currentCityLocation"));
		assertEquals("保安", prefs(home).getString("IndexNames", null));
	}

	/** Search without a region, then with a blank keyword: each toast, no screen opens. */
	@Test
	public void searchNeedsRegionAndKeyword() {
		Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		assertNull(search(home, "保安"));
		assertEquals(home.getString(R.string.IndexActivity_serviceprovinceandcityNull),
				ShadowToast.getTextOfLatestToast());
		assertNull(search(pickShijiazhuangChangan(), "  "));
		assertEquals(home.getString(R.string.IndexActivity_securityservicenameNull),
				ShadowToast.getTextOfLatestToast());
	}

	/** Back on home finishes every registered activity, the results screen too. */
	@Test
	public void backOnHomeFinishesEveryActivity() {
		Activity home = pickShijiazhuangChangan();
		Activity results = openResults(home);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		assertTrue(results.isFinishing());
	}

	/** Home -> tap the region -> the picker, with the location fix delivered. */
	private static Activity openPicker() {
		Activity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
		home.findViewById(R.id.ll_serviceprovinceandcity).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(SelectProvinceOrCityNewActivity.class.getName(), intent.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(SelectProvinceOrCityNewActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return picker;
	}

	/** Taps the province row showing name; returns the content of the wheels popup it shows. */
	private static View tapProvince(Activity picker, String name) {
		ListView list = (ListView) picker.findViewById(R.id.city_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(text(row, R.id.name))) {
				list.performItemClick(row, list.getFirstVisiblePosition() + i, i);
				shadowOf(Looper.getMainLooper()).idle();
				PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				assertTrue(popup.isShowing());
				return popup.getContentView();
			}
		}
		throw new AssertionError("no province row " + name);
	}

	/** The whole pick from home: 河北 -> 石家庄市 -> 长安区 -> OK; returns the home it opens. */
	private static Activity pickShijiazhuangChangan() {
		Activity picker = openPicker();
		View pop = tapProvince(picker, "河北");
		View cities = pop.findViewById(R.id.country);
		drag(cities, -rowHeight(cities));
		View districts = pop.findViewById(R.id.ccity);
		drag(districts, -rowHeight(districts));
		pop.findViewById(R.id.button_ok).performClick();
		Intent intent = shadowOf(picker).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(picker.isFinishing());
		return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
	}

	/** Types the keyword and taps search; returns the intent started, or null. */
	private static Intent search(Activity home, String keyword) {
		((EditText) home.findViewById(R.id.securityservicename)).setText(keyword);
		home.findViewById(R.id.btnSearch).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/** Searches 保安 from home and opens the results screen, waiting until its search is answered. */
	private static Activity openResults(Activity home) {
		Activity results = Robolectric.buildActivity(SearchResultActivity.class, search(home, "保安"))
				.setup().get();
		final ListView list = (ListView) results.findViewById(R.id.SearchResult_list);
		// the list, or the toast of a failed request
		TestServer.waitFor(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
		return results;
	}

	/** A drag of dy pixels down the middle of a wheel, then the reload it posts. */
	private static void drag(View wheel, int dy) {
		touch(wheel, MotionEvent.ACTION_DOWN, 300);
		touch(wheel, MotionEvent.ACTION_MOVE, 300 + dy);
		touch(wheel, MotionEvent.ACTION_UP, 300 + dy);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The height of one wheel row as the user sees it: the row layout's height. */
	private static int rowHeight(View wheel) {
		View row = LayoutInflater.from(wheel.getContext()).inflate(R.layout.country_layout, null);
		row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return row.getMeasuredHeight();
	}

	/** The middle of a letter's band on the A-Z bar. */
	private static float letterY(View bar, char letter) {
		assertTrue(bar.getHeight() > 0);
		return bar.getHeight() * (letter - 'A' + 0.5f) / 26;
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static String text(Object root, int id) {
		View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
	}

	/** A city and district picked, then another province and OK: their IDs reset too. */
	@Test
	public void anotherProvinceResetsTheCityAndDistrictIds() {
		Activity picker = openPicker();
		View pop = tapProvince(picker, "河北");
		View cities = pop.findViewById(R.id.country);
		drag(cities, -rowHeight(cities));
		View districts = pop.findViewById(R.id.ccity);
		drag(districts, -rowHeight(districts));
		pop = tapProvince(picker, "广东");
		assertEquals("广东省-全部-全部", text(pop, R.id.tv_cityName));
		pop.findViewById(R.id.button_ok).performClick();
		Intent intent = shadowOf(picker).getNextStartedActivity();
		assertEquals("000", intent.getStringExtra("cityID"));
		assertEquals("000", intent.getStringExtra("ccityID"));
	}
}
