/*
 * Shows a company's mini website as five swipeable fragment pages under a row of five tab titles.
 * The company name and registration code come from the Name and RegCode intent extras, and the
 * back image closes the screen. A tab click moves the ViewPager to that page, and a page change
 * recolors the titles through selectTab. The tabs array and fragmentsList must stay in the same
 * order, since both are indexed by the same page number.
 */
package com.example.eightinsurancenetwork.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;
import com.example.eightinsurancenetwork.adapter.MyFragmentPagerAdapter;
import com.example.eightinsurancenetwork.application.ExitApplication;
import com.example.eightinsurancenetwork.fragment.CompanyDynamicFragment;
import com.example.eightinsurancenetwork.fragment.CompanyIntroductionFragment;
import com.example.eightinsurancenetwork.fragment.PhotoFragment;
import com.example.eightinsurancenetwork.fragment.QualificationHonorFragment;
import com.example.eightinsurancenetwork.fragment.ServiceFragment;

import java.util.ArrayList;

/**
 * 小官网：公司介绍、公司动态、资质荣誉、相册、服务五个页。
 * 各页按 SharedPreferences 里的 SearchU_id 取数据（打开前由调用方写入）。
 */
public class SmallWebsiteActivity extends FragmentActivity {

	private TextView[] tabs;// 五个标题,顺序即页号
	/**
	 * Assigned after the tab listeners are created, which works because those listeners only read
	 * it when a tab is clicked.
	 */
	private ViewPager mPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if the window
		// feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		setContentView(R.layout.activity_small_website);
		((ExitApplication) getApplication()).addActivity(this);

		// 顶部:公司名称和注册号
		((TextView) findViewById(R.id.inform_companydecription_main_smallwebsite))
				.setText(getIntent().getStringExtra("Name"));
		((TextView) findViewById(R.id.inform_companydecription_smallwebsite_regcode))
				.setText(getIntent().getStringExtra("RegCode"));
		((ImageView) findViewById(R.id.imageView1))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		tabs = new TextView[] {
				(TextView) findViewById(R.id.tv_tab_companyIntroduction),// 公司介绍
				(TextView) findViewById(R.id.tv_tab_CompanyDynamic),// 公司动态
				(TextView) findViewById(R.id.tv_tab_qualificationHonor),// 资质荣誉
				(TextView) findViewById(R.id.tv_tab_Photo),// 相册
				(TextView) findViewById(R.id.tv_tab_servce) };// 服务
		for (int i = 0; i < tabs.length; i++) {
			// Copied into a final local so each anonymous listener keeps its own page number,
			// since the loop variable i cannot be captured.
			final int index = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(index);
				}
			});
		}

		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(new CompanyIntroductionFragment());
		fragmentsList.add(new CompanyDynamicFragment());
		fragmentsList.add(new QualificationHonorFragment());
		fragmentsList.add(new PhotoFragment());
		fragmentsList.add(new ServiceFragment());
		mPager = (ViewPager) findViewById(R.id.vPager);
		// The adapter returns fragmentsList.get(position), so page 0 is
		// CompanyIntroductionFragment and page 4 is ServiceFragment.
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// Colors the first title before any page change has arrived, matching the ViewPager's
		// starting page 0.
		selectTab(0);
	}

	/** 选中的标题蓝色,其余灰色 */
	private void selectTab(int position) {
		// Every title is visited so the previous selection goes back to gray; for example position
		// 2 turns only the qualification-honor title blue.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(getResources().getColor(
					i == position ? R.color.blue_month : R.color.black_gary));
		}
	}
}
