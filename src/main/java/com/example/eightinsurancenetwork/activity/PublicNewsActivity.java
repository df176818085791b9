/*
 * Shows one company's detail screen: a header with the company name and registration code, five
 * tabs backed by fragments in a ViewPager, and an underline image that slides under the selected
 * tab. onCreate must run InitWidth, InitTextView and InitViewPager before the try block, because
 * that block writes into the header view that InitTextView looks up. The header text comes from
 * intent extras when the caller passes the SearchResultAdapter marker, and otherwise from values
 * already in SharedPreferences; in both cases the values are copied back under their own keys. The
 * position_* fields set in InitWidth and the currIndex field are shared with the page listener,
 * which uses them to animate the underline and recolour the tabs.
 */
package com.example.eightinsurancenetwork.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.MyFragmentPagerAdapter;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.fragment.ActivityFragment;
import com.example.eightinsurancenetwork.fragment.EmbranchmentFragment;
import com.example.eightinsurancenetwork.fragment.FriendsFragment;
import com.example.eightinsurancenetwork.fragment.RecordFragment;
import com.example.eightinsurancenetwork.fragment.ShareholdersFragment;
import com.example.eightinsurancenetwork.information.ReportErrorCorrectionActivity;
import com.example.eightinsurancenetwork.model.Datainfo;
import com.example.eightinsurancenetwork.popwindow.DialogSmallWebiteActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 企业信息个体企业主页面
 */
public class PublicNewsActivity extends FragmentActivity {
	
	/**
	 * Sets up the layout, then the views, then fills the header and copies values into the shared
	 * preferences file.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		 // requestWindowFeature only takes effect before setContentView, so this call has to come
		 // first.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		setContentView(R.layout.activity_publicnews);
		application = (ExitApplication) getApplication();
		// Registers this screen with the application object; the ExitApplication cast assumes the
		// manifest declares that Application class.
		application.addActivity(PublicNewsActivity.this);// 添加当前Activity到数组集合里
		resources = getResources();

		InitWidth();// 初始化头标中的横线
		InitTextView();// 标题
		InitViewPager();// 下面的页
		// The same preferences file both supplies S_id and the small-website values and receives
		// the copies written below.
		sp = getSharedPreferences("SelectProvinceOrCity_location",MODE_PRIVATE);
		edit = sp.edit();
		
		try {
			
			 getIntent().getExtras();  
			
			    String  name ="";
				 // If the extra is missing, getStringExtra returns null and the concatenations
				 // below show it as the text "null".
				 name =   getIntent().getStringExtra("Name"); 
			Log.e("sample_name", name+"---------------");
			
	String	RegCode =""; 
		RegCode =	getIntent().getStringExtra("RegCode"); 
		Log.e("sample_RegCode", RegCode+"---------------");
		String S_id="";
		// An empty string is the fallback when no S_id has been saved yet.
		S_id =	sp.getString("S_id", "");
		Log.e("sample_PublicNewsActivity_S_id", S_id+"---------------");
		String	publicAdapter =	getIntent().getStringExtra("publicAdapter"); 
		
		String	SmallWebsiteRegCode =	sp.getString("SmallWebsiteRegCode", ""); 
		
		String	SmallWebsitename =	sp.getString("SmallWebsitename", ""); 
		
		
		// The literal-first equals returns false when the extra is null, so any caller that omits
		// "publicAdapter" takes the else branch.
		if("SearchResultAdapter".equals(publicAdapter))
		{
			// The name and registration code go on two lines of the header; the copies are saved
			// under keys with no suffix.
			inform_companydecription_main.setText(name+"\n"+RegCode);
			edit.putString("publicNewsname", name+"");
			edit.putString("publicNewsRegCode", RegCode+"");
			edit.commit();
			
		}
			else{
				
				// This branch saves under keys ending in 1, so it never overwrites the values
				// saved by the search-result branch.
				inform_companydecription_main.setText(SmallWebsitename+"\n"+SmallWebsiteRegCode);
				edit.putString("publicNewsname1", SmallWebsitename+"");
				edit.putString("publicNewsRegCode1", SmallWebsiteRegCode+"");
				edit.commit();
			}
			
			
			// Copies S_id under a key specific to this screen; the commit writes it even when the
			// branch above has already committed.
			edit.putString("PublicNewsActivityS_id", S_id);
			edit.commit();
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}

	/**
	 * Binds the tab labels, the header and three clickable views; each tab's index must match its
	 * fragment's position in fragmentsList.
	 */
	private void InitTextView() {
		tvTabActivity = (TextView) findViewById(R.id.tv_tab_activity);// 动态
		tvTabShareholders = (TextView) findViewById(R.id.tv_tab_shareholders);// 股东
		tvTabFriends = (TextView) findViewById(R.id.tv_tab_friends);// 主要人员
		tvTabEmbranchment = (TextView) findViewById(R.id.tv_tab_embranchment);// 分支机构
		tvTabRecord = (TextView) findViewById(R.id.tv_tab_record);// 变更记录
		inform_companydecription_main=(TextView)findViewById(R.id.inform_companydecription_main);//顶部名称
		imageView1=(ImageView)findViewById(R.id.imageView1);//首页图片
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Closes this screen and returns to whatever screen started it.
				finish();
			}
		});
		imageView2=(ImageView)findViewById(R.id.imageView2);
		
		imageView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				try {
					getIntent().getStringExtra("typesDataRelease");
					
					 // Reads the Serializable "data" extra; if it is absent, null is forwarded
					 // unchanged to the dialog screen.
					 Datainfo.data data = (Datainfo.data) getIntent()
								.getSerializableExtra("data");
					 
					 Intent intent = new Intent();   
				      intent.putExtra("data", data);
				     
				      //设置当前view -Context 跳向哪个Activity 
				      intent.setClass(PublicNewsActivity.this, DialogSmallWebiteActivity.class);
				      
				      startActivity(intent);
					 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		ReportErrorCorrection=(TextView)findViewById(R.id.ReportErrorCorrection);
		
		ReportErrorCorrection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(PublicNewsActivity.this, ReportErrorCorrectionActivity.class);
				PublicNewsActivity.this.startActivity(intent);
				
			}
		});

		// Tab indexes 0 to 4 follow the order fragments are added in InitViewPager and the cases
		// in onPageSelected.
		tvTabActivity.setOnClickListener(new MyOnClickListener(0));// 动态
		tvTabShareholders.setOnClickListener(new MyOnClickListener(1));// 股东
		tvTabFriends.setOnClickListener(new MyOnClickListener(2));// 主要人员
		tvTabEmbranchment.setOnClickListener(new MyOnClickListener(3));// 分支机构
		tvTabRecord.setOnClickListener(new MyOnClickListener(4));// 变更信息	
	}

	/**
	 * The order of the add calls fixes each fragment's page index, which the tabs and the switch
	 * in onPageSelected depend on.
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		ActivityFragment activityfragment = new ActivityFragment();//动态
		ShareholdersFragment shareholdersFragment = new ShareholdersFragment();//股东
		FriendsFragment friendsFragment = new FriendsFragment();//主要人员
		EmbranchmentFragment embranchmentFragment = new EmbranchmentFragment();//分支机构
		RecordFragment recordFragment = new RecordFragment();//变更记录
		fragmentsList.add(activityfragment);
		fragmentsList.add(shareholdersFragment);
		fragmentsList.add(friendsFragment);
		fragmentsList.add(embranchmentFragment);
		fragmentsList.add(recordFragment);
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList));
		// Page 0 matches the starting value of currIndex, so the first swipe starts its animation
		// from the correct position.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Splits the screen width into five equal slots. For example, a 1080-pixel screen gives
	 * position_one 216, position_two 432, position_three 648 and position_four 864.
	 */
	private void InitWidth() {
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// Reads the width given in the layout params, so the layout must give the line a fixed
		// pixel width for this value to be meaningful.
		bottomLineWidth = ivBottomLine.getLayoutParams().width;
		Log.d(TAG, "cursor imageview width=" + bottomLineWidth);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		Log.i(TAG, "screenW=" + screenW);
		// Centres the line inside one slot: with a 1080-pixel screen and a 100-pixel line, (216 -
		// 100) / 2 = 58.
		offset = (int) ((screenW / 5.0 - bottomLineWidth) / 2);
		Log.i(TAG, "offset=" + offset);
		// The int cast truncates, so each later position is an exact multiple of position_one, not
		// of the screen width divided by five.
		position_one = (int) (screenW / 5.0);
		position_two = position_one * 2;
		position_three = position_one * 3;
		position_four = position_one * 4;
	}

	/**
	 * Moves the pager to a fixed page; the ViewPager then calls onPageSelected if the page
	 * actually changes, so taps and swipes share one animation path.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * For each new page, slides the underline from the old tab's position to the new one, colours
	 * the chosen tab blue_month and the rest black_gary.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Which animation is built depends on both the new page and currIndex, which still
			// holds the previous page here.
			Animation animation = null;
			// start animation
			switch (arg0) {
			case 0:
				if (currIndex == 1) {
					// TranslateAnimation arguments are fromX, toX, fromY, toY in pixels from the
					// line's laid-out position, so moving back to page 0 ends at 0.
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					tvTabShareholders.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					tvTabFriends.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(position_three, 0, 0, 0);
					tvTabEmbranchment.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(position_four, 0, 0, 0);
					tvTabRecord.setTextColor(resources
							.getColor(R.color.black_gary));
				}
				// After the branch, every tab is set again, so the final colours do not depend on
				// which branch ran.
				tvTabActivity.setTextColor(resources
						.getColor(R.color.blue_month));
				
				tvTabRecord.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabEmbranchment.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabFriends.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabShareholders.setTextColor(resources
						.getColor(R.color.black_gary));
			
				break;
				
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_one, 0, 0);
					tvTabActivity.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 2) {
					// Going from page 2 to page 1 moves from 432 back to 216 on a 1080-pixel
					// screen.
					animation = new TranslateAnimation(position_two,
							position_one, 0, 0);
					tvTabFriends.setTextColor(resources
							.getColor(R.color.blue_month));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(position_three,
							position_one, 0, 0);
					tvTabEmbranchment.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(position_four,
							position_one, 0, 0);
					tvTabRecord.setTextColor(resources
							.getColor(R.color.black_gary));
				}
				
				tvTabShareholders.setTextColor(resources
						.getColor(R.color.blue_month));
				
				tvTabRecord.setTextColor(resources
						.getColor(R.color.black_gary));
				tvTabEmbranchment.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabFriends.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabActivity.setTextColor(resources
						.getColor(R.color.black_gary));
			
				break;
				
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_two, 0, 0);
					tvTabActivity.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one,
							position_two, 0, 0);
					tvTabShareholders.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(position_three,
							position_two, 0, 0);
					tvTabEmbranchment.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(position_four,
							position_two, 0, 0);
					tvTabRecord.setTextColor(resources
							.getColor(R.color.black_gary));
				}
				
				tvTabFriends.setTextColor(resources
						.getColor(R.color.blue_month));
				
				tvTabRecord.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabEmbranchment.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabShareholders.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabActivity.setTextColor(resources
						.getColor(R.color.black_gary));
			
				break;
				
			case 3:
				if (currIndex == 0) {
					// Going from page 0 to page 3 moves the line from 0 to 648 on a 1080-pixel
					// screen.
					animation = new TranslateAnimation(0, position_three, 0, 0);
					tvTabActivity.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one,
							position_three, 0, 0);
					tvTabShareholders.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two,
							position_three, 0, 0);
					tvTabFriends.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 4) {
					animation = new TranslateAnimation(position_four,
							position_three, 0, 0);
					tvTabRecord.setTextColor(resources
							.getColor(R.color.black_gary));
				}
				
				tvTabEmbranchment.setTextColor(resources
						.getColor(R.color.blue_month));
				
				tvTabRecord.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabFriends.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabShareholders.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabActivity.setTextColor(resources
						.getColor(R.color.black_gary));
			
				break;
				
			case 4:
				
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, position_four, 0, 0);
					tvTabActivity.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one,
							position_four, 0, 0);
					tvTabShareholders.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two,
							position_four, 0, 0);
					tvTabFriends.setTextColor(resources
							.getColor(R.color.black_gary));
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(position_three,
							position_four, 0, 0);
					tvTabRecord.setTextColor(resources
							.getColor(R.color.black_gary));
				}
				tvTabRecord.setTextColor(resources
						.getColor(R.color.blue_month));
			
				tvTabEmbranchment.setTextColor(resources
						.getColor(R.color.black_gary));
				tvTabFriends.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabShareholders.setTextColor(resources
						.getColor(R.color.black_gary));
				
				tvTabActivity.setTextColor(resources
						.getColor(R.color.black_gary));
			
				break;
			}

			// The page is saved only after the switch, so the next call can still tell where the
			// line started.
			currIndex = arg0;
			// With fill-after, the line stays at the end point instead of returning to its
			// laid-out position, which is why each from value is an absolute slot position.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
		}

		/**
		 * Scroll progress is not used; the line moves only once a page is selected.
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	/**
	 * Log tag used for the width and offset messages in InitWidth.
	 */
	private static final String TAG = "sample_MainActivity";
	private TextView tvTabActivity;
	private TextView tvTabShareholders;
	private TextView tvTabFriends;
	private TextView tvTabEmbranchment;
	private TextView tvTabRecord;
	private ImageView imageView1;
	private ImageView imageView2;
	
	private TextView ReportErrorCorrection;
	
	private TextView inform_companydecription_main;
	private SharedPreferences sp;
	private SharedPreferences.Editor edit;
	private Resources resources;

	private ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentsList;// Tab页面列表
	private ImageView ivBottomLine;// 动画图片
	/**
	 * Index of the page last passed to onPageSelected, starting at page 0.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bottomLineWidth;// 横线图片宽度
	/**
	 * Computed in InitWidth but not read by the animation code in this class.
	 */
	private int offset = 0;// 横线图片偏移量
	private int position_one;// 一倍滑动量
	private int position_two;// 两倍滑动量
	private int position_three;// 三倍滑动量
	private int position_four;// 四倍滑动量

	
	private ExitApplication application;

	/**
	 * The same name is passed to onPageStart and onPageEnd so the analytics library can pair the
	 * two calls for this screen.
	 */
	private final String mPageName = "PublicNewsActivity";
	
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts before the session resume call, the reverse of the order used in
		// onPause.
		MobclickAgent.onPageStart(mPageName);// 统计Activity页面
		MobclickAgent.onResume(PublicNewsActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName); // 保证 onPageEnd 在onPause 之前调用
		MobclickAgent.onPause(PublicNewsActivity.this);
	}
	
	/**
	 * Closes the screen on the back key's down event, then still passes the event to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		
			finish();
			
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
