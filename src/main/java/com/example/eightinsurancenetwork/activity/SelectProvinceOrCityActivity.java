/*
 * Lets the user choose a province from an alphabetically indexed list, then a city and a district
 * on two wheels in a half-screen popup, and opens SearchResultActivity with the choice. initView
 * opens area.db once and loads every area row into mCityNames and the AreaLevel "1" rows, sorted
 * by First, into CityNamesNew for the list. The two wheels draw from mCountrList and mCCitiesList,
 * which their adapters hold by reference. A list click or a finished city-wheel scroll posts
 * upRunnable to handlers, whose message rebuilds one or both lists by ParentID and shows the
 * popup. Meanwhile a Baidu LocationClient writes the current city into a label and into
 * SharedPreferences, and the back key empties that preferences file before going to IndexActivity.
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

/**
 * 
 * @notes：选择省份和城市
 */
public class SelectProvinceOrCityActivity extends Activity {
	private ListView mCityLit;
	private Context mContext;
	private MyLetterListView letterListView;
	private ArrayList<AreaData> CityNames;
	/**
	 * Every row of the area table, unfiltered and unsorted; both wheel rebuilds scan it for a
	 * matching ParentID or Name, so its row order is the order items appear on the wheels.
	 */
	private ArrayList<AreaData> mCityNames;
	private TextView overlay;
	private BaseAdapter adapter;
	/**
	 * Maps each First letter to the list position of its first row; ListAdapter rebuilds it, and
	 * the letter side bar reads it when touched.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Indexed by list position, holding the letter only where a new First run begins and null at
	 * every other position.
	 */
	private String[] sections;
	/**
	 * Main-thread handler used only to hide the letter overlay after a delay; wheel data goes
	 * through handlers instead.
	 */
	private Handler handler;
	private OverlayThread overlayThread;
	/**
	 * Opened in initView and closed in onDestroy; every query method reads through it, so they can
	 * only run between those two points.
	 */
	private SQLiteDatabase database;

	private PopupWindow popupWindow; //戴起三级联动的时候PopupWindow对象
	private View contentView;//从占位View
	
	/**
	 * Lists the cities of the chosen province, backed by mCountrList; ccity lists districts from
	 * mCCitiesList.
	 */
	private WheelView country;
	private WheelView city;
	private WheelView ccity;
	
	private Button button;
	private Button button_ok;
	/**
	 * Popup header of the form province-city-district, rewritten after every handler message,
	 * every district-wheel stop and the confirm tap.
	 */
	private TextView tv;
	private CountryAdapter countriesAdapter;
	private CountryAdapter ccitiesAdapter;
	
	private ImageView returnTheArrow;
	int width,height;
	RelativeLayout test_pop_layout;
	private TextView currentCity_location=null;
	public LocationClient mLocationClient=null;
	public MyLocationListenner myListener=new MyLocationListenner();
	/**
	 * Private preferences file holding currentCityLocation and cityID; the back key clears all of
	 * it.
	 */
	private SharedPreferences  sp;
	private SharedPreferences.Editor edit;
	
	
	/**
	 * The order matters: initView opens the database and builds the popup with its listeners
	 * first, and the location label is looked up before start(), so the first location callback
	 * has a view to write to.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province_or_city_new);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//不自动弹出键盘
		mContext = SelectProvinceOrCityActivity.this;
		sp=this.getSharedPreferences("SelectProvinceOrCity_location", Activity.MODE_PRIVATE);
		edit = sp.edit();
		initView();
		initClick();
		//定位
		mLocationClient=new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		currentCity_location=(TextView) findViewById(R.id.currentCity_location);
		setLocationOption();
	    mLocationClient.start();
	
	}
	
	/**
	 * Each MangerDbNew open/close pair finishes before area.db is opened from DBManager.DB_PATH,
	 * and mCityNames is read right after the open. makePopupWindow comes last because it attaches
	 * listeners to contentView, country and ccity and sizes itself from width and height, all
	 * assigned above it.
	 */
	public void initView(){
		returnTheArrow=(ImageView) findViewById(R.id.returnTheArrow);
		overlay = (TextView) findViewById(R.id.overlay);
		mCityLit = (ListView) findViewById(R.id.city_list);

		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		MangerDbNew dbManager = new MangerDbNew(this);
		dbManager.openDateBase();
		dbManager.closeDatabase();
		database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
				+ "/" + "area.db", null);
		mCityNames = getCityNames();

		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		alphaIndexer = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		Display display = this.getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();

		MangerDbNew dbManger = new MangerDbNew(this);
		dbManger.openDateBase();
		dbManger.closeDatabase();
		test_pop_layout=(RelativeLayout) findViewById(R.id.test_pop_layout);
		// This same list feeds the ListView adapter and CityListOnItemClick, so a clicked position
		// indexes it directly.
		CityNamesNew=CityNames();
		setAdapter(CityNamesNew);
		
		mCityLit.setOnItemClickListener(new CityListOnItemClick());
		
		contentView = LayoutInflater.from(this).inflate(R.layout.cities_layout, null);
		tv=(TextView) contentView.findViewById(R.id.tv_cityName);
		///联动下拉三级列表滚轮
		country = (WheelView) contentView.findViewById(R.id.country);
		countriesAdapter = new CountryAdapter(this,true);
		// The adapter keeps a reference to mCountrList, so later clear and add calls on that list
		// appear after notifyDataChanged without another setDataList call.
		countriesAdapter.setDataList(mCountrList);
		country.setViewAdapter(countriesAdapter);

		ccity = (WheelView) contentView.findViewById(R.id.ccity);
		ccitiesAdapter = new CountryAdapter(this,true);
		ccitiesAdapter.setDataList(mCCitiesList);
		ccity.setViewAdapter(ccitiesAdapter);

		
		popupWindow = makePopupWindow(this);
		int[] xy = new int[2];
		test_pop_layout.getLocationOnScreen(xy);
		
	}
	/**
	 * The back arrow only finishes; unlike the back key it leaves the preferences file untouched.
	 */
	public void initClick(){
		returnTheArrow.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 友盟统计调用onPageStart函数和onPageEnd函数
	 */
	private final String mPageName = "SelectProvinceOrCityActivity";

	/**
	 * Umeng page and session tracking, paired with onPause through the same mPageName.
	 */
	@Override
	public void onResume() {
		super.onResume();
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
	 * Stops location updates, then closes area.db; nothing in this activity queries it afterwards.
	 */
	@Override
	public void onDestroy() {
		mLocationClient.stop();
		database.close();
		super.onDestroy();
	}
	
	/**
	 * Configures the client before onCreate calls start(): GPS on, address type "all", POI extras
	 * with up to 10 entries, and cached fixes disabled.
	 */
	private void setLocationOption() {
		LocationClientOption option=new LocationClientOption();
		option.setOpenGps(true);//打开GPS
		option.setServiceName("com.baidu.location.service_v2.9"); 
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setPriority(2);
		option.setPriority(1);
		option.setPoiNumber(10);
		option.disableCache(true);
		mLocationClient.setLocOption(option);
	
	}

	  /**
	   * Runs on each location fix: it shows the fix's city and commits the trimmed label text as
	   * currentCityLocation. Any exception, for instance from a null location, is dropped and
	   * leaves the label and preferences as they were.
	   */
	  public class MyLocationListenner implements BDLocationListener {
			@Override
			public void onReceiveLocation(BDLocation location) {
				try {

					currentCity_location.setText(location.getCity());

					edit.putString("currentCityLocation",currentCity_location.getText().toString().trim()).commit();

				} catch (Exception e) {

				}
			}
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Reads the whole area table ordered by Name and returns its AreaLevel "1" rows, each with all
	 * its columns copied into an AreaData.
	 */
	private ArrayList<AreaData> getSelectCityNames(String con) {
		ArrayList<AreaData> names = new ArrayList<AreaData>();
		String sql = "";
		Pattern p_str = Pattern.compile("[\\u4E00-\\u9FA5]+");
		Matcher m = p_str.matcher(con);
		if (m.find() && m.group(0).equals(con)) {
			sql = "SELECT * FROM area WHERE Name LIKE \"" + con
					+ "%\" ORDER BY Name";
		} else {
			sql = "SELECT * FROM area WHERE JianPin LIKE \"" + con
					+ "%\" ORDER BY JianPin";
		}

		Cursor cursor = database.rawQuery("SELECT * FROM area ORDER BY Name",
				null);
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
			areaData.setAreaLevel(cursor.getString(cursor
					.getColumnIndex("AreaLevel")));
			if ("1".equals(areaData.getAreaLevel().toString())) {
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
	/**
	 * Copies every column of every row; the result backs both wheels through getItemListCity and
	 * getItemListCityParentID.
	 */
	private ArrayList<AreaData> getCityNames() {
		ArrayList<AreaData> names = new ArrayList<AreaData>();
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
	/**
	 * Province list: AreaLevel "1" rows sorted by First, so rows with the same initial letter sit
	 * together, which ListAdapter needs to place exactly one letter header per run.
	 */
	private ArrayList<AreaData> CityNames() {
		ArrayList<AreaData> names = new ArrayList<AreaData>();
		Cursor cursor = database.rawQuery("SELECT * FROM area ORDER BY First",
				null);
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
			areaData.setAreaLevel(cursor.getString(cursor.getColumnIndex("AreaLevel")));
			if ("1".equals(areaData.getAreaLevel().toString())) {
				areaData.setID(cursor.getString(cursor.getColumnIndex("_ID")));
				areaData.setParentID(cursor.getString(cursor.getColumnIndex("ParentID")));
				areaData.setName(cursor.getString(cursor.getColumnIndex("Name")));
				areaData.setSimpleName(cursor.getString(cursor.getColumnIndex("SimpleName")));
				areaData.setJianPin(cursor.getString(cursor.getColumnIndex("JianPin")));
				areaData.setFirst(cursor.getString(cursor.getColumnIndex("First")));
				areaData.setMatchWords(cursor.getString(cursor
						.getColumnIndex("MatchWords")));
				names.add(areaData);
			}
		}
		cursor.close();
		return names;
	}
	
	private ArrayList<AreaData> CityNamesNew=new ArrayList<AreaData>();
	/**
	 * Same columns as getCityNames, but ordered by First, with no AreaLevel filter.
	 */
	private ArrayList<AreaData> getCityNamesNew() {
		ArrayList<AreaData> names = new ArrayList<AreaData>();
		Cursor cursor = database.rawQuery("SELECT * FROM area ORDER BY First",
				null);
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			AreaData areaData = new AreaData();
				areaData.setAreaLevel(cursor.getString(cursor.getColumnIndex("AreaLevel")));
				areaData.setID(cursor.getString(cursor.getColumnIndex("_ID")));
				areaData.setParentID(cursor.getString(cursor.getColumnIndex("ParentID")));
				areaData.setName(cursor.getString(cursor.getColumnIndex("Name")));
				areaData.setSimpleName(cursor.getString(cursor.getColumnIndex("SimpleName")));
				areaData.setJianPin(cursor.getString(cursor.getColumnIndex("JianPin")));
				areaData.setFirst(cursor.getString(cursor.getColumnIndex("First")));
				areaData.setMatchWords(cursor.getString(cursor
						.getColumnIndex("MatchWords")));
				names.add(areaData);
		}
		cursor.close();
		return names;
	}
	
	/**
	 * 用于显示三级联动的弹出框
	 */
	private PopupWindow makePopupWindow(Context cx) {
		// Must run after contentView, country, ccity, width and height are set. The listeners
		// added here read and write the selection fields that handlers also use.
		PopupWindow window;
		window = new PopupWindow(cx);
		window.setContentView(contentView);
		// Each step of the city wheel makes the city at newValue the current parent, so the next
		// HCML_DATA fills districts whose ParentID is that city's ID; landing on "全部" gives
		// ParentID "000". cityID is committed to preferences at once.
		country.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				setScrollingGicomData(mCountrList.get(newValue).getName()
						.toString(), mCountrList.get(newValue).getID()
						.toString());
				citieyName=mCountrList.get(newValue).getName().toString();
				cityID=mCountrList.get(newValue).getID().toString();
				edit.putString("cityID", mCountrList.get(newValue).getID().toString());
				edit.commit();
			}
		});
		// Starting a scroll cancels a pending run, so the wheels are not rebuilt mid-scroll.
		// Finishing posts one run, which sends HCML_DATA unless no run has cleared mProvinceChanged since
		// the last list click.
		country.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling=true;
				handlers.removeCallbacks(upRunnable);
			}
			
			public void onScrollingFinished(WheelView wheel) {
				scrolling=false;
				handlers.post(upRunnable);
			}
		});

		// Only records the district; the header is refreshed when scrolling stops.
		ccity.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				ccityName=mCCitiesList.get(newValue).getName().toString();
				ccityID=mCCitiesList.get(newValue).getID().toString();
				Log.i("devlog_ccityID", ccityID+"------");
			}
		});
		// Stopping this wheel posts no run, so the district list is left as is and only the header
		// text changes.
		ccity.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling=true;
				handlers.removeCallbacks(upRunnable);
			}
			
			public void onScrollingFinished(WheelView wheel) {
				scrolling=false;
				tv.setText(contierName+"-"+citieyName+"-"+ccityName);
			}
	});

		
		button_ok=(Button) contentView.findViewById(R.id.button_ok);
		// Each extra is concatenated with "", so a selection field that is still null arrives as
		// the text "null", not as a missing extra. typeSearch carries this activity's name; the
		// activity finishes and the popup is dismissed after the new screen is started.
		button_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setText(contierName+"-"+citieyName+"-"+ccityName);
					Intent intent_index = new Intent();
					Log.i("devlogID", ccityID+"------");
					intent_index.putExtra("contierName",contierName+"");
					intent_index.putExtra("ccityID", ccityID+"");
					intent_index.putExtra("cityID", cityID+"");
					intent_index.putExtra("citieyName", citieyName+"");
					intent_index.putExtra("ccityName", ccityName+"");
					intent_index.putExtra("typeSearch", "SelectProvinceOrCityActivity");
					
					intent_index.putExtra("tv", tv.getText().toString()+"");
					intent_index.setClass(SelectProvinceOrCityActivity.this, SearchResultActivity.class);
					SelectProvinceOrCityActivity.this.startActivity(intent_index);
					finish();
					Log.e("devlog_tv_TAB>>", tv.getText().toString()+"---");
					window.dismiss();

				}
			});
		// Sized to the full screen width and half the screen height.
		window.setWidth(width);
		window.setHeight(height / 2);
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		return window;
	}

	/**
	 * Posted to handlers, so it runs on the main thread and its 100 ms sleep happens there. After
	 * a province click mProvinceChanged is true, so this run sends HANL_DATA once (rebuild the city and
	 * district wheels) and clears the flag. Later runs, such as after the city wheel stops, send
	 * HCML_DATA and rebuild only the district wheel.
	 */
	Runnable upRunnable = new Runnable() {
		// Runs only through handlers.post, so the 100 ms sleep blocks the main thread each time it
		// runs.
		@Override
		public void run() {
			try {
				Thread.sleep(100);
				Message msg = handlers.obtainMessage();
				if(!mProvinceChanged){
					msg.what = HCML_DATA;
				}else{
					msg.what = HANL_DATA;	
					mProvinceChanged=false;
				}
				handlers.sendMessage(msg);
			} catch (Exception e) {
				// An interrupted sleep ends here and sends HANL_SHIB, which shows the error toast
				// instead of rebuilding the wheels.
				if (handlers != null) {
					handlers.sendEmptyMessage(HANL_SHIB);
				}
				Log.e("", e.getMessage().toString());
			}
		}
	};
//	=============================================三级联动=============================================
	private List<WheelDataCity> mCountryList = new ArrayList<WheelDataCity>();
	
	/**
	 * City-wheel items. Index 0 is the "全部" item with ID "000" after every getItemListCity, and
	 * the city change listener indexes this list by wheel position.
	 */
	private List<AreaData> mCountrList = new ArrayList<AreaData>();
	/**
	 * District-wheel items, restarted from "全部"/"000" by every getItemListCityParentID.
	 */
	private List<AreaData> mCCitiesList = new ArrayList<AreaData>();

	/**
	 * Message codes for handlers: 1 rebuilds cities and districts, 2 rebuilds districts only, 0
	 * reports a failure.
	 */
	private final int HANL_DATA = 1;
	private final int HCML_DATA = 2;
	private final int HANL_SHIB= 0;
	/**
	 * Name and ID of the current parent area, set together by setScrollingGicomData: the clicked
	 * province, or the city the wheel last landed on.
	 */
	private String selectedAreaName;
	private String CCitiesListParentID;
	
	/**
	 * Selection handed on by the confirm button: contierName is the province, citieyName and
	 * cityID the city, ccityName and ccityID the district.
	 */
	private String cityID;
	private String ccityID;
	private String contierName;
	private String citieyName;
	private String ccityName;
	
	private boolean scrolling = false;
	/**
	 * True from a province click until upRunnable has sent HANL_DATA for it; it starts true and
	 * upRunnable clears it.
	 */
	private boolean mProvinceChanged = true;
	/**
	 * 异步加载数据滚轮    Handler+Message
	 */
	@SuppressLint("HandlerLeak")
	Handler handlers = new Handler() {
		// Runs on the main thread. Both data cases fall back to getItemListCityDataNull when no
		// parent is set. After any message, the failure toast included, the header is refreshed
		// and the popup is shown at the bottom of test_pop_layout.
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case HANL_DATA:
				
				if (selectedAreaName == null || CCitiesListParentID == null) {
					getItemListCityDataNull();
					countriesAdapter.notifyDataChanged();
				} else {
					getItemListCity(selectedAreaName + "", CCitiesListParentID + "");
				}
				break;

			case HCML_DATA:

				if (selectedAreaName == null || CCitiesListParentID == null) {
					getItemListCityDataNull();
					ccitiesAdapter.notifyDataChanged();
				} else {

					getItemListCityParentID(selectedAreaName + "", CCitiesListParentID
							+ "");
				}

				break;

			case HANL_SHIB:
				Toast.makeText(mContext, "报错！", Toast.LENGTH_LONG).show();
				break;
			}

			tv.setText(contierName+"-"+citieyName+"-"+ccityName);
			popupWindow.showAtLocation(test_pop_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,-height);
		}
	};

	/**
	 * Either selectedAreaName and CCitiesListParentID are both set or both are null, and the handler
	 * treats a null in either as no data. isMunicipality is recomputed on every call and read later by
	 * getItemListCity.
	 */
	public void setScrollingGicomData(String areaName, String _ID) {
		if (areaName != null && _ID != null) {
			// The four municipalities set the flag, which makes getItemListCity match on Name
			// instead of ParentID.
			if("北京市".equals(areaName)){
				isMunicipality=true;
			}else if("上海市".equals(areaName)){
				isMunicipality=true;
			}else if("天津市".equals(areaName)){
				isMunicipality=true;
			}else if("重庆市".equals(areaName)){
				isMunicipality=true;
			}else{
				isMunicipality=false;
			}
			selectedAreaName = areaName;
			CCitiesListParentID = _ID;
		} else {
			selectedAreaName = null;
			CCitiesListParentID = null;
		}
	}
	
	/**
	 * Only setScrollingGicomData writes it, so the last area passed there decides which matching
	 * rule the next city rebuild uses.
	 */
	boolean isMunicipality=false;
	/**
	 * 获取城市信息 市级
	 */
	@SuppressLint("NewApi")
	public void getItemListCity(String areaName, String _ID) {
		// Every call restarts the city list from a single "全部"/"000" item, so repeated calls never
		// stack items. If mCityNames is empty it returns with only that item and without notifying
		// the adapter.
		AreaData mAreaData = null;
		if (mCountrList == null || mCountrList.isEmpty()) {
			mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCountrList.add(mAreaData);
		} else {
			mCountrList.clear();
			mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCountrList.add(mAreaData);
		}

		if (mCityNames == null || mCityNames.isEmpty()) {
			return;
		} else {
			for (int i = 0; i < mCityNames.size(); i++) {
				mAreaData = new AreaData();
				// isMunicipality is true only for the four municipalities named in setScrollingGicomData. In
				// that case only the row whose Name equals areaName is added, so the wheel shows
				// "全部" plus the municipality itself. Otherwise every row whose ParentID equals _ID
				// is added.
				if(isMunicipality){
					if (areaName.equals(mCityNames.get(i).getName().toString()) && "北京市".equals(areaName)) {
						mAreaData.setID(mCityNames.get(i).getID().toString());
						mAreaData.setParentID(mCityNames.get(i).getParentID().toString());
						mAreaData.setName(mCityNames.get(i).getName().toString());
						mCountrList.add(mAreaData);
				}else if (areaName.equals(mCityNames.get(i).getName().toString()) && "上海市".equals(areaName)) {
					mAreaData.setID(mCityNames.get(i).getID().toString());
					mAreaData.setParentID(mCityNames.get(i).getParentID().toString());
					mAreaData.setName(mCityNames.get(i).getName().toString());
					mCountrList.add(mAreaData);
				}else if (areaName.equals(mCityNames.get(i).getName().toString()) && "天津市".equals(areaName)) {
					mAreaData.setID(mCityNames.get(i).getID().toString());
					mAreaData.setParentID(mCityNames.get(i).getParentID().toString());
					mAreaData.setName(mCityNames.get(i).getName().toString());
					mCountrList.add(mAreaData);
				}else if (areaName.equals(mCityNames.get(i).getName().toString()) && "重庆市".equals(areaName)) {
					mAreaData.setID(mCityNames.get(i).getID().toString());
					mAreaData.setParentID(mCityNames.get(i).getParentID().toString());
					mAreaData.setName(mCityNames.get(i).getName().toString());
					mCountrList.add(mAreaData);
				}else if (areaName.equals(mCityNames.get(i).getName().toString()) && "河北省".equals(areaName)) {
					mAreaData.setID(mCityNames.get(i).getID().toString());
					mAreaData.setParentID(mCityNames.get(i).getParentID().toString());
					mAreaData.setName(mCityNames.get(i).getName().toString());
					mCountrList.add(mAreaData);
				}
				}else{
					// A province that is not a municipality lists its direct children: for _ID
					// "P", each row whose ParentID equals "P" follows "全部" in table order.
					if (_ID.equals(mCityNames.get(i).getParentID().toString())) {
						mAreaData.setID(mCityNames.get(i).getID().toString());
						mAreaData.setParentID(mCityNames.get(i).getParentID().toString());
						mAreaData.setName(mCityNames.get(i).getName().toString());
						mCountrList.add(mAreaData);
					}
				}
			}
			countriesAdapter.notifyDataChanged();
			// Index 0 is always the "全部" entry here, so citieyName becomes "全部", cityID "000",
			// and the district wheel is filled from rows whose ParentID is "000".
			if (mCountrList != null && !mCountrList.isEmpty()) {
				citieyName=mCountrList.get(0).getName();
				cityID=mCountrList.get(0).getID();
				getItemListCityParentID(
						mCountrList.get(0).getName() + "", mCountrList
								.get(0).getID()
								+ "");
			} else {
				getItemListCityParentID(null, null);
			}
		}

	}

	/**
	 * 获取城市信息区县级
	 */
	public void getItemListCityParentID(String areaName, String _ID) {
		// Restarts the district list from a single "全部"/"000" item. A null or empty _ID adds
		// nothing more, so only that item remains; areaName plays no part in the matching.
		AreaData mAreaData = null;
		if (mCCitiesList == null || mCCitiesList.isEmpty()) {
			mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCCitiesList.add(mAreaData);
		} else {
			mCCitiesList.clear();
			mAreaData = new AreaData();
			mAreaData.setName("全部");
			mAreaData.setID("000");
			mCCitiesList.add(mAreaData);
		}

		if (mCityNames == null || mCityNames.isEmpty()) {
			return;
		} else {

			for (int i = 0; i < mCityNames.size(); i++) {
				if (_ID != null && _ID.length() != 0) {
					// getParentID() is compared without toString, so a row with a null ParentID
					// simply does not match.
					if (_ID.equals(mCityNames.get(i).getParentID())) {
						mAreaData = new AreaData();
						mAreaData.setID(mCityNames.get(i).getID().toString());
						mAreaData.setParentID(mCityNames.get(i).getParentID()
								.toString());
						mAreaData.setName(mCityNames.get(i).getName().toString());
						mCCitiesList.add(mAreaData);
					}
				}
			}
			ccitiesAdapter.notifyDataChanged();
			// Each rebuild resets the district selection to its first item, "全部" with ID "000".
			if (mCCitiesList != null && !mCCitiesList.isEmpty()) {
				ccityName=mCCitiesList.get(0).getName();
				ccityID=mCCitiesList.get(0).getID();
			}
		}

	}

	/**
	 * 数据为空情况处理
	 */
	public void getItemListCityDataNull() {
		// Needs mCountrList to be non-empty, since its get(0) is read first; mCCitiesList.get(0)
		// is read only when the city list does not start with "全部"/"000". At most one list is
		// cleared; then an empty list gets a "暂无数据" placeholder with empty IDs, and a list that
		// still has items sets citieyName or ccityName from its first item. If both lists are
		// empty, the one placeholder object goes into both.
		AreaData mAreaData = new AreaData();
		if("全部".equals(mCountrList.get(0).getName())&&"000".equals(mCountrList.get(0).getID())){
			mCountrList.clear();
		}else if("全部".equals(mCCitiesList.get(0).getName())&&"000".equals(mCCitiesList.get(0).getID())){
			mCCitiesList.clear();
		}
		if (mCountrList != null && mCountrList.isEmpty()) {
			mAreaData.setID("");
			mAreaData.setParentID("");
			mAreaData.setName("暂无数据");
			mCountrList.add(mAreaData);
		} else {
			citieyName=mCountrList.get(0).getName().toString();
		
		}
		if (mCCitiesList != null && mCCitiesList.isEmpty()) {
			mAreaData.setID("");
			mAreaData.setParentID("");
			mAreaData.setName("暂无数据");
			mCCitiesList.add(mAreaData);
		}else{
			ccityName=mCCitiesList.get(0).getName().toString();
		}
	}
	

	
	/**
	 * 创建城市一级数据集合
	 * 
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {

		/**
		 * Holds the list passed to setDataList, not a copy, so the wheel shows whatever that list
		 * holds when it redraws.
		 */
		private List<AreaData> mList = new ArrayList<AreaData>();

		protected CountryAdapter(Context context,boolean isMunicipality) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);
		}

		public void setDataList(List<AreaData> mList) {
			this.mList = mList;
		}

		/**
		 * Fires the change event, then the invalidate event, so the wheel redraws after its
		 * backing list was rebuilt in place.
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
			return mList.size();
		}

		/**
		 * The index comes from the wheel and must be below getItemsCount; the row text is the
		 * AreaData name.
		 */
		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index).getName().toString();
		}
	}

	/**
	 * Plain holder of id, city_ID, parentID and name, with a toString for logging.
	 */
	class WheelDataCity {
		private String id;
		private String city_ID;
		private String parentID;
		private String name;

		public WheelDataCity() {
		}

		public WheelDataCity(String id, String city_ID, String parentID,
				String name) {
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
	
//	=============================================三级联动=============================================
	class CityListOnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
			// Cancels any run still pending from wheel scrolling. Setting mProvinceChanged then makes the
			// next run rebuild both wheels for the clicked province. pos indexes CityNamesNew, the
			// same list given to the ListView adapter.
			handlers.removeCallbacks(upRunnable);
			mProvinceChanged=true;
				// contierName, the province part of the header and of the confirm extras, is set
				// only here.
				contierName=CityNamesNew.get(pos).getName().toString();
				setScrollingGicomData(CityNamesNew.get(pos).getName().toString(), CityNamesNew.get(pos).getID().toString());
				handlers.post(upRunnable);
		}
	}
	/**
	 * A null list leaves the ListView without an adapter and the letter index unbuilt.
	 */
	private void setAdapter(List<AreaData> list) {
		if (list != null) {
			adapter = new ListAdapter(this, list);
			mCityLit.setAdapter(adapter);
		}
	}

	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<AreaData> list;

		public ListAdapter(Context context, List<AreaData> list) {
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			// Rebuilds the shared letter index from the list it is given. Example: Firsts A, A, B
			// give alphaIndexer {A=0, B=2} and sections [A, null, B]. The list must be sorted by
			// First; a letter that appears in two separate runs would map only to the later run.
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int index = 0; index < list.size(); index++) {
				// 当前汉语拼音首字母
				String currentStr = list.get(index).getFirst();
				// 上一个汉语拼音首字母，如果不存在为“ ”
				String previewStr = (index - 1) >= 0 ? list.get(index - 1)
						.getFirst() : " ";
				if (!previewStr.equals(currentStr)) {
					String name = list.get(index).getFirst();
					alphaIndexer.put(name, index);
					sections[index] = name;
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
			// Reuses row views through ViewHolder. A row shows its uppercased letter header only
			// when its First differs from the previous row's, and the first row is compared with "
			// ". The row text is SimpleName.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item, null);
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.name.setText(list.get(position).getSimpleName());
			// Current Char
			String currentStr = list.get(position).getFirst();
			// Previous Char
			String previewStr = (position - 1) >= 0 ? list.get(position - 1)
					.getFirst() : " ";
			if (!previewStr.equals(currentStr)) {
				try {
					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(currentStr.toUpperCase());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

			} else {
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
	 * 弹出Overlay布局
	 * 
	 */
	private void initOverlay() {
		// Inflates a new overlay and adds it as its own window that takes no focus or touches, so
		// input passes to the activity beneath; it replaces the overlay taken from the layout in
		// initView.
		LayoutInflater inflater = LayoutInflater.from(this);
		overlay = (TextView) inflater.inflate(R.layout.overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlay, lp);
	}

	/**
	 * Scrolls the list to the first row of the touched letter and flashes that letter in the
	 * overlay; letters with no rows are ignored. Removing the pending hide first means each new
	 * touch restarts the timer.
	 */
	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				mCityLit.setSelection(position);
				overlay.setText(sections[position].toUpperCase());
				overlay.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1500);
			}
		}

	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {
		/**
		 * Posted to the main handler, not started as a thread, so it can change the overlay view
		 * directly.
		 */
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}

//	监听回退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// On commit, the editor applies clear() before the removal, so the whole preferences
			// file is emptied, currentCityLocation and cityID included, not just cityModel. After
			// IndexActivity is started and this activity finishes, the back event still goes on to
			// super.
			if (keyCode == KeyEvent.KEYCODE_BACK) {//当按返回键
				//首先删除缓存中的cityModel
				edit.remove("cityModel");
				sp.edit().clear();
				edit.clear();
				edit.commit();
				Intent intent_back = new Intent(SelectProvinceOrCityActivity.this, IndexActivity.class);
				startActivity(intent_back);
				finish();
			}
		return super.onKeyDown(keyCode, event);
	}
	
}
