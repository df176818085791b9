/*
 * Shows the company search results for a keyword and a place, and pages through them with
 * pull-to-refresh and load-more. onCreate reads the place saved in shared preferences and the
 * intent extras, picks the first matching launch case, and sends one GET request for page 1
 * through HttpGetSearch. Refresh and load-more gestures go through loadData to moHandler, which
 * resets or advances currentPage, repeats the same case choice and calls HttpGetSearch (replace)
 * or HttpGetSearchAddll (append). Responses are parsed with Gson into Datainfo and shown through
 * SearchResultDataAdapter. When the first response has no data array and no adapter was set
 * before, a single-message SearchResultAdapterNoSearch is shown instead.
 */
package com.example.eightinsurancenetwork.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.SearchResultAdapter;
import com.example.eightinsurancenetwork.adapter.SearchResultAdapterNoSearch;
import com.example.eightinsurancenetwork.adapter.SearchResultDataAdapter;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.listview.CustomListView;
import com.example.eightinsurancenetwork.model.DataList;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.example.eightinsurancenetwork.url.HttpUrlAddress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/***
 * 搜索值 后的跳转页面
 */
public class SearchResultActivity extends Activity { 
	/**
	 * The two *_FINISH values are the Message.what codes that moHandler switches on. REFRESH_DATA
	 * and LOAD_DATA are the request kinds passed to loadData, which maps 0 to 21 and 1 to 20.
	 */
	private static final int LOAD_DATA_FINISH = 20;
	private static final int REFRESH_DATA_FINISH = 21;
	private static final int REFRESH_DATA = 0;
	private static final int LOAD_DATA = 1;
	/**
	 * One Gson instance is shared by setJsonData and setJsonListData.
	 */
	Gson gson = new Gson();
	private TextView 		tv_chooceCity,						//选择好的城市位置显示
							searchList_click;   						//输入框旁边的文字显示
	/**
	 * onCreate fills these strings once. The search icon listener and moHandler read them again to
	 * repeat onCreate's case choice. values is the home page header text, which is split on "-"
	 * into country, city and county.
	 */
	private String 			IndexCitiey,						//(页面)市
							IndexCountry,						//(页面)国家
							IndexCitys,							//(页面)选择的城市
							location,						    //地理定位的城市
							typeOk,								//接受选择城市后返回的值
							typeSearch,							//接受选择城市后返回的值
							citySimpleName,						//接受首页的值
							values,								//接收首页头部的类型           
							cityModelSimpleName,				//城市名(简写)
							currentCityLocation,
							mType,      						// 用来判断是否首页交来的
							cccityID_index,						//接收首页传来的ID值
							contierName_index,
							citieyName_index,
							ccityName_index,
							ccityID_index,
							cityID_index;						//接收首页传来的ID值
	/**
	 * The *Ok fields are filled only when typeOk names the picker screen, and the plain names only
	 * when typeSearch does. The *Search fields come from splitting values and stay null for the
	 * parts a shorter header lacks.
	 */
	private String 			ccityNameOk,//接受选择城市后返回的值
							contierNameOk,//接受选择城市后返回的值
							citieyNameOk,//接受选择城市后返回的值
							contierName,//接受选择城市后返回的值
							citieyName,//接受选择城市后返回的值
							ccityName,//接受选择城市后返回的值
							ccityID,//接受选择城市后返回的值
			
							contierNameSearch,//首页头部拆分出的值
							citieyNameSearch,//首页头部拆分出的值
							ccityNameSearch;//首页头部拆分出的值
	protected CustomListView mListView;
	private Context mContext;
	private final String mPageName="SearchResultActivity";
	private SharedPreferences sp;					//存值
	private SharedPreferences.Editor edit;			//存值的修改对象
	private ImageView 		searchResult_returnTheArrow,		//返回箭头
							iv_dropDownIcon,					//图册下拉的角标
							iv_SelectSearchResultKeywordImg;	//点击搜索的图标
	private LinearLayout	ll_chooceCityDropDownIcon;			//选择好城市后的三角小下拉图标
	private EditText 		ed_SelectSearchResultKeyword;		//输入框
	/**
	 * mdata is filled only by the POST keyword paths. data holds the last page parsed by the GET
	 * paths.
	 */
	private List<DataList.DataSearch> mdata;					//关键字搜索后的数据集合
	private List<Datainfo.data> data;							//选择城市搜索后的数据集合
	/**
	 * The message adapter is built at most once. Every response path checks adapter==null before
	 * creating it, so a later empty response no longer reaches this branch.
	 */
	private SearchResultAdapterNoSearch adapter;				//空数据适配
	private SearchResultAdapter mAdapter;
	/**
	 * setAdapterData replaces this adapter with a new one on each first-page response.
	 * searchResultGetAllData appends to it on load-more, so a load-more needs an earlier
	 * successful first page.
	 */
	private SearchResultDataAdapter dataAdapter;				//输入框有值后数据适配
	/**
	 * footering starts true and is not changed in this class, so LoadListener always reaches
	 * loadData(LOAD_DATA).
	 */
	private boolean footering = true;
	/**
	 * Page numbers start at 1. A refresh sets the page back to 1, a load-more adds one before its
	 * request, and a failed load-more takes one away.
	 */
	private int currentPage = 1;
	private ExitApplication application;
	//监听EditText输入栏
	@SuppressWarnings("unused")
	private TextWatcher textWatcher=new TextWatcher() {  
	    public void onTextChanged(CharSequence s, int start, int before,int count) {}  	  
	    public void beforeTextChanged(CharSequence s, int start, int count,int after) {}  	    
	    public void afterTextChanged(Editable s) {  
	    	//输入栏内后更新listview  有值搜索后的集合
	    	mdata=getSelectCityNames(ed_SelectSearchResultKeyword.getText().toString().trim());  
	        setAdapter(mdata);
	        //有值搜索后的集合
	        data=getSelctCityNamesData(ed_SelectSearchResultKeyword.getText().toString().trim());
	        setAdapterData(data);
	    }  
	};  
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		application = (ExitApplication) this.getApplication();
		// Adds this screen to the application's activity list through addActivity.
		application.addActivity(this);
		// Any exception in the setup below is printed and swallowed. Because initClick is the last
		// step in this try, an earlier throw leaves the click listeners unset.
		try {
			mContext=SearchResultActivity.this;
			initView();
			//存值
				sp=getSharedPreferences("SelectProvinceOrCity_location", Context.MODE_PRIVATE);
				edit=sp.edit();
				IndexCitys=sp.getString("IndexCitys", "");//城市名
				Log.i("zhangsan_IndexCitys", IndexCitys);
				IndexCitiey=sp.getString("IndexCitiey", "");//市
				IndexCountry=sp.getString("IndexCountry", "");//国家
				cityModelSimpleName=sp.getString("cityModelSimpleName", "");//城市名（简写）
				Log.i("zhangsan_cityModelmain_City", cityModelSimpleName);
				currentCityLocation=sp.getString("currentCityLocation", "");
				
			// location is null when the caller did not send this extra. The third launch case
			// tests for exactly that.
			location=getIntent().getStringExtra("location");
			// Overwrites the stored value read from preferences above, unless the extra is absent.
			if (getIntent().hasExtra("currentCityLocation")) {
				currentCityLocation=getIntent().getStringExtra("currentCityLocation");
			}
			//IndexActivity传来的城市名
			citySimpleName=getIntent().getStringExtra("citySimpleName");
			//从indexActivity传来的类型
			mType=getIntent().getStringExtra("type");
			values=getIntent().getStringExtra("values");	
			
			Log.i("zhangsan_valueTAB>>", values+"----");
			//第一个页面选择的城市值的返回
			typeOk=getIntent().getStringExtra("typeOk");
			ccityNameOk=getIntent().getStringExtra("ccityNameOk");
			contierNameOk=getIntent().getStringExtra("contierNameOk");
			citieyNameOk=getIntent().getStringExtra("citieyNameOk");
			
			ccityID_index = this.getIntent().getStringExtra("ccityID_index");	
			
			// Appending "" turns a missing extra into the text "null". For example, with no
			// ccityID_index extra the saved value is "null", which is why other code compares IDs
			// against the string "null".
			edit.putString("ccityID_index", ccityID_index+"");	
			edit.commit();
			//搜索框上面返回的城市值
			typeSearch=this.getIntent().getStringExtra("typeSearch");		
				// The cases are tried in this order and only the first match sends a request: the
				// picker's typeOk result, then the picker's typeSearch result, then the home page
				// cases. The refresh and load-more handler uses the same order, so keep the two in
				// step.
				if ("SelectProvinceOrCityActivity".equals(typeOk)) {
				tv_chooceCity.setText(ccityNameOk+"");
				ccityID_index = this.getIntent().getStringExtra("ccityID_index");	
				// The same ID is saved again under ccityID_city, which the search icon listener
				// reads back.
				edit.putString("ccityID_city", ccityID_index+"");	
				edit.commit();
				// The city name goes to "city" and the citiey name to "val" here, the reverse of
				// the typeSearch branch below. The refresh and load-more cases in moHandler and the
				// search icon repeat this same order, so change all four together.
				HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameOk, ccityNameOk, citieyNameOk, ed_SelectSearchResultKeyword.getText().toString());
			}
				else if("SelectProvinceOrCityActivity".equals(typeSearch)){
					 contierName=this.getIntent().getStringExtra("contierName");
					 citieyName=this.getIntent().getStringExtra("citieyName");
					 ccityName=this.getIntent().getStringExtra("ccityName");
					 ccityID=this.getIntent().getStringExtra("ccityID");
					// The label shows the most specific name that is not 全部. If both city and
					// county are 全部 it shows the country. If only the county is 全部 it shows the
					// city. Otherwise it shows the county.
					if("全部".equals(citieyName)&&"全部".equals(ccityName)){
						tv_chooceCity.setText(contierName+"");
					}else if("全部".equals(ccityName)){
						tv_chooceCity.setText(citieyName+"");
					}else{
						tv_chooceCity.setText(ccityName);
					}
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName, citieyName, ccityName, ed_SelectSearchResultKeyword.getText().toString());						
				}
//				indexActivity传来的值
			else if (location==null&&currentCityLocation.equals(values)) {
				//赋初值城市
				tv_chooceCity.setText(currentCityLocation+"");
				//输入栏赋为存储的关键字
				String 	IndexNames=sp.getString("IndexNames", "");			//存值
				ed_SelectSearchResultKeyword.setText(IndexNames+"");			
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());
			}else if (IndexCitys.equals("")&&cityModelSimpleName.equals("")&&citySimpleName==null ){
				tv_chooceCity.setText(location+"");
				
				String 	IndexNames=sp.getString("IndexNames", "");			//存值
				ed_SelectSearchResultKeyword.setText(IndexNames+"");	
				HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());			

			}
			else if ("IndexActivity".equals(mType)) {	//indexactivity传值/首页头部数据的赋值
			try {
				 // Only parts.length decides the assignments, so every pass of the loop writes the
				 // same values. For example, "A-B" sets country A and city B and leaves the county
				 // field as it was. "A-B-C-D" uses only the first three parts. A null values
				 // throws here and the inner catch skips the request.
				 String[] parts=values.split("-"); 
				 for (int i = 0; i < parts.length; i++) {
					if (parts.length==1) {
						contierNameSearch=parts[0];	//国家
					}else if (parts.length==2) {
						contierNameSearch=parts[0];	//国家	 
						citieyNameSearch=parts[1];		//市
					}else if (parts.length==3) {
						contierNameSearch=parts[0];	//国家
						citieyNameSearch=parts[1];		//市
						ccityNameSearch=parts[2];		//城市	
					}else {
						contierNameSearch=parts[0];	//国家
						citieyNameSearch=parts[1];		//市
						ccityNameSearch=parts[2];		//城市
					}	
				}
				
				 // Null parts are saved as the text "null" because of the appended "".
				 edit.putString("contierNameSearch", contierNameSearch+"");
				 edit.putString("citieyNameSearch", citieyNameSearch+"");
				 edit.putString("ccityNameSearch", ccityNameSearch+"");
				 edit.commit();
				
				// && binds tighter than ||, so the country is shown when both lower levels are 全部
				// or both are null.
				if ("全部".equals(citieyNameSearch)&&"全部".equals(ccityNameSearch)||citieyNameSearch==null&&ccityNameSearch==null) {
					tv_chooceCity.setText(contierNameSearch+"");					
				}else if ("全部".equals(ccityNameSearch)||ccityNameSearch==null) {
					tv_chooceCity.setText(citieyNameSearch+"");					
				}else {
					tv_chooceCity.setText(ccityNameSearch+"");
				}
				String 	IndexNames=sp.getString("IndexNames", "");
				ed_SelectSearchResultKeyword.setText(IndexNames+"");	
				// If the cccityID_index extra is missing, the equals call below throws. The inner
				// catch then prints it, and no request is sent for this launch.
				cccityID_index = this.getIntent().getStringExtra("cccityID_index");
				if (cccityID_index.equals("null")) {
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
				}else {
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (cityModelSimpleName.equals("")&&citySimpleName==null ){
				if ("全部".equals(IndexCitys)&&"全部".equals(IndexCitiey)) {
					tv_chooceCity.setText(IndexCountry+"");					
				}else if ("全部".equals(IndexCitys)) {
					tv_chooceCity.setText(IndexCitiey+"");					
				}else {
					tv_chooceCity.setText(IndexCitys+"");
				}
				contierName_index=getIntent().getStringExtra("contierName_index");
				citieyName_index=getIntent().getStringExtra("citieyName_index");
				ccityName_index=getIntent().getStringExtra("ccityName_index");
				ccityID_index = this.getIntent().getStringExtra("ccityID_index");	
				String 	IndexNames=sp.getString("IndexNames", "");			//存值
				ed_SelectSearchResultKeyword.setText(IndexNames+"");	
				// Calling equals on the constant keeps a missing ccityID_index extra from
				// throwing.
				if ("null".equals(ccityID_index)) {					
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index,ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
				}else {
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index, ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
				}
			}
			
			// Listeners are attached only after the first request has been sent and the views hold
			// their initial text.
			initClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	//移动统计
	@Override
	public void onResume(){
		// Each page start and resume is matched by the end and pause calls in onPause. The
		// Android_http_visit event is begun and ended at once, so it records a visit with no
		// duration.
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
		MobclickAgent.onEventBegin(this, "Android_http_visit");
		MobclickAgent.onEventEnd(this, "Android_http_visit");
	}
	@Override
	public void onPause(){
		// Closes the page view and session that onResume opened.
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);	
	}
	/**
	 * 初始化控件
	 */
	public void initView(){
		//初始化集合
		data = new ArrayList<Datainfo.data>();
		mdata=new ArrayList<DataList.DataSearch>();
		//其他的获取
		ed_SelectSearchResultKeyword=(EditText)findViewById(R.id.ed_SelectSearchResultKeyword);//搜索框
		searchResult_returnTheArrow=(ImageView) findViewById(R.id.searchResult_returnTheArrow);//返回箭头
		iv_SelectSearchResultKeywordImg=(ImageView) findViewById(R.id.iv_SelectSearchResultKeywordImg);//搜索图标
		ll_chooceCityDropDownIcon=(LinearLayout)findViewById(R.id.ll_chooceCityDropDownIcon);//选择城市
		tv_chooceCity=(TextView) findViewById(R.id.tv_chooceCity);//城市
		searchList_click=(TextView) findViewById(R.id.searchList_click);
		iv_dropDownIcon=(ImageView) findViewById(R.id.iv_dropDownIcon);//下拉角标
		mListView = (CustomListView)findViewById(R.id.SearchResult_list);//listview
		 // 设置下拉刷新的监听器
		mListView.setOnRefreshListener(new RefreshListener());
	   // 设置加载更多的监听器
	   mListView.setOnLoadListener(new LoadListener());
	}
	/**
	 * 控件的事件触发
	 */
	public void initClick(){
		// Called once at the end of onCreate. The search icon re-runs the current query with the
		// input box text, and the city picker and back arrow leave this screen.
		try {
			//选择城市
			ll_chooceCityDropDownIcon.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					//更新输入栏值					
				 	edit.remove("IndexNames");//清出该值
				 	sp.edit().remove("IndexNames");//清出该值
				 	edit.commit();//提交修改				
					Intent intent_serviceprovinceandcity=new Intent();
					// The SearchType extra tells the picker screen which screen opened it.
					intent_serviceprovinceandcity.putExtra("SearchType", "SearchResultActivity");
					intent_serviceprovinceandcity.setClass(SearchResultActivity.this,SelectProvinceOrCityActivity.class);
					startActivity(intent_serviceprovinceandcity);
			}
		});
		//点击事件搜索获取输入的文字进行查询
		iv_SelectSearchResultKeywordImg.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View view) {
					//用来获取执行的是第一个模块还是后装模块选择的城市
						if (IndexCitys.equals("")&&cityModelSimpleName.equals("")&&citySimpleName==null&&!"SelectProvinceOrCityActivity".equals(typeSearch)) {
							
							HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());
						}else if ("IndexActivity".equals(mType)) {	//indexactivity传值/首页头部数据的赋值
							 // Same header split as in onCreate, repeated because the *Search
							 // fields are not filled on the other launch cases.
							 String[] parts=values.split("-"); 
							 for (int i = 0; i < parts.length; i++) {
								if (parts.length==1) {
									contierNameSearch=parts[0];	//国家
								}else if (parts.length==2) {
									contierNameSearch=parts[0];	//国家	 
									citieyNameSearch=parts[1];		//市
								}else if (parts.length==3) {
									contierNameSearch=parts[0];	//国家
									citieyNameSearch=parts[1];		//市
									ccityNameSearch=parts[2];		//城市		
								}else {
									contierNameSearch=parts[0];	//国家
									citieyNameSearch=parts[1];		//市
									ccityNameSearch=parts[2];		//城市
								}	
							}
							
								if (cccityID_index.equals("null")) {
								HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
								}else {
								HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
							}
						}
						else if("SelectProvinceOrCityActivity".equals(typeSearch)){
							 // The intent's extras do not change while the screen is open, so
							 // reading them again gives the values onCreate used.
							 contierName=getIntent().getStringExtra("contierName");
							 citieyName=getIntent().getStringExtra("citieyName");
							 ccityName=getIntent().getStringExtra("ccityName");
							 ccityID=getIntent().getStringExtra("ccityID");
							HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName, citieyName, ccityName, ed_SelectSearchResultKeyword.getText().toString());
						}

						else if ("SelectProvinceOrCityActivity".equals(typeOk)) {
							sp.getString("ccityID_city", "");//存值
							HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameOk, ccityNameOk, citieyNameOk, ed_SelectSearchResultKeyword.getText().toString());
						}
						
						else if (cityModelSimpleName.equals("")&&citySimpleName==null) {
							// Same *_index extras as the last launch case in onCreate. A missing
							// ccityID_index here makes equals throw, and the outer catch only
							// covers listener setup, not this click.
							contierName_index=getIntent().getStringExtra("contierName_index");
							citieyName_index=getIntent().getStringExtra("citieyName_index");
							ccityName_index=getIntent().getStringExtra("ccityName_index");
							ccityID_index = SearchResultActivity.this.getIntent().getStringExtra("ccityID_index");
							if (ccityID_index.equals("null")) {					
								HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index,ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
							}else {
								HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index, ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
							}
						}
						else {							
								// Falls back to the last split header values, which stay null if
								// no header was ever split.
								HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
						}
					}
				});
				//添加公司信息
				searchList_click.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Opens the screen for adding company information. This screen stays on
						// the back stack.
						Intent intent=new Intent(SearchResultActivity.this,AddSecurityCompanyInformationActivity.class);
						startActivity(intent);
					}
				});
			  //返回事件
			  searchResult_returnTheArrow.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					// Goes to IndexActivity explicitly and then finishes, instead of popping back
					// to whatever was below.
					Intent intent_back = new Intent();
					intent_back.setClass(SearchResultActivity.this,IndexActivity.class);
					startActivity(intent_back); 
					SearchResultActivity.this.finish(); 
				
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there. That is why it can start requests and touch the list view even though loadData posts
	 * from a worker thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler moHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_DATA_FINISH:
				// A refresh always asks for page 1. It then repeats onCreate's case order, with
				// the picker results first, and the response replaces the list through
				// HttpGetSearch.
				currentPage=1;
				if ("SelectProvinceOrCityActivity".equals(typeOk)) {
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameOk, ccityNameOk, citieyNameOk, ed_SelectSearchResultKeyword.getText().toString());
				}
				else if("SelectProvinceOrCityActivity".equals(typeSearch)){
					 HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName, citieyName, ccityName, ed_SelectSearchResultKeyword.getText().toString());
				}
				else if (location==null&&currentCityLocation.equals(values)) {
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"",tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());					
				}else if (IndexCitys.equals("")&&cityModelSimpleName.equals("")&&citySimpleName==null) {
					HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"",tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());
				}
				else if ("IndexActivity".equals(mType)) {	//indexactivity传值/首页头部数据的赋值
						 String[] parts=values.split("-"); 
						 for (int i = 0; i < parts.length; i++) {
							if (parts.length==1) {
								contierNameSearch=parts[0];	//国家
							}else if (parts.length==2) {
								contierNameSearch=parts[0];	//国家	 
								citieyNameSearch=parts[1];		//市
							}else if (parts.length==3) {
								contierNameSearch=parts[0];	//国家
								citieyNameSearch=parts[1];		//市
								ccityNameSearch=parts[2];		//城市	
							}else {
								contierNameSearch=parts[0];	//国家
								citieyNameSearch=parts[1];		//市
								ccityNameSearch=parts[2];		//城市
							}	
						}
						 
						// Reads the extra each time. If it is missing, equals throws inside
						// handleMessage, which no catch here covers.
						cccityID_index = SearchResultActivity.this.getIntent().getStringExtra("cccityID_index");
						if (cccityID_index.equals("null")) {
							HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
						}else {
							HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
						}
					}
				else if (cityModelSimpleName.equals("")&&citySimpleName==null) {
					contierName_index=getIntent().getStringExtra("contierName_index");
					citieyName_index=getIntent().getStringExtra("citieyName_index");
					ccityName_index=getIntent().getStringExtra("ccityName_index");
					ccityID_index = SearchResultActivity.this.getIntent().getStringExtra("ccityID_index");
					if ("null".equals(ccityID_index)) {					
						HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index,ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
					}else {
						HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index, ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
					}
				}
				else {	HttpGetSearch(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());}
				// Loading more is enabled again after every refresh, whatever the result.
				mListView.setCanLoadMore(true);
				break;			
			case LOAD_DATA_FINISH:
				// The page goes up before the request. For example, after pages 1 and 2 this asks
				// for page 3, and a failure in HttpGetSearchAddll brings the counter back to 2.
				currentPage++;
				
				if ("SelectProvinceOrCityActivity".equals(typeOk)) {
					// Same argument order as the matching refresh case above. The request goes
					// through HttpGetSearchAddll, so the results are appended instead of replacing
					// the list.
					HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameOk, ccityNameOk, citieyNameOk, ed_SelectSearchResultKeyword.getText().toString());
				}
				else if("SelectProvinceOrCityActivity".equals(typeSearch)){
					 HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName, citieyName, ccityName, ed_SelectSearchResultKeyword.getText().toString());
				}
				else if (location==null&&currentCityLocation.equals(values)) {
					HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"",tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());			
				}else if (IndexCitys.equals("")&&cityModelSimpleName.equals("")&&citySimpleName==null) {
					HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"",tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), tv_chooceCity.getText().toString(), ed_SelectSearchResultKeyword.getText().toString());
		
				}
				else if ("IndexActivity".equals(mType)) {	//indexactivity传值/首页头部数据的赋值
					 String[] parts=values.split("-"); 
					 for (int i = 0; i < parts.length; i++) {
						if (parts.length==1) {
							contierNameSearch=parts[0];	//国家
						}else if (parts.length==2) {
							contierNameSearch=parts[0];	//国家	 
							citieyNameSearch=parts[1];		//市
						}else if (parts.length==3) {
							contierNameSearch=parts[0];	//国家
							citieyNameSearch=parts[1];		//市
							ccityNameSearch=parts[2];		//城市		
						}else {
							contierNameSearch=parts[0];	//国家
							citieyNameSearch=parts[1];		//市
							ccityNameSearch=parts[2];		//城市
						}	
					}
					 
					cccityID_index = SearchResultActivity.this.getIntent().getStringExtra("cccityID_index");
					if (cccityID_index.equals("null")) {
						HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
					}else {
						HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
					}
				}
				else if (cityModelSimpleName.equals("")&&citySimpleName==null) {
					contierName_index=getIntent().getStringExtra("contierName_index");
					citieyName_index=getIntent().getStringExtra("citieyName_index");
					ccityName_index=getIntent().getStringExtra("ccityName_index");
					ccityID_index = SearchResultActivity.this.getIntent().getStringExtra("ccityID_index");
					if ("null".equals(ccityID_index)) {					
						HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index,ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
					}else {
						HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierName_index, citieyName_index, ccityName_index, ed_SelectSearchResultKeyword.getText().toString());
					}
				}
				else {
				HttpGetSearchAddll(HttpUrlAddress.SearchBoxUrlData, currentPage+"", contierNameSearch, citieyNameSearch, ccityNameSearch, ed_SelectSearchResultKeyword.getText().toString());
			}
			}
		}
	};
	public void loadData(final int type) {  
        // The message is taken from moHandler's pool on the calling thread and sent from a new
        // thread. Any type other than REFRESH_DATA or LOAD_DATA sends nothing.
        final Message msg = moHandler.obtainMessage(); 
        new Thread() {  
            public void run() {  
                switch (type) {  
                case REFRESH_DATA:  
                    msg.what = REFRESH_DATA_FINISH;  
                    moHandler.sendMessage(msg);  
                    break;  
                case LOAD_DATA:  
                    msg.what = LOAD_DATA_FINISH;  
                    moHandler.sendMessage(msg);  
                    break;   
                default:  
                    break;  
                }  
                try {  
                    // The sleep comes after sendMessage, so it does not delay the handler. Only
                    // the worker thread waits.
                    Thread.sleep(500);  
                } catch (InterruptedException e) {  
                    e.printStackTrace();  
                }  
            };  
        }.start();  
    }
	private List<DataList.DataSearch> getSelectCityNames(String con){
		//定义名字集合对象
		List<DataList.DataSearch> names=new ArrayList<DataList.DataSearch>();  
	    //中文字符的unicode编码范围:\u4e00-\u9fa5 
		Pattern p_str=Pattern.compile("[\\u4e00-\\u9fa5]+");
		p_str.matcher(con);
		
	    //遍历整个源集合 
	    for(int i=0;i<names.size();i++){
	    	//获得中的每一个对象
	    	DataList.DataSearch cityModel=names.get(i);
	        cityModel.setName(mdata.get(i).getName());//设置名字对象的属性值
	        names.add(cityModel);
	    }
	    return names;
	}

	private List<Datainfo.data> getSelctCityNamesData(String con){
		//定义名字集合对象
		List<Datainfo.data> names=new ArrayList<Datainfo.data>();  
	    //中文字符的unicode编码范围:\u4e00-\u9fa5 
		Pattern p_str=Pattern.compile("[\\u4e00-\\u9fa5]+");
		p_str.matcher(con);
		
	    //遍历整个源集合 
	    for(int i=0;i<names.size();i++){
	    	//获得中的每一个对象
	    	Datainfo.data cityModel=names.get(i);
	        cityModel.setName(data.get(i).getName());//设置名字对象的属性值
	        cityModel.setCity(data.get(i).getCity());
	        names.add(cityModel);
	        
	       
	    }

	    return names;
	}
	
		/**
		 * 搜索请求
		 */
		public void HttpGetSearch(String url,String page,String pro,String city,String val,String name) {
			// Sends a GET with query parameters page, city, pro, val and name (the keyword). The
			// response is cached for 500 ms and the socket timeout is 15 s. On success the parsed
			// data replaces the list. On failure a toast is shown and the refresh header is
			// closed.
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("page",page);
			params.addQueryStringParameter("city", city);
			params.addQueryStringParameter("pro", pro);
			params.addQueryStringParameter("val", val);
			params.addQueryStringParameter("name", name);
			HttpUtils http = new HttpUtils();
			//缓存缓冲时间
			http.configCurrentHttpCacheExpiry(500);
			  //超时设置
			 http.configSoTimeout(15000);
			 http.send(HttpRequest.HttpMethod.GET,
			 url,
			 params,
			 new RequestCallBack<String>(){ 
			@Override
			   public void onFailure(HttpException exception, String arg1) {
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("zhangsan_exception", exception+"============");
				mListView.onRefreshComplete();
			   }
			 @SuppressLint("NewApi")
			@Override
			  public void onSuccess(ResponseInfo<String> info) {
				Log.i("zhangsan_info_indexActivity", info.result);


				// A body that is present but empty returns here without calling onRefreshComplete
				// or changing the list.
				if (info==null||info.result.isEmpty()) {
					//无返回数据时不处理
					return;
				}
				
			   
				//解析信息
				Datainfo  datainfo=setJsonData(info.result, Datainfo.class);
				
					List<String> list = new ArrayList<String>();
					list.add("抱歉，在八保网中没有找到相关的公司信息！请更换关键字后重新尝试");	
					// The message adapter is shown only for the first response that lacks a data
					// array. Once adapter exists, a later null array takes the else branch, where
					// setAdapterData shows a toast and hides the load-more footer.
					if (datainfo.getData()==null&&adapter==null) {							
					adapter=new SearchResultAdapterNoSearch(mContext);
					adapter.addList(list);
					mListView.setAdapter(adapter);
					}else {
							data=datainfo.getData();
							Log.e("datainfo>>>", datainfo+"-----");
							Log.e("mdata>>>", datainfo.getData()+"-----");	
							// searchResultData acts only while dataAdapter is still null.
							// setAdapterData then always installs a fresh adapter, so the first
							// success sets an adapter twice and later ones once.
							searchResultData(data);		//首次进入界面时加载数据	
							setAdapterData(data);
						
					}
			   
					}
				});
		}
		/**
		 * 第一次进入界面时
		 */
		public void searchResultData(final List<Datainfo.data> mdatalist) {
			// Only the first result set is handled here: it fills a new dataAdapter, or just
			// closes the refresh header if the set is empty. A page of 20 or fewer items hides the
			// load-more footer. Once dataAdapter exists, this method does nothing.
			if (dataAdapter == null) {
				if (mdatalist==null||mdatalist.isEmpty()) {
					mListView.onRefreshComplete();
					mListView.setOnLoadListener(new LoadListener());
				}else {
					dataAdapter=new SearchResultDataAdapter(mContext);
					dataAdapter.addList(mdatalist);
					mListView.setAdapter(dataAdapter);
					if (mdatalist.size()<=20){
					mListView.onLoadMoreGone();
					}
			}
			mListView.onRefreshComplete();
			mListView.setOnLoadListener(new LoadListener());
		}
	}
		/**
		 * 加载数据完成时
		 */
		private void setAdapterData(final List<Datainfo.data> list) {
			// Replaces the list contents with a new adapter on every call. For example, 15 items
			// hide the footer and 25 leave it as it was. A null list shows a toast and hides the
			// footer. In both cases the refresh header is closed and a fresh LoadListener is
			// attached.
			if (list!=null) {
				dataAdapter=new SearchResultDataAdapter(mContext);
				dataAdapter.addList(list);			
				mListView.setAdapter(dataAdapter);				
				if (list.size()<=20){
				mListView.onLoadMoreGone();
				}
			}else {
				Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
				mListView.onRefreshComplete();
				mListView.setOnLoadListener(new LoadListener());
				mListView.onLoadMoreGone();
			}
			mListView.onRefreshComplete();
			mListView.setOnLoadListener(new LoadListener());
		}
		
		/**
		 * 搜索请求
		 */
		public void HttpGetSearchAddll(String url,String page,String pro,String city,String val,String name) {
			// Same GET request as HttpGetSearch, but used for load-more. On success it appends to
			// the list. On failure it rolls back the page counter and closes the load-more footer.
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("page",page);
			params.addQueryStringParameter("city", city);
			params.addQueryStringParameter("pro", pro);
			params.addQueryStringParameter("val", val);
			params.addQueryStringParameter("name", name);
		 
			HttpUtils http = new HttpUtils();
			//缓存缓冲时间
			http.configCurrentHttpCacheExpiry(500);
			  //超时设置
			 http.configSoTimeout(15000);
			 http.send(HttpRequest.HttpMethod.GET,
			 url,
			 params,
			 new RequestCallBack<String>(){ 
			@Override
			   public void onFailure(HttpException exception, String arg1) {
				Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
				Log.e("zhangsan_exception", exception+"============");
				// The next load asks for the failed page again.
				currentPage--;
				mListView.onLoadMoreComplete();
			   }
			 @SuppressLint("NewApi")
			@Override
			  public void onSuccess(ResponseInfo<String> info) {
				Log.i("zhangsan_info_indexActivity", info.result);
	
	
				// An empty body returns without calling onLoadMoreComplete, and currentPage keeps
				// the page number that was just asked for.
				if (info==null||info.result.isEmpty()) {
					//无返回数据时不处理
					return;
				}
				
			   
				//解析信息
				Datainfo  datainfo=setJsonData(info.result, Datainfo.class);
					
						List<String> list = new ArrayList<String>();
						list.add("抱歉，在八保网中没有找到相关的公司信息！请更换关键字后重新尝试");	
						// list was filled just above, so list==null is false and the else branch
						// handles every parsed response, including one with a null data array.
						if (datainfo.getData()==null&&adapter==null&&list==null) {							
						adapter=new SearchResultAdapterNoSearch(mContext);
						adapter.addList(list);
						mListView.setAdapter(adapter);
					}else {

				
					
					data=datainfo.getData();
					Log.e("datainfo>>>", datainfo+"-----");
					Log.e("mdata>>>", datainfo.getData()+"-----");	
					// searchResultGetAllData adds the rows to dataAdapter, and
					// setAdapterGetAllData then refreshes the view and footer. A null array skips
					// the add and only shows the toast.
					searchResultGetAllData(data);		//加载更多时追加数据	
					setAdapterGetAllData(data);
				
			   
					}
					}
				});
		}
		/**
		 * 加载更多时
		 */
		public void searchResultGetAllData(final List<Datainfo.data> mdatalist) {
		// Gated on mAdapter, which only the POST keyword paths set. In the GET flow it stays null,
		// so this block runs. It appends to the existing dataAdapter, and a page of at least 20
		// rows shows the load-more footer again. An empty page shows a toast and hides the footer.
		if (mAdapter==null) {			
			if (mdatalist==null||mdatalist.isEmpty()) {
				Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
				mListView.onLoadMoreGone();
			}else {
				dataAdapter.addList(mdatalist);
				dataAdapter.notifyDataSetChanged();	
				if (mdatalist.size()>=20){
					mListView.onLoadMoreVISI();
				}
				
			}
			mListView.onLoadMoreComplete();
		}
		}
		/**
		 * 加载数据完成时
		 */
		private void setAdapterGetAllData(final List<Datainfo.data> list) {
			// Does not add rows itself, because searchResultGetAllData already appended them. It
			// notifies the adapter and shows the footer when the page had at least 20 rows. For
			// example, a page of 8 rows leaves the footer as searchResultGetAllData left it.
			if (list!=null) {			
					dataAdapter.notifyDataSetChanged();
					if (list.size()>=20){
						mListView.onLoadMoreVISI();
					}
			}else {
				Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
				mListView.onLoadMoreComplete();
			}
			mListView.onLoadMoreComplete();
		
	}
	// json数据解析
	
	public <T>T setJsonData(String response, Class<T> clazz) {

		 // Returns null when either argument is null. Otherwise parse errors from Gson reach the
		 // caller.
		 if (response != null && clazz != null) {

			  return gson.fromJson(response, clazz);

		 }

		 return null;

	}

	// jsonarray数据解析
		 @SuppressWarnings("unchecked")

			public <T, clazz> List<T> setJsonListData(String response, Class<T> clazz) {
				 // The TypeToken is built from the method's own type variable, so Gson does not
				 // know the element class and gives generic maps. Each element is turned back into
				 // JSON and parsed again with clazz to get objects of the requested class. Null
				 // input returns null.
				 if (response != null && clazz != null) {
					Type type = new TypeToken<List<clazz>>() {
		
					 }.getType();
								 
					 List<T> listJson = gson.fromJson(response, type);
								 
					 List<T> list = new ArrayList<T>();
								 
					 for (int i = 0; i < listJson.size(); i++) {
							 
							T bean = setJsonData(gson.toJson(listJson.get(i)), clazz);
									 
							list.add(bean);
							
					 }
									 
							return list;
							
					 }
							return null;
							
			}
	/**
	 * 搜索请求
	 */
	public void HttpPostSearch(String url,String districtID,String currentPage,String keyWords) {
		// Sends a POST with form fields districtID, currentPage and keyWords, parses the reply as
		// DataList into mdata, and shows it through SearchResultAdapter. Unlike the GET methods,
		// it sets no socket timeout.
		RequestParams params = new RequestParams();
		params.addBodyParameter("districtID",districtID);
		params.addBodyParameter("currentPage", currentPage);
		params.addBodyParameter("keyWords", keyWords);
		HttpUtils http = new HttpUtils();
		//缓存缓冲时间
		http.configCurrentHttpCacheExpiry(500);
		http.send(HttpRequest.HttpMethod.POST,
		url,
		params,
		new RequestCallBack<String>(){ 
			@Override
		public void onFailure(HttpException exception, String arg1) {
			Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
			Log.e("zhangsan_exception", exception+"============");
			mListView.onRefreshComplete();
		}
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				Log.i("zhangsan_info_indexActivity", info.result);
		
				if (info==null||info.result.isEmpty()) {
					//无返回数据时不处理
					return;
				}
				
			   
				//解析信息
				DataList  datainfo=setJsonData(info.result, DataList.class);
					Log.e("datainfo>>>", datainfo+"-----");
					List<String> list = new ArrayList<String>();
					// As in the GET path, the message adapter appears only while none exists. A
					// null data array after that goes to setAdapter(null), which shows a toast.
					if (datainfo.getData()==null&&adapter==null) {
					list.add("抱歉，在八保网中没有找到相关的公司信息！请更换关键字后重新尝试");	
					adapter=new SearchResultAdapterNoSearch(mContext);
					adapter.addList(list);
					mListView.setAdapter(adapter);	
					}else {
						mdata=datainfo.getData();
						Log.e("datainfo>>>", datainfo+"-----");
						Log.e("mdata>>>", datainfo.getData()+"-----");	
						searchResult(mdata);		//首次进入界面时加载数据
						setAdapter(mdata);
					}
					
			}
			
		});
	
	}
	/**
	 * 第一次进入界面时
	 */
	public void searchResult(final List<DataList.DataSearch> mdatalist) {
		// First-result handling for the POST path. It creates mAdapter only if none exists, and a
		// page of 20 or fewer rows hides the load-more footer. After that it does nothing, and
		// setAdapter replaces the contents.
		if (mAdapter == null) {
			if (mdatalist==null||mdatalist.isEmpty()) {
				Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
				mListView.onRefreshComplete();
				mListView.setOnLoadListener(new LoadListener());
			}else {
				mAdapter=new SearchResultAdapter(mContext);
				mAdapter.addList(mdatalist);
				mListView.setAdapter(mAdapter);		
				if (mdatalist.size()<=20){
					mListView.onLoadMoreGone();
				}
			}
			mListView.onRefreshComplete();
			mListView.setOnLoadListener(new LoadListener());
		}
	}
	/**
	 * 加载数据完成时
	 */
	private void setAdapter(final List<DataList.DataSearch> list) {
		// Installs a new SearchResultAdapter on each call, so earlier rows are dropped. A null
		// list shows a toast and hides the footer. The refresh header is closed either way.
		if (list!=null) {
			mAdapter=new SearchResultAdapter(mContext);
			mAdapter.addList(list);
			mListView.setAdapter(mAdapter);
			
			if (list.size()<=20){
				mListView.onLoadMoreGone();
			}
		}else {
			Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
			mListView.onRefreshComplete();
			mListView.setOnLoadListener(new LoadListener());
			mListView.onLoadMoreGone();
		}
		mListView.onRefreshComplete();
		mListView.setOnLoadListener(new LoadListener());
	}
	
	/**
	 * 搜索请求
	 */
	public void HttpPostSearchAddll(String url,String districtID,String currentPage,String keyWords) {
		// POST load-more counterpart of HttpPostSearch. It appends the parsed DataList rows
		// through searchResultGetAll and setAdapterGetAll. A failure only closes the load-more
		// footer and leaves the page counter as it is.
		RequestParams params = new RequestParams();
		params.addBodyParameter("districtID",districtID);
		params.addBodyParameter("currentPage", currentPage);
		params.addBodyParameter("keyWords", keyWords);
	 
		HttpUtils http = new HttpUtils();
		//缓存缓冲时间
		http.configCurrentHttpCacheExpiry(500);
		  //超时设置
		 http.configSoTimeout(15000);
		 http.send(HttpRequest.HttpMethod.POST,
		 url,
		 params,
		 new RequestCallBack<String>(){ 
		@Override
		   public void onFailure(HttpException exception, String arg1) {
			Toast.makeText(mContext, "网络不稳定,请重新操作！", Toast.LENGTH_SHORT).show();
			Log.e("zhangsan_exception", exception+"============");
			mListView.onLoadMoreComplete();
		   }
		 @SuppressLint("NewApi")
		@Override
		  public void onSuccess(ResponseInfo<String> info) {
			Log.i("zhangsan_info_indexActivity", info.result);


			if (info==null||info.result.isEmpty()) {
				//无返回数据时不处理
				return;
			}
			
		   
			//解析信息
			DataList datainfo=setJsonData(info.result, DataList.class);
				Log.e("datainfo>>>", datainfo+"-----");				
					// Here the message list is built only inside this branch. The branch is taken
					// only when the data array is null and no message adapter exists yet.
					if (datainfo.getData()==null&&adapter==null) {
						List<String> list = new ArrayList<String>();
						list.add("抱歉，在八保网中没有找到相关的公司信息！请更换关键字后重新尝试");	
						adapter=new SearchResultAdapterNoSearch(mContext);
						adapter.addList(list);
						mListView.setAdapter(adapter);
					}else {

				
					
					mdata=datainfo.getData();
					Log.e("datainfo>>>", datainfo+"-----");
					Log.e("mdata>>>", datainfo.getData()+"-----");	
					searchResultGetAll(mdata);		//加载更多时追加数据	
					setAdapterGetAll(mdata);
				
			   
					}
					}
			
				});
	}
	/**
	 * 加载更多时
	 */
	public void searchResultGetAll(final List<DataList.DataSearch> mdatalist) {
		// Creates and fills mAdapter only when none exists yet, and shows the footer for pages of
		// at least 20 rows. When mAdapter already exists, it leaves the rows to setAdapterGetAll.
		if (mAdapter==null) {			
		if (mdatalist==null||mdatalist.isEmpty()) {
			Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
			mListView.onLoadMoreGone();
		}else {
			mAdapter=new SearchResultAdapter(mContext);
			mAdapter.addList(mdatalist);
			mListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();	
			if (mdatalist.size()>=20){
				mListView.onLoadMoreVISI();
			}
			
		}
		mListView.onLoadMoreComplete();
	}
	}
	/**
	 * 加载数据完成时
	 */
	private void setAdapterGetAll(final List<DataList.DataSearch> list) {
		// Appends the rows to mAdapter and shows the footer when the page had at least 20 rows.
		// For example, 20 rows show it and 19 do not. A null list shows a toast. The load-more
		// footer is closed in both cases.
		if (list!=null) {			
				mAdapter.addList(list);
				mAdapter.notifyDataSetChanged();	
				if (list.size()>=20){
					mListView.onLoadMoreVISI();
				}
		}else {
			Toast.makeText(mContext, "加载数据完成！", Toast.LENGTH_SHORT).show();
			mListView.onLoadMoreComplete();
		}
		mListView.onLoadMoreComplete();
		
	}
/**
 * 监听虚拟按键事件监听
 */

@SuppressLint("NewApi")
public boolean onKeyDown(int keyCode, KeyEvent event) { 
 
    // The back key opens IndexActivity with a typeBack extra naming this screen and finishes this
    // one. The method still returns the superclass result, so the default back handling also runs.
    if(keyCode == KeyEvent.KEYCODE_BACK)
 
    { 
    	Intent intent_back = new Intent();
    	intent_back.putExtra("typeBack","SearchResultActivity");
    	intent_back.setClass(SearchResultActivity.this,IndexActivity.class);
    	startActivity(intent_back); 
    	SearchResultActivity.this.finish();
    
    } 
    return super.onKeyDown(keyCode, event);
    
	} 

/***
 * 下拉刷新监听数据
 *
 */
class RefreshListener implements CustomListView.OnRefreshListener{
	/**
	 * Pull-to-refresh only asks loadData for a refresh, and moHandler does the request.
	 */
	@Override
	public void onRefresh() {
		loadData(REFRESH_DATA);
	}
}
/**
* CustomListView上拉监听数据接口
*
*/
class LoadListener implements CustomListView.OnLoadMoreListener {

	/**
	 * Load-more goes through loadData unless footering is false, in which case the list's
	 * load-more is switched off.
	 */
	@Override
	public void onLoadMore() {
		if (footering) {
			loadData(LOAD_DATA);
		} else {

			mListView.setCanLoadMore(false);

		}

	}

}
}
