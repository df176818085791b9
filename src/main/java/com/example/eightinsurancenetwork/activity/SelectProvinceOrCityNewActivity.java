/*
 * Lets the user pick a province, city and district from the area table of a local SQLite file, and
 * also records the device's current city from the location client. initView loads every area row
 * into mCityNames and shows the level-1 rows in a letter-indexed list. Tapping a row stores the
 * province in shared fields and posts upRunnable; its message to handlers rebuilds the two wheel
 * lists in place from mCityNames by ParentID and shows the bottom popup. The wheel listeners then
 * update the selected names and IDs, which the OK button passes to IndexActivity. initView must
 * run first, because it opens the database that every query reads and that onDestroy closes, and
 * it builds the views that initClick and the popup listeners use.
 */
package com.example.eightinsurancenetwork.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.db.DBManager;
import com.example.eightinsurancenetwork.db.MangerDbNew;
import com.example.eightinsurancenetwork.db.MyLetterListView;
import com.example.eightinsurancenetwork.db.model.AreaData;
import com.example.eightinsurancenetwork.wheel.OnWheelChangedListener;
import com.example.eightinsurancenetwork.wheel.OnWheelScrollListener;
import com.example.eightinsurancenetwork.wheel.WheelView;
import com.example.eightinsurancenetwork.wheel.adapter.AbstractWheelTextAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectProvinceOrCityNewActivity extends Activity {

	/**
	 * Backed by the private file "SelectProvinceOrCity_location"; the single editor below is
	 * shared by the location listener, the city wheel and the back key, and each of them commits
	 * its own changes.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private TextView currentCity_location = null;
	public LocationClient mLocationClient = null;
	/**
	 * Created when the field is initialised, so it already exists when onCreate registers it with
	 * the location client.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	private ImageView returnTheArrow;
	private ListView mCityLit; //城市列表
	private BaseAdapter adapter;
	/**
	 * Every row of the area table, at all levels; both wheels are filled by scanning this list for
	 * a matching ParentID rather than by querying again.
	 */
	private ArrayList<AreaData> mCityNames; //城市名称
	private MyLetterListView letterListView;
	private Handler handler;
	private OverlayThread overlayThread;
	/**
	 * Level-1 rows ordered by First; the list adapter displays this list and onItemClick indexes
	 * it with the tapped position, so the two must refer to the same list.
	 */
	private ArrayList<AreaData> CityNamesNew = new ArrayList<AreaData>();
	private PopupWindow popupWindow;
	private WheelView country;
	private WheelView city;
	private WheelView ccity;
	private Button button;
	private Button button_ok;

	/**
	 * Current selections read by the summary text and the OK button: contierName is the province,
	 * citieyName and cityID the city wheel, ccityName and ccityID the district wheel.
	 */
	private String citieyName;
	private String ccityName;
	private String cityID;
	private String ccityID;
	private String contierName;

	/**
	 * Each adapter keeps a reference to mCountrList or mCCitiesList, so the wheels change only
	 * because those lists are cleared and refilled in place; assigning a new list to either field
	 * would leave its wheel showing the old one.
	 */
	private CountryAdapter countriesAdapter;
	private CountryAdapter ccitiesAdapter;
	/**
	 * Screen size read in initView before makePopupWindow uses it: the popup gets the full width
	 * and half the height.
	 */
	int width;
	int height;
	private View contentView;
	private TextView tt;
	RelativeLayout test_pop_layout;
	private TextView tv;
	private Context mContext;
	private SQLiteDatabase database;// 这个类主要负责对数据库的操作

	private final String mPageName = "SelectProvinceOrCityActivity";

	private List<WheelDataCity> mCountryList = new ArrayList<WheelDataCity>();
	/**
	 * City-wheel entries; after getItemListCity, entry 0 is the "全部" row with ID "000" and the
	 * rows of the chosen province follow it.
	 */
	private List<AreaData> mCountrList = new ArrayList<AreaData>();  //mCountrList 市
	private List<AreaData> mCCitiesList = new ArrayList<AreaData>();

	private boolean scrolling = false;

	/**
	 * Message codes for handlers: HANL_DATA rebuilds both wheels, HCML_DATA only the district
	 * wheel, and HANL_SHIB reports a failure.
	 */
	private final  int HANL_DATA = 1; 

	private final  int HCML_DATA = 2; 
	private final  int HANL_SHIB = 0; 
	/**
	 * Starts true and is set true again by each province tap; upRunnable reads it and clears it,
	 * which decides the message code it sends.
	 */
	private boolean mProvinceChanged = true;
	@SuppressLint("HandlerLeak")
	Handler handlers = new Handler() {
		// Whatever the message, the summary text is refreshed and the popup is shown at the bottom
		// afterwards, so even HANL_SHIB reopens it. When setScrollingGicomData has nulled selectedAreaName
		// or the ID, both data branches fall back to placeholder lists instead of filtering.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case HANL_DATA:
				// Both fields are non-null at this point, so the appended "" leaves the values
				// unchanged.
				if(selectedAreaName!=null&&CCitiesListParentID!=null){
					getItemListCity(selectedAreaName+"",CCitiesListParentID+"");
				}else{
					getItemListCityDataNull();
					countriesAdapter.notifyDataChanged();
				}
				break;
			case HCML_DATA:
				if(selectedAreaName!=null&&CCitiesListParentID!=null){
					getItemListCityParentID(selectedAreaName+"",CCitiesListParentID+"");
				}else{
					getItemListCityDataNull();
					ccitiesAdapter.notifyDataChanged();
				}
				break;
			case HANL_SHIB:
				// The toast is followed by the same summary refresh and popup display as the data
				// cases.
				Toast.makeText(mContext, "报错！", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}

			// Produces text such as "P-C-D" from the three selected names; a name that has not
			// been set yet appears as "null".
			tv.setText(contierName + "-" + citieyName + "-" + ccityName);
			popupWindow.showAtLocation(test_pop_layout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,-height);
		}
	};

	/**
	 * Runs on the thread of handlers, waits 100 ms, then asks for a wheel reload. The first run
	 * after a province tap sends HANL_DATA and clears mProvinceChanged, so both the city and district
	 * wheels are rebuilt. Later runs, posted when the city wheel stops, send HCML_DATA and rebuild
	 * only the district wheel.
	 */
	Runnable upRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				Thread.sleep(100);
				Message msg = handlers.obtainMessage();
				if(!mProvinceChanged){ 
					msg.what = HCML_DATA;
				}else{
					msg.what = HANL_DATA;
					// Clearing the flag here means that every later post, triggered when the city
					// wheel stops, sends HCML_DATA until the next province tap.
					mProvinceChanged =  false;
				}
				handlers.sendMessage(msg);
			} catch (Exception e) {
				// Any exception, including an interrupted sleep, becomes a HANL_SHIB message, so
				// the user still sees the popup and a toast.
				if(handlers!=null){
					handlers.sendEmptyMessage(HANL_SHIB);
				}
				Log.e("",e.getMessage().toString());
			}
		};
	};
	boolean isMunicipality = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province_or_city_new);
		// Keeps the soft keyboard hidden while this screen is shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mContext = this;
		sp = getSharedPreferences("SelectProvinceOrCity_location",MODE_PRIVATE);
		edit = sp.edit();
		// initView must come before initClick, because initClick attaches a listener to
		// returnTheArrow, which initView finds.
		initView();
		initClick();

		// 声明LocationClient类
		mLocationClient = new LocationClient(this);
		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
		// The listener writes to this view; any exception inside the listener is caught and
		// discarded, so a result that arrives before this line only loses that update.
		currentCity_location = (TextView) findViewById(R.id.currentCity_location);
		// Options are applied before start so that the first request already uses them.
		setLocationOption();			
		mLocationClient.start();

	}

	public void initView() {
		returnTheArrow = (ImageView) findViewById(R.id.returnTheArrow);
		overlay = (TextView) findViewById(R.id.overlay);
		mCityLit = (ListView) findViewById(R.id.city_list);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);

		/**
		 * 设置数据库
		 */
		MangerDbNew dbManager = new MangerDbNew(this);
		// MangerDbNew is opened and closed before area.db is opened directly under
		// DBManager.DB_PATH; the direct handle in database is the one every query here uses.
		dbManager.openDateBase();
		dbManager.closeDatabase();
		database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/"
				+ "area.db", null);

		// Must follow the open above, because it reads through database.
		mCityNames = getCityNames();
		// 设置右侧[A-Z]快速导航栏触摸监听
		letterListView
		.setOnTouchingLetterChangedListener(new LetterListViewListener());
		// Replaced again when setAdapter builds a ListAdapter, whose constructor fills a new map
		// from the displayed list.
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();

		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth and getHeight give the display size in pixels, which the popup uses for
		// its size and the handler for its offset.
		width = display.getWidth();
		height = display.getHeight();

		MangerDbNew dbManger = new MangerDbNew(this);
		dbManger.openDateBase();
		dbManger.closeDatabase();

		test_pop_layout = (RelativeLayout) findViewById(R.id.test_pop_layout);

		// The displayed list and its letter index are built together: setAdapter creates a
		// ListAdapter, which fills alphaIndexer and sections from this list.
		CityNamesNew = CityNames();
		setAdapter(CityNamesNew);
		mCityLit.setOnItemClickListener(new CityListOnItemClick());
		// Inflated before makePopupWindow, which sets it as the popup content and finds button_ok
		// inside it; tv and both wheels come from this same view.
		contentView = LayoutInflater.from(SelectProvinceOrCityNewActivity.this).inflate( R.layout.cities_layout, null);
		tv = (TextView) contentView.findViewById(R.id.tv_cityName);

		country = (WheelView) contentView.findViewById(R.id.country);
		// The second constructor argument is not stored or read by CountryAdapter.
		countriesAdapter = new CountryAdapter(SelectProvinceOrCityNewActivity.this, true);
		countriesAdapter.setDataList(mCountrList);
		country.setViewAdapter(countriesAdapter);

		ccity = (WheelView) contentView.findViewById(R.id.ccity);
		ccitiesAdapter = new CountryAdapter(SelectProvinceOrCityNewActivity.this, true);
		ccitiesAdapter.setDataList(mCCitiesList);
		ccity.setViewAdapter(ccitiesAdapter);

		// Needs country, ccity, contentView, width and height to be set already, since it attaches
		// listeners to them and sizes the window from them.
		popupWindow = makePopupWindow(SelectProvinceOrCityNewActivity.this);
		int[] xy = new int[2];
		test_pop_layout.getLocationOnScreen(xy);
	}


	/**
	 * Wheel adapter that reads the text of each item from the name of an AreaData row, using the
	 * country_layout item layout with its text in country_name.
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {

		private List<AreaData> mList = new ArrayList<AreaData>();   

		protected CountryAdapter(Context context , boolean isMunicipality) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		/**
		 * Stores the caller's list itself, so later changes to that list show after
		 * notifyDataChanged.
		 */
		public void setDataList(List<AreaData> list){ 
			mList =  list;
		}

		/**
		 * Fires both the changed and the invalidated event so that the wheel reads the new count
		 * and text again.
		 */
		public void notifyDataChanged() {
			notifyDataChangedEvent();
			notifyDataInvalidatedEvent();
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			// The count follows the live list, so it changes as soon as the list is refilled, even
			// before any event is fired.
			return mList.size();
		}


		@Override
		protected CharSequence getItemText(int index) {

			return mList.get(index).getName();
		}
	}
	public void initClick() {
		// 返回
		returnTheArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Returns to IndexActivity with no extras, unlike the OK button, and finishes this
				// screen.
				Intent intent = new Intent(SelectProvinceOrCityNewActivity.this,
						IndexActivity.class);			
				startActivity(intent);
				finish();
			}
		});	

	}

	public void onResume() {
		super.onResume();
		// The analytics page start and session resume are paired with the calls in onPause.
		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(this);
	}


	@Override
	public void onDestroy() {
		// 退出时销毁定位
		mLocationClient.stop();
		database.close();
		super.onDestroy();
	}


	/**
	 * 设置定位参数
	 * 
	 */
	private void setLocationOption() {
		// Turns GPS on, asks for full address data and up to 10 POIs and disables cached fixes;
		// setLocOption applies the options before onCreate calls start.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setServiceName("com.baidu.location.service_v2.9");

		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setPriority(2);
		option.setPriority(1); // 设置定位优先级
		option.setPoiNumber(10); // 最多返回POI个数
		option.disableCache(true); // 禁止启用缓存定位
		mLocationClient.setLocOption(option);
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			try {
				currentCity_location.setText((location.getCity())); // 城市切换
				edit.putString("currentCityLocation", currentCity_location.getText().toString().trim());
				edit.commit();
			} catch (Exception e) {
			}
		}

		/**
		 * POI results are not used.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}


	private ArrayList<AreaData> getSelectCityNames(String con) {
		ArrayList<AreaData> names = new ArrayList<AreaData>();
		String sql_selectCity;

		Pattern p_str = Pattern
				.compile("[\\u4e00-\\u9fa5]+"); // 返回一个有模式的对象
		Matcher m = p_str.matcher(con);
		if (m.find() && m.group(0).equals(con)) {

			sql_selectCity = "SELECT * FROM area WHERE Name LIKE \"" + con
					+ "%\" ORDER BY Name";

		} else {

			sql_selectCity = "SELECT * FROM area WHERE JianPin LIKE \"" + con
					+ "%\" ORDER BY JianPin";
		}
		// The cursor returns every row ordered by Name, and the loop below keeps only rows whose
		// AreaLevel is "1", copying all seven columns.
		Cursor cursor = database.rawQuery("SELECT * FROM area ORDER BY Name", null);
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
			areaData.setAreaLevel(cursor.getString(cursor
					.getColumnIndex("AreaLevel")));
			// Writing the constant first makes a null AreaLevel count as a non-match instead of
			// throwing.
			if ("1".equals(areaData.getAreaLevel())) {
				areaData.setID(cursor.getString(cursor.getColumnIndex("_ID")));
				areaData.setParentID(cursor.getString(cursor
						.getColumnIndex("ParentID")));
				areaData.setName(cursor.getString(cursor.getColumnIndex("Name")));
				areaData.setSimpleName(cursor.getString(cursor
						.getColumnIndex("SimpleName")));
				areaData.setJianPin(cursor.getString(cursor
						.getColumnIndex("JianPin")));
				areaData.setFirst(cursor.getString(cursor.getColumnIndex("First")));
				areaData.setMatchWords(cursor.getString(cursor
						.getColumnIndex("MatchWords")));
				names.add(areaData);
			}
		}

		cursor.close();
		return names;

	}

	private ArrayList<AreaData> getCityNames() {
		ArrayList<AreaData> names = new ArrayList<AreaData>();

		// Without ORDER BY, SQLite returns the rows in whatever order it chooses, so mCityNames,
		// and therefore the order of wheel entries, follows the table's storage order.
		Cursor cursor = database.rawQuery("SELECT * FROM area ", null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
			areaData.setAreaLevel(cursor.getString(cursor
					.getColumnIndex("AreaLevel")));
			areaData.setID(cursor.getString(cursor.getColumnIndex("_ID")));
			areaData.setParentID(cursor.getString(cursor
					.getColumnIndex("ParentID")));
			areaData.setName(cursor.getString(cursor.getColumnIndex("Name")));
			areaData.setSimpleName(cursor.getString(cursor
					.getColumnIndex("SimpleName")));
			areaData.setJianPin(cursor.getString(cursor.getColumnIndex("JianPin")));
			areaData.setFirst(cursor.getString(cursor.getColumnIndex("First")));
			areaData.setMatchWords(cursor.getString(cursor
					.getColumnIndex("MatchWords")));
			names.add(areaData);
		}
		cursor.close();
		return names;
	}

	private ArrayList<AreaData> CityNames() {

		ArrayList<AreaData> names = new ArrayList<AreaData>();
		// Ordering by First places all rows with the same first letter next to each other, which
		// ListAdapter needs, because it starts a new section whenever the letter differs from the
		// previous row's.
		Cursor cursor = database.rawQuery("SELECT * FROM area ORDER BY First",
				null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
			areaData.setAreaLevel(cursor.getString(cursor
					.getColumnIndex("AreaLevel")));
			if ("1".equals(areaData.getAreaLevel())) {
				areaData.setID(cursor.getString(cursor.getColumnIndex("_ID")));
				areaData.setParentID(cursor.getString(cursor
						.getColumnIndex("ParentID")));
				areaData.setName(cursor.getString(cursor.getColumnIndex("Name")));
				areaData.setSimpleName(cursor.getString(cursor
						.getColumnIndex("SimpleName")));
				areaData.setJianPin(cursor.getString(cursor
						.getColumnIndex("JianPin")));
				areaData.setFirst(cursor.getString(cursor.getColumnIndex("First")));
				areaData.setMatchWords(cursor.getString(cursor
						.getColumnIndex("MatchWords")));
				names.add(areaData);
			}
		}
		cursor.close();

		return names;
	}

	private ArrayList<AreaData> getCityNamesNew() {
		ArrayList<AreaData> names = new ArrayList<AreaData>();

		// Same ordering as CityNames, but rows of all levels are kept.
		Cursor cursor = database.rawQuery("SELECT * FROM area ORDER BY First",
				null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
			areaData.setAreaLevel(cursor.getString(cursor
					.getColumnIndex("AreaLevel")));

			areaData.setID(cursor.getString(cursor.getColumnIndex("_ID")));
			areaData.setParentID(cursor.getString(cursor
					.getColumnIndex("ParentID")));
			areaData.setName(cursor.getString(cursor.getColumnIndex("Name")));
			areaData.setSimpleName(cursor.getString(cursor
					.getColumnIndex("SimpleName")));
			areaData.setJianPin(cursor.getString(cursor.getColumnIndex("JianPin")));
			areaData.setFirst(cursor.getString(cursor.getColumnIndex("First")));
			areaData.setMatchWords(cursor.getString(cursor
					.getColumnIndex("MatchWords")));
			names.add(areaData);

		}
		cursor.close();
		return names;
	}


	private PopupWindow makePopupWindow(final Context cx){
		final PopupWindow window = new PopupWindow(cx);

		window.setContentView(contentView);

		country.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				// The chosen city becomes the parent for the next reload. For example, when the
				// user stops on a city with ID 123, upRunnable sends HCML_DATA and
				// getItemListCityParentID fills the district wheel with rows whose ParentID is
				// "123".
				setScrollingGicomData(mCountrList.get(newValue).getName(), mCountrList.get(newValue).getID());
				citieyName = mCountrList.get(newValue).getName();
				cityID = mCountrList.get(newValue).getID();
				//存储城市ID
				edit.putString("cityID", mCountrList.get(newValue).getID());
				edit.commit();
			}
		});

		country.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
				// Removing the pending run while the user drags means the reload happens once,
				// after the wheel stops.
				handlers.removeCallbacks(upRunnable);
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				handlers.post(upRunnable);
			}
		});

		ccity.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue indexes mCCitiesList, so that list must already hold the entries the
				// wheel shows.
				ccityName = mCCitiesList.get(newValue).getName();
				ccityID = mCCitiesList.get(newValue).getID();
				Log.i("sampleuser_ccityID", ccityID+"------");

			}
		});

		ccity.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

				scrolling = true;
				handlers.removeCallbacks(upRunnable);
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				// Stopping the district wheel only refreshes the summary; it posts no reload,
				// because no wheel depends on the district.
				tv.setText(contierName + "-" + citieyName + "-" + ccityName);
			}
		});

		button_ok = (Button) contentView.findViewById(R.id.button_ok);
		button_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each value is concatenated with "", so a field that was never set is sent as the
				// text "null".
				tv.setText(contierName + "-" + citieyName + "-" + ccityName);
				Intent intent_index = new Intent();
				Log.i("sampleuserID", ccityID+"------");
				intent_index.putExtra("contierName",contierName+"");
				intent_index.putExtra("ccityID",ccityID+"");
				intent_index.putExtra("cityID",cityID+"");
				intent_index.putExtra("citieyName",citieyName+"");
				intent_index.putExtra("ccityName",ccityName+"");
				intent_index.putExtra("type","SelectProvinceOrCityNewActivity");
				intent_index.putExtra("tv", tv.getText().toString()+"");
				intent_index.setClass(SelectProvinceOrCityNewActivity.this, IndexActivity.class);
				startActivity(intent_index);
				finish();
				Log.e("sampleuser_tv_TAB>>", tv.getText().toString()+"---");
				window.dismiss();
			}
		});

		// Full screen width and half its height; both come from the display size read in initView.
		window.setWidth(width);
		window.setHeight(height/2);
		// Focusable so that the popup gets key and touch input while it is shown.
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true); 
		return window;
	}


	/**
	 * Written only by setScrollingGicomData and read by the handler, which passes both values to
	 * the list builders.
	 */
	private String selectedAreaName;

	private String CCitiesListParentID;

	/**
	 * isMunicipality is true only for 北京市, 上海市, 天津市 and 重庆市; for these getItemListCity lists the row with
	 * that name instead of its children. A null in either argument nulls both fields, which sends
	 * the next handler message to getItemListCityDataNull.
	 */
	public void setScrollingGicomData(String areaName,String _ID){
		if(areaName!=null&&_ID!=null){
			if("北京市".equals(areaName)){
				isMunicipality = true;
			}else if("上海市".equals(areaName)){
				isMunicipality = true;
			}else if("天津市".equals(areaName)){
				isMunicipality = true;
			}else if("重庆市".equals(areaName)){
				isMunicipality = true;
			}else{
				isMunicipality = false;
			}
			selectedAreaName = areaName;
			CCitiesListParentID = _ID;
		}else{
			selectedAreaName = null;
			CCitiesListParentID = null;
		}
	}

	@SuppressLint("NewApi")
	public void getItemListCity(String areaName,String _ID){
		// Both branches start the list with the same "全部" row; clearing first keeps rows from the
		// previous province from being kept.
		if (mCountrList != null
				&& (!mCountrList.isEmpty())) {
			mCountrList.clear();
			AreaData mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCountrList.add(mAreaData);
		}else{
			AreaData	mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCountrList.add(mAreaData);
		}

		// If mCityNames is empty, the list keeps only "全部", the adapter is not notified and the
		// selection fields keep their old values.
		if (mCityNames != null && (!mCityNames.isEmpty())) {
			for (int i = 0; i < mCityNames.size(); i++) {
				AreaData mAreaData = new AreaData();
				// For a municipality, the province row itself becomes the single city. Choosing it
				// on the wheel sets isMunicipality again and lists that row's children as
				// districts.
				if(isMunicipality){
					if(areaName.equals(mCityNames.get(i).getName())&&"北京市".equals(areaName)){
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCountrList.add(mAreaData);
					}else if(areaName.equals(mCityNames.get(i).getName())&&"上海市".equals(areaName)){
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCountrList.add(mAreaData);
					}else if(areaName.equals(mCityNames.get(i).getName())&&"天津市".equals(areaName)){
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCountrList.add(mAreaData);
					}else if(areaName.equals(mCityNames.get(i).getName())&&"重庆市".equals(areaName)){
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCountrList.add(mAreaData);
					}else if(areaName.equals(mCityNames.get(i).getName())&&"河北省".equals(areaName)){
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCountrList.add(mAreaData);
					}
				} else{
					// Only direct children of _ID are added, so rows nested deeper under the
					// province do not appear in this wheel.
					if(_ID.equals(mCityNames.get(i).getParentID())){
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCountrList.add(mAreaData);
					}
				}
			}
			// Notified after the whole list is filled, so the wheel reads the final count once.
			countriesAdapter.notifyDataChanged();
			if(mCountrList != null
					&& (!mCountrList.isEmpty())){
				// Entry 0 is the "全部" row, so the default city selection is "全部" with ID "000".
				citieyName = mCountrList.get(0).getName();  
				cityID = mCountrList.get(0).getID();
				getItemListCityParentID(mCountrList.get(0).getName()+"",mCountrList.get(0).getID()+"");
			}else{
				getItemListCityParentID(null,null);
			}
		}
	}

	/**
	 * areaName is not read; only _ID filters the rows. A null or empty _ID leaves just the "全部"
	 * row. ccityName and ccityID take entry 0, which is always that row.
	 */
	public void getItemListCityParentID(String areaName,String _ID){
		if (mCCitiesList != null
				&& (!mCCitiesList.isEmpty())) {
			mCCitiesList.clear();
			AreaData mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCCitiesList.add(mAreaData);
		}else{
			AreaData	mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCCitiesList.add(mAreaData);
		}

		if (mCityNames != null && (!mCityNames.isEmpty())) {
			for (int i = 0; i < mCityNames.size(); i++) {
				// The check sits inside the loop, so a null or empty _ID still scans every row but
				// adds nothing.
				if(_ID!=null&&_ID.length()!=0){

					if(_ID.equals(mCityNames.get(i).getParentID())){
						AreaData mAreaData = new AreaData();
						mAreaData.setID(mCityNames.get(i).getID());
						mAreaData.setParentID(mCityNames.get(i).getParentID());
						mAreaData.setName(mCityNames.get(i).getName());
						mCCitiesList.add(mAreaData);
					}
				}
			}

			// The district wheel is notified even when only "全部" remains.
			ccitiesAdapter.notifyDataChanged();

			if(mCCitiesList != null
					&& (!mCCitiesList.isEmpty())){
				ccityName = mCCitiesList.get(0).getName();
				ccityID = mCCitiesList.get(0).getID();
			}
		}
	}

	/**
	 * Fallback used when the selection fields are null: it clears one list whose head is the
	 * "全部"/"000" row, trying the city list first, then puts the "-----" placeholder with empty IDs
	 * into any list left empty. After a province tap, only mCountrList is cleared, so ccityName
	 * becomes "全部".
	 */
	public void getItemListCityDataNull(){
		AreaData mAreaData = new AreaData();

		// Both lists are read at index 0 without a size check, so each must hold at least one
		// entry when this runs.
		if("全部".equals(mCountrList.get(0).getName())&&"000".equals(mCountrList.get(0).getID())){ 
			mCountrList.clear();
		}else if("全部".equals(mCCitiesList.get(0).getName())&&"000".equals(mCCitiesList.get(0).getID())){
			mCCitiesList.clear();
		}


		if(mCountrList != null
				&& mCountrList.isEmpty()){ //  返回 true 为空
			mAreaData.setID("");
			mAreaData.setParentID("");
			mAreaData.setName("-----");
			// The same AreaData instance is added to whichever list is empty, so if both are empty
			// they share one placeholder object.
			mCountrList.add(mAreaData);
		}else{
			// When the list is kept, the selection takes its first entry's name but keeps the old
			// cityID.
			citieyName = mCountrList.get(0).getName();
		}

		if(mCCitiesList != null
				&& mCCitiesList.isEmpty()){ //  返回 true 为空
			mAreaData.setID("");
			mAreaData.setParentID("");
			mAreaData.setName("-----");
			mCCitiesList.add(mAreaData);
		}else{
			ccityName = mCCitiesList.get(0).getName();
		}
	}

	private void setAdapter(List<AreaData> list) {
		// A null list leaves the previous adapter in place, together with its letter index.
		if(list!=null){
			adapter = new ListAdapter(this, list);
			mCityLit.setAdapter(adapter);
		}
	}

	// 初始化首字母提示框
	private void initOverlay() {
		// Inflates a separate overlay and adds it to the window as a translucent view that takes
		// neither touches nor focus; this replaces the overlay that initView found in the layout.
		overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	private class LetterListViewListener implements
	MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters missing from alphaIndexer are ignored, so touching a letter that no row
			// starts with does not scroll the list.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mCityLit.setSelection(position);
				// sections holds a value at every position stored in alphaIndexer, because the
				// constructor fills both at the same positions.
				overlay.setText(sections[position].toUpperCase());
				overlay.setVisibility(View.VISIBLE);
				// Removing the pending hide first restarts the 1500 ms timer on each new letter,
				// so the overlay stays visible while the finger moves.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}

	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Adapter for the letter-indexed list; its constructor also builds the shared alphaIndexer and
	 * sections from the list it is given.
	 */
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<AreaData> list;

		public ListAdapter(Context context, List<AreaData> list) {

			this.inflater = LayoutInflater.from(context);
			this.list = list;
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];

			// For First values [a, a, b], alphaIndexer becomes {a=0, b=2} and sections becomes [a,
			// null, b]; if a letter came back later in an unsorted list, its later start would
			// replace the earlier position.
			for (int i = 0; i < list.size(); i++) {
				// 当前汉语拼音首字母
				String currentStr = list.get(i).getFirst();
				// 上一个汉语拼音首字母
				String previewStr = (i - 1) >= 0 ? list.get(i - 1).getFirst() : " ";
				if (!previewStr.equals(currentStr)) {
					String name = list.get(i).getFirst();
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The list shows SimpleName, while the wheels and the selection use Name.
			holder.name.setText(list.get(position).getSimpleName());
			// 当前汉语拼音首字母

			String currentStr = list.get(position).getFirst();
			// 前面Grid的汉语拼音首字母
			String previewStr = (position - 1) >= 0 ? list.get(position - 1)
					.getFirst() : " ";
			// The letter header is shown only on the first row of each run of equal First values;
			// a null First makes toUpperCase throw inside the try, and the exception is printed.
			if (!previewStr.equals(currentStr)) {
				try {
					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr.toUpperCase());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			} else {
				// Hiding the header explicitly matters because recycled rows may still show a
				// header from an earlier position.
				holder.alpha.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView alpha;
			TextView name;
		}

	}

	/**
	 * Maps each first letter to the list position where its run starts; sections is indexed by
	 * list position and has a value only at those starts.
	 */
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的GRID位置
	private String[] sections;// 存放存在的汉语拼音首字母

	private TextView overlay;// 对话框首字母textview

	// 点击省份后加载其下的市、区县数据
	class CityListOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// Dropping the pending run and setting mProvinceChanged before posting makes the next run
			// rebuild both wheels for the tapped province. contierName is set only here.
			handlers.removeCallbacks(upRunnable);
			mProvinceChanged = true;
			// pos indexes CityNamesNew, the list the adapter displays, so the tapped row and the
			// stored province match.
			contierName = CityNamesNew.get(pos).getName();
			setScrollingGicomData(CityNamesNew.get(pos).getName(),CityNamesNew.get(pos).getID());
			handlers.post(upRunnable);
		}
	}

	/**
	 * 根据按下的键key 以及发出的行为event做出 相应的处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//参数keyCode：要处理的按键
		//参数event：按键事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The remove and clear are committed together, which empties the whole preference
			// file, including "currentCityLocation" and "cityID".
			edit.remove("cityModel");
			sp.edit().clear();
			edit.clear();
			edit.commit();

			Intent intent_back = new Intent(SelectProvinceOrCityNewActivity.this,
					IndexActivity.class);			
			startActivity(intent_back);
			finish();
		}
		// The back event still goes to the superclass after this activity has been finished.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Plain holder of four strings whose toString prints all of them; in this class it is only the
	 * element type of mCountryList.
	 */
	class WheelDataCity {
		private String id;
		private String city_ID;
		private String parentID;
		private String name; // 城市名
		public WheelDataCity() {
		} 

		public WheelDataCity(String id, String city_ID,String parentID, String name) {
			super();
			this.id = id;
			this.city_ID = city_ID;
			this.parentID = parentID;
			this.name = name;
		}

		@Override
		public String toString() {
			return "WheelDataCity [id=" + id + ", city_ID=" + city_ID
					+ ", parentID=" + parentID + ", name=" + name + "]";
		}

		public String getCity_ID() {
			return city_ID;
		}

		public void setCity_ID(String city_ID) {
			this.city_ID = city_ID;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getParentID() {
			return parentID;
		}

		public void setParentID(String parentID) {
			this.parentID = parentID;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
