/*
 * Feeds a fixed list of fragments to a ViewPager, page position mapping straight to list index.
 */
package com.example.eightinsurancenetwork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的Fragment适配器：第position页就是列表里的第position个Fragment。
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The caller's list is stored, not copied, and its size is the page count.
		this.fragmentsList = fragments;
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter keeps fragments it has created in the FragmentManager, so this is
		// asked for a position only when no fragment for it exists yet.
		return fragmentsList.get(position);
	}
}
