/*
 * Reaches a company's small website from a search result row and checks its tabs, news details,
 * certificate and honour pages, the full-size picture, and the image loader classes on their own.
 * The path is resultRow, then smallWebsiteIntent, then openSmallWebsite. GraphicsMode NATIVE makes
 * loaded images real bitmaps whose sizes can be asserted. The qualifiers fix a 480x800 dp mdpi
 * screen, the same pixel size layout uses. Waits poll TestServer.waitFor and lay the window out on
 * each pass, so pager pages and grid cells get created.
 */
package com.example.eightinsurancenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.activity.CompanyHonorActivity;
import com.example.eightinsurancenetwork.activity.DynamicDetailsActivity;
import com.example.eightinsurancenetwork.activity.HonorActivity;
import com.example.eightinsurancenetwork.activity.IndexActivity;
import com.example.eightinsurancenetwork.activity.SearchResultActivity;
import com.example.eightinsurancenetwork.activity.SeeBigPictureActivity;
import com.example.eightinsurancenetwork.activity.SmallWebsiteActivity;
import com.example.eightinsurancenetwork.utils.HttpImageLoadCar;
import com.example.eightinsurancenetwork.utils.HttpImageLoadDisplay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The small website, its news, certificates, honours, pictures, the image loader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SmallWebsiteTest {
	private static final String NAME = "石家庄长安保安服务有限公司";
	/**
	 * Kept so imageLoaderShowsServerImage can build an image URL from the running server's
	 * address.
	 */
	private ApiServer server;
	private Application app;

	@Before
	public void setUp() {
		server = TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void smallWebsiteShowsItsFiveTabs() {
		SmallWebsiteActivity site = openSmallWebsite();
		assertEquals(NAME, text(site, R.id.inform_companydecription_main_smallwebsite));
		assertEquals("130102000000001", text(site, R.id.inform_companydecription_smallwebsite_regcode));
		// The introduction arrives in a separate reply, so the test waits for its opening text.
		TestServer.waitFor(() -> text(site, R.id.tv_companyintroduction).startsWith(NAME + "成立于2008年"));

		View news = showTab(site, R.id.tv_tab_CompanyDynamic, R.id.CompanyDynamic_list, 3).getChildAt(0);
		assertEquals("公司开展冬季消防安全培训", text(news, R.id.companyName_list_dynamic));
		assertEquals("2016-12-02", text(news, R.id.date_list_dynamic));

		assertCell(showTab(site, R.id.tv_tab_qualificationHonor, R.id.company_honor_gv, 3), "保安服务许可证", R.id.iv_quality);
		// honor_gv is on the same page as the certificates grid, so it fills without a further tab
		// tap.
		assertCell(filled(site, R.id.honor_gv, 3), "优秀保安服务企业", R.id.iv_honor);
		assertCell(showTab(site, R.id.tv_tab_Photo, R.id.photo_gv, 3), "公司大楼", R.id.iv_photo);

		View project = showTab(site, R.id.tv_tab_servce, R.id.allserver_list, 3).getChildAt(0);
		assertEquals("人防服务", text(project, R.id.project_list));
		// The tender types' list text without brackets, each ", " turned into two spaces.
		assertEquals("门卫  巡逻  守护", text(project, R.id.business_list));
		// The recommended grid shares the services page and holds two cells.
		assertCell(filled(site, R.id.Recommendserver_gv, 2), "驻场保安", R.id.iv_recommendServer);
	}

	@Test
	public void releaseOneRowOnlyToasts() {
		TextView link = (TextView) resultRow("安泰", "石家庄安泰保安服务有限公司").findViewById(R.id.smallwebsite_list);
		// For this company the row's small-website link reads "暂无" and only toasts when tapped.
		assertEquals("暂无", link.getText().toString());
		link.performClick();
		assertEquals("小官网上暂时没有此公司的信息...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void newsRowOpensItsDetails() {
		SmallWebsiteActivity site = openSmallWebsite();
		showTab(site, R.id.tv_tab_CompanyDynamic, R.id.CompanyDynamic_list, 3).getChildAt(0).performClick();
		DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("公司开展冬季消防安全培训", text(details, R.id.tv_dynamic_companytitle));
		assertEquals("2016-12-02", text(details, R.id.tv_dynamic_date));
		TestServer.waitFor(() -> text(details, R.id.tv_dynamic_content).startsWith("12月1日，公司组织全体保安员"));
	}

	@Test
	public void moreLinksOpenAllCertificatesAndHonours() {
		// One intent is reused because each site instance finishes when a "more" link opens the
		// list page.
		Intent siteIntent = smallWebsiteIntent();
		SmallWebsiteActivity site = Robolectric.buildActivity(SmallWebsiteActivity.class, siteIntent).setup().get();
		showTab(site, R.id.tv_tab_qualificationHonor, R.id.company_honor_gv, 3);
		site.findViewById(R.id.tv_company_honor_more).performClick();
		assertTrue(site.isFinishing());
		Activity certificates = Robolectric.buildActivity(CompanyHonorActivity.class,
				shadowOf(site).getNextStartedActivity()).setup().get();
		assertCell(filled(certificates, R.id.companyHonor_gv, 3), "保安服务许可证", R.id.iv_photoquality);

		site = Robolectric.buildActivity(SmallWebsiteActivity.class, siteIntent).setup().get();
		showTab(site, R.id.tv_tab_qualificationHonor, R.id.honor_gv, 3);
		site.findViewById(R.id.tv_honor_more).performClick();
		assertTrue(site.isFinishing());
		Activity honours = Robolectric.buildActivity(HonorActivity.class,
				shadowOf(site).getNextStartedActivity()).setup().get();
		assertCell(filled(honours, R.id.honor_gv, 3), "优秀保安服务企业", R.id.iv_photoprice);
	}

	@Test
	public void pictureOpensBigPictureWhileGridShowsThumbnail() {
		SmallWebsiteActivity site = openSmallWebsite();
		View cell = showTab(site, R.id.tv_tab_Photo, R.id.photo_gv, 3).getChildAt(0);
		// The grid asks for _tumb_photo1.png (32x24), the big picture for photo1.png (64x48).
		TestServer.waitFor(() -> bitmap((ImageView) cell.findViewById(R.id.iv_photo)) != null);
		Bitmap thumbnail = bitmap((ImageView) cell.findViewById(R.id.iv_photo));
		assertEquals(32, thumbnail.getWidth());
		assertEquals(24, thumbnail.getHeight());
		cell.performClick();
		SeeBigPictureActivity big = Robolectric.buildActivity(SeeBigPictureActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		ImageView view = (ImageView) big.findViewById(R.id.iv_seebigpicture);
		TestServer.waitFor(() -> bitmap(view) != null);
		Bitmap picture = bitmap(view);
		assertEquals(64, picture.getWidth());
		assertEquals(48, picture.getHeight());
	}

	@Test
	public void imageLoaderShowsServerImage() {
		ImageView view = new ImageView(app);
		// Sets up the loader with the app, a name, and the two drawables that comments here call
		// the loading and failure images.
		new HttpImageLoadCar().getImageLoadPlay().setImageLoadPaly(app, "eightinsurancenetwork",
				R.drawable.search_icon, R.drawable.delate, null);
		new HttpImageLoadDisplay().DisplayImageLoad(server.url() + "/images/photo2.png", view);
		// The wait also requires width 64, so a placeholder bitmap shown first cannot satisfy it.
		TestServer.waitFor(() -> bitmap(view) != null && bitmap(view).getWidth() == 64);
		assertEquals(48, bitmap(view).getHeight());
	}

	@Test
	public void imageLoaderShowsDrawableByName() {
		ImageView view = new ImageView(app);
		new HttpImageLoadCar().getImageLoadPlay().setImageLoadPaly(app, "eightinsurancenetwork",
				R.drawable.search_icon, R.drawable.delate, null);
		// key_personnelfirst is 40x40, unlike the loading (24x24) and failure (20x20) images
		new HttpImageLoadDisplay().displayImagedrawable("key_personnelfirst", view);
		TestServer.waitFor(() -> bitmap(view) != null && bitmap(view).getWidth() == 40);
	}

	@Test
	public void siteWithoutContentLeavesIntroductionEmpty() {
		Intent intent = smallWebsiteIntent();
		// a company with no small-website content: the server answers with an empty body
		app.getSharedPreferences("SelectProvinceOrCity_location", 0).edit()
				.putString("SearchU_id", "U002").commit();
		SmallWebsiteActivity site = Robolectric.buildActivity(SmallWebsiteActivity.class, intent).setup().get();
		// There is no change to wait for, so the test waits a fixed second and then checks that
		// the introduction is still empty.
		long end = System.currentTimeMillis() + 1000;
		TestServer.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("", text(site, R.id.tv_companyintroduction));
	}

	/** Home with 河北省-石家庄市-长安区 picked, the keyword searched, the results' row named name. */
	private View resultRow(String keyword, String name) {
		Intent picked = new Intent(app, IndexActivity.class).putExtra("type", "SelectProvinceOrCityNewActivity")
				.putExtra("tv", "河北省-石家庄市-长安区").putExtra("contierName", "河北省")
				.putExtra("citieyName", "石家庄市").putExtra("ccityName", "长安区").putExtra("ccityID", "3");
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, picked).setup().get();
		((EditText) index.findViewById(R.id.securityservicename)).setText(keyword);
		index.findViewById(R.id.btnSearch).performClick();
		SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
				shadowOf(index).getNextStartedActivity()).setup().get();
		View[] row = new View[1];
		TestServer.waitFor(() -> {
			layout(results);
			// childWith returns null until a row with that name exists, which keeps the wait
			// going.
			row[0] = childWith(results.findViewById(R.id.SearchResult_list), R.id.companyName_list, name);
			return row[0] != null;
		});
		return row[0];
	}

	private Intent smallWebsiteIntent() {
		resultRow("长安保安", NAME).findViewById(R.id.smallwebsite_list).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	private SmallWebsiteActivity openSmallWebsite() {
		return Robolectric.buildActivity(SmallWebsiteActivity.class, smallWebsiteIntent()).setup().get();
	}

	/** Clicks a tab (the pager builds the pages next to it) and waits for the list on it to fill. */
	private static AbsListView showTab(Activity site, int tabId, int listId, int rows) {
		site.findViewById(tabId).performClick();
		return filled(site, listId, rows);
	}

	private static AbsListView filled(Activity activity, int listId, int rows) {
		TestServer.waitFor(() -> {
			layout(activity);
			View list = activity.findViewById(listId);
			// The count must be exact, so extra cells fail the wait as well as missing ones.
			return list != null && ((AbsListView) list).getChildCount() == rows;
		});
		return (AbsListView) activity.findViewById(listId);
	}

	/** The first cell has the name and a thumbnail from the server. */
	private static void assertCell(AbsListView grid, String name, int imageId) {
		View cell = grid.getChildAt(0);
		// Every grid used here shows its caption in a view with the id tv_recommendServer.
		assertEquals(name, text(cell, R.id.tv_recommendServer));
		TestServer.waitFor(() -> bitmap((ImageView) cell.findViewById(imageId)) != null);
		// Width 32 is the thumbnail's size, not the 64-wide full picture.
		assertEquals(32, bitmap((ImageView) cell.findViewById(imageId)).getWidth());
	}

	private static View childWith(View list, int textId, String text) {
		// Only direct children are scanned, so just rows that layout has created can match.
		for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
			View child = ((ViewGroup) list).getChildAt(i);
			TextView t = (TextView) child.findViewById(textId);
			if (t != null && text.equals(t.getText().toString())) {
				return child;
			}
		}
		return null;
	}

	private static Bitmap bitmap(ImageView view) {
		Drawable d = view.getDrawable();
		// Returns null while no drawable is set or it is not a bitmap, which is what the waits
		// poll for.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void layout(Activity activity) {
		// Lays out at 480x800, the same size the screen qualifiers give, so pages and cells are
		// created as on that screen.
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}
}
