/*
 * Exercises the search results screen through Robolectric against TestServer: searching from home,
 * the no-match row, region labels, paging by scrolling, pull-down refresh, searching again from
 * the results, changing region through the picker's wheels, and slow or failing replies. search
 * builds the home screen with region extras, types a keyword, and builds SearchResultActivity from
 * the intent home starts. Later helpers drive the list with synthetic touches after laying the
 * window out 480 wide and 10000 tall, so every loaded row becomes a child view. Row names are read
 * through the adapter, unwrapped from the list's header wrapper, rather than from the views.
 */
package com.example.eightinsurancenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.activity.IndexActivity;
import com.example.eightinsurancenetwork.activity.SearchResultActivity;
import com.example.eightinsurancenetwork.activity.SelectProvinceOrCityActivity;
import com.example.eightinsurancenetwork.adapter.SearchResultAdapterNoSearch;
import com.example.eightinsurancenetwork.adapter.SearchResultDataAdapter;
import com.example.eightinsurancenetwork.db.model.AreaData;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.example.eightinsurancenetwork.url.HttpUrlAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Search from home, pull to refresh, load more, change region from the results.
 * 长安区 has 26 companies, all named 石家庄...: page 1 = 20, page 2 = 6, page 3 none.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {
	private static final String CHANGAN = "河北省-石家庄市-长安区";

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void searchFromHomeListsTheRegionsFirstPage() {
		// The first page holds 20 of the district's 26 companies.
		SearchResultActivity result = search(CHANGAN, "石家庄");
		ListView list = list(result);
		List<String> names = names(list);
		assertEquals(20, names.size());
		assertEquals("石家庄长安保安服务有限公司", names.get(0));
		assertEquals("长安区", text(result, R.id.tv_chooceCity));
		assertEquals("石家庄", text(result, R.id.ed_SelectSearchResultKeyword));
		// the first row on screen (after the header) shows the first company
		layout(result);
		assertEquals("石家庄长安保安服务有限公司",
				((TextView) list.getChildAt(1).findViewById(R.id.companyName_list)).getText().toString());
	}

	@Test
	public void noMatchShowsTheSorryRow() {
		SearchResultActivity result = search(CHANGAN, "不存在");
		ListAdapter adapter = adapter(list(result));
		// A search without matches swaps in a different adapter holding a single row for the
		// message.
		assertTrue(adapter instanceof SearchResultAdapterNoSearch);
		assertEquals(1, adapter.getCount());
		layout(result);
		TextView sorry = (TextView) list(result).getChildAt(1).findViewById(R.id.SearchSorry);
		assertEquals("抱歉，在八保网中没有找到相关的公司信息！请更换关键字后重新尝试", sorry.getText().toString());
	}

	@Test
	public void allLevelsShowTheNarrowestNamedRegion() {
		// With "全部" for city and district the label falls back to the province; with a city chosen
		// it shows the city.
		SearchResultActivity province = search("河北省-全部-全部", "保定");
		assertEquals("河北省", text(province, R.id.tv_chooceCity));
		assertEquals("[保定竞秀保安服务有限公司]", names(list(province)).toString());

		SearchResultActivity city = search("河北省-石家庄市-全部", "桥西");
		assertEquals("石家庄市", text(city, R.id.tv_chooceCity));
		assertEquals("[石家庄桥西安保服务有限公司]", names(list(city)).toString());
	}

	@Test
	public void reachingTheEndLoadsTheNextPageOnceThenReportsTheEnd() {
		SearchResultActivity result = search(CHANGAN, "石家庄");
		ListView list = list(result);
		// 26 rows means page 2 added its 6 rows to the first 20.
		loadMore(result, 26);
		List<String> names = names(list);
		assertEquals("石家庄安邦护卫有限公司", names.get(20));
		// A set of 26 distinct names shows that page 2 repeated nothing from page 1.
		assertEquals(26, new HashSet<String>(names).size());

		// page 3 holds nothing: the toast, and the rows stay
		drag(result, 500, 100);
		TestServer.waitFor(() -> "加载数据完成！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(26, names(list).size());
	}

	@Test
	public void pullingDownReloadsTheFirstPage() {
		SearchResultActivity result = search(CHANGAN, "石家庄");
		ListView list = list(result);
		loadMore(result, 26);

		// down by more than twice the 50dp header, then release
		drag(result, 10, 300);
		// The refresh replaces the 26 rows with page 1 only, so the count drops back to 20.
		TestServer.waitFor(() -> names(list).size() == 20);
		assertEquals("石家庄长安保安服务有限公司", names(list).get(0));
		// the next load asks for page 2 again
		loadMore(result, 26);
		assertEquals("石家庄安邦护卫有限公司", names(list).get(20));
	}

	@Test
	public void searchIconSearchesAgainWithTheTypedKeyword() {
		SearchResultActivity result = search(CHANGAN, "石家庄");
		((EditText) result.findViewById(R.id.ed_SelectSearchResultKeyword)).setText("护卫");
		result.findViewById(R.id.iv_SelectSearchResultKeywordImg).performClick();
		// 长安区 has 8 护卫 companies
		TestServer.waitFor(() -> names(list(result)).size() == 8);
		for (String name : names(list(result))) {
			assertTrue(name, name.contains("护卫"));
		}
	}

	@Test
	public void changingTheRegionShowsThatRegionsResults() {
		SearchResultActivity result = search(CHANGAN, "石家庄");
		// The region label opens the picker, which the test builds from the intent the results
		// screen started.
		result.findViewById(R.id.ll_chooceCityDropDownIcon).performClick();
		SelectProvinceOrCityActivity picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
		idle();

		// tap 广东省, then turn the city wheel (全部, 广州市, 深圳市) to its end
		ListView provinces = (ListView) picker.findViewById(R.id.city_list);
		// Taps every row named 广东省, which is expected to be one row.
		for (int i = 0; i < provinces.getCount(); i++) {
			if ("广东省".equals(((AreaData) provinces.getAdapter().getItem(i)).getName())) {
				provinces.performItemClick(null, i, i);
			}
		}
		idle();
		// The province tap shows a popup with the wheels; Robolectric's latest popup gives its
		// content.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		View wheel = popup.findViewById(R.id.country);
		touch(wheel, MotionEvent.ACTION_DOWN, 100);
		// A drag 2100 px upward turns the city wheel past its last item, so it stops on 深圳市.
		touch(wheel, MotionEvent.ACTION_MOVE, -2000);
		touch(wheel, MotionEvent.ACTION_UP, -2000);
		idle();
		assertEquals("广东省-深圳市-全部", ((TextView) popup.findViewById(R.id.tv_cityName)).getText().toString());
		popup.findViewById(R.id.button_ok).performClick();

		// The picker's OK button starts a new results screen directly, without going back through
		// home.
		SearchResultActivity region = Robolectric.buildActivity(SearchResultActivity.class,
				shadowOf(picker).getNextStartedActivity()).setup().get();
		TestServer.waitFor(() -> adapter(list(region)) != null);
		assertEquals("深圳市", text(region, R.id.tv_chooceCity));
		assertEquals("[深圳南山安保服务有限公司]", names(list(region)).toString());
	}

	/** Home with the region the picker returned: type the keyword, search, open the results. */
	private SearchResultActivity search(String region, String keyword) {
		// "a-b-c" becomes the province, city and district names the picker would return; the
		// district id is fixed whatever the region.
		String[] parts = region.split("-");
		Intent picked = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
				.putExtra("type", "SelectProvinceOrCityNewActivity").putExtra("tv", region)
				.putExtra("contierName", parts[0]).putExtra("citieyName", parts[1])
				.putExtra("ccityName", parts[2]).putExtra("ccityID", "130102");
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, picked).setup().get();
		((EditText) index.findViewById(R.id.securityservicename)).setText(keyword);
		index.findViewById(R.id.btnSearch).performClick();
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
		// The adapter is set only once the server's reply is handled, so its presence marks the
		// search as done.
		TestServer.waitFor(() -> adapter(list(result)) != null);
		return result;
	}

	/** Scrolls to the end (all rows fit the tall list) and waits for the given row count. */
	private void loadMore(SearchResultActivity result, int rows) {
		// An upward drag from y 500 to 100; with the tall layout every row is already on screen,
		// so this reaches the list's end and triggers loading more.
		drag(result, 500, 100);
		TestServer.waitFor(() -> names(list(result)).size() == rows);
	}

	/** A vertical finger drag on the results list, from fromY to toY, then release. */
	private void drag(Activity activity, int fromY, int toY) {
		// Laying out first gives the list a size and children, so the touches land on it.
		layout(activity);
		ListView list = list(activity);
		touch(list, MotionEvent.ACTION_DOWN, fromY);
		// One midpoint move, for example (500 + 100) / 2 = 300, before the final one makes the
		// drag gradual.
		touch(list, MotionEvent.ACTION_MOVE, (fromY + toY) / 2);
		touch(list, MotionEvent.ACTION_MOVE, toY);
		touch(list, MotionEvent.ACTION_UP, toY);
	}

	private static void touch(View view, int action, int y) {
		long now = SystemClock.uptimeMillis();
		// x is fixed at 5 px. The event is recycled after dispatch because it was obtained from
		// the pool.
		MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tall window, so every row of the list is created. */
	private static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 10000);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.SearchResult_list);
	}

	private static ListAdapter adapter(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A list with a header view wraps its adapter in HeaderViewListAdapter, so this returns
		// the wrapped one. It returns null while no adapter is set yet, which the waits rely on.
		return adapter instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The company names of the rows the list holds. */
	private static List<String> names(ListView list) {
		// The cast holds only for a search with results; on the no-match adapter it would throw.
		SearchResultDataAdapter adapter = (SearchResultDataAdapter) adapter(list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((Datainfo.data) adapter.getItem(i)).getName());
		}
		return names;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aSlowAnswerStillShowsTheResults() {
		// Replies come 800 ms late; the finally block resets the delay even if the search fails.
		TestServer.start().delay(800);
		try {
			SearchResultActivity result = search(CHANGAN, "长安");
			assertTrue(adapter(list(result)) instanceof SearchResultDataAdapter);
		} finally {
			TestServer.start().delay(0);
		}
	}

	@Test
	public void aFailedRefreshAndLoadMoreCanBeTriedAgain() {
		SearchResultActivity result = search(CHANGAN, "石家庄");
		// Toasts are counted from here, so each failed request must add exactly one.
		int toasts = ShadowToast.shownToastCount();
		String url = HttpUrlAddress.SearchBoxUrlData;
		// The static search URL is pointed at local port 1 so both the refresh and the load-more
		// requests fail. It is restored in finally whatever happens.
		HttpUrlAddress.SearchBoxUrlData = "http://127.0.0.1:1/Company/GetCompanyByCity?";
		try {
			drag(result, 10, 300);
			TestServer.waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
			drag(result, 500, 100);
			TestServer.waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		} finally {
			HttpUrlAddress.SearchBoxUrlData = url;
		}
		// After the failures, the normal load still adds page 2, so neither failure left the
		// screen stuck.
		loadMore(result, 26);
		assertEquals("石家庄安邦护卫有限公司", names(list(result)).get(20));
	}

	@Test
	public void pullingDownWhenOpenedWithoutExtrasLoadsTheList() {
		// as the add-company and report screens open it
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)).setup().get();
		// A downward drag from 10 to 300 px is a pull-to-refresh, which loads page 1 even though
		// the screen was opened without extras.
		drag(result, 10, 300);
		TestServer.waitFor(() -> adapter(list(result)) != null);
		assertEquals(20, names(list(result)).size());
	}

	@Test
	public void searchIconAfterTheTypeOkReturnSearchesThatRegion() {
		search(CHANGAN, "石家庄");
		// These "Ok"-suffixed extras are the form of a picker answer sent straight to the results
		// screen.
		Intent ok = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
				.putExtra("typeOk", "SelectProvinceOrCityActivity").putExtra("contierNameOk", "河北省")
				.putExtra("citieyNameOk", "石家庄市").putExtra("ccityNameOk", "长安区");
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, ok).setup().get();
		TestServer.waitFor(() -> adapter(list(result)) != null);
		((EditText) result.findViewById(R.id.ed_SelectSearchResultKeyword)).setText("护卫");
		result.findViewById(R.id.iv_SelectSearchResultKeywordImg).performClick();
		// 长安区 has 8 护卫 companies
		TestServer.waitFor(() -> names(list(result)).size() == 8);
	}

	@Test
	public void anotherProvinceResetsTheCityAndDistrictIds() {
		// Both wheels are spun to their ends under 河北省 first, so switching province must clear
		// those choices.
		SearchResultActivity result = search(CHANGAN, "石家庄");
		result.findViewById(R.id.ll_chooceCityDropDownIcon).performClick();
		SelectProvinceOrCityActivity picker = Robolectric.buildActivity(SelectProvinceOrCityActivity.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
		idle();
		// 河北省, then both wheels to their ends, then 广东省 and OK without turning them
		View popup = tapProvince(picker, "河北省");
		for (int wheel : new int[] { R.id.country, R.id.ccity }) {
			touch(popup.findViewById(wheel), MotionEvent.ACTION_DOWN, 100);
			touch(popup.findViewById(wheel), MotionEvent.ACTION_MOVE, -2000);
			touch(popup.findViewById(wheel), MotionEvent.ACTION_UP, -2000);
			idle();
		}
		popup = tapProvince(picker, "广东省");
		assertEquals("广东省-全部-全部", ((TextView) popup.findViewById(R.id.tv_cityName)).getText().toString());
		popup.findViewById(R.id.button_ok).performClick();
		Intent picked = shadowOf(picker).getNextStartedActivity();
		// With city and district at "全部", both ids come back as "000" rather than ones kept from
		// 河北省.
		assertEquals("000", picked.getStringExtra("cityID"));
		assertEquals("000", picked.getStringExtra("ccityID"));
	}

	/** Taps the province named name; returns the content of the wheels popup it shows. */
	private static View tapProvince(Activity picker, String name) {
		ListView provinces = (ListView) picker.findViewById(R.id.city_list);
		// Taps each row named name; afterwards the latest popup is the one that tap opened.
		for (int i = 0; i < provinces.getCount(); i++) {
			if (name.equals(((AreaData) provinces.getAdapter().getItem(i)).getName())) {
				provinces.performItemClick(null, i, i);
			}
		}
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}
}
