/*
 * Shows a fixed list of pre-built Views as ViewPager pages: the pager asks for the count, each
 * page's View is added to the container when instantiated and removed when destroyed, and the View
 * itself is the key the pager uses to match pages.
 */
package com.module.old.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

	private List<View> views=null;
	public MyViewPagerAdapter(List<View> views){
		this.views=views;
	}
	public int getCount() {
		return views.size();
	}

	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(views.get(position));
		return views.get(position);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));

	}

	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
