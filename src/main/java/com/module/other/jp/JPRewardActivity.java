/*
 * Hosts the JP reward screen: a ViewPager2 of category pages with a tab indicator above it. init
 * builds a fixed PageInfo list, gives it to JPPageAdapter and forwards the pager's events to
 * jpIndicator. Only after that does it build the navigator, whose adapter reads the tab count and
 * titles from pageAdapter. binding and pageAdapter must therefore exist before initIndicator runs,
 * and onCreate keeps that order by calling init right after setContentView.
 */
package com.module.other.jp;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.shared.data.api.PageInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.module.common.base.BaseActivity;
import com.module.other.R;
import com.module.other.databinding.ActivityGameJpRewardBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class JPRewardActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,JPRewardActivity.class));
    }

    public ActivityGameJpRewardBinding binding;

    public JPPageAdapter pageAdapter;

    private CommonNavigator navigator;
    /**
     * Anonymous CommonNavigatorAdapter subclass that calls back into pageAdapter, so the tab count
     * and labels always follow the pager's items.
     */
    private CommonNavigatorAdapter navigatorAdapter;

    private void initIndicator(){
        navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count equals page count, which is 6 for the list built in init.
                return pageAdapter.getItemCount();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.ui_main));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView v = new ColorTransitionPagerTitleView(context);
                v.setNormalColor(Color.parseColor("#666666"));
                v.setSelectedColor(getResources().getColor(R.color.ui_main));
                v.setText(pageAdapter.getTitle(index));
                v.setMinTextSize(15);
                v.setMaxTextSize(23);
                v.setTypeface(Typeface.DEFAULT_BOLD);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager, and the page-change callback registered
                        // in init then updates jpIndicator.
                        binding.jpPager.setCurrentItem(index);
                    }
                });
                return v;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        binding.jpIndicator.setNavigator(navigator);
    }

    /**
     * Responds only to jp_back. Other ids are ignored.
     */
    public void OnJPClick(View view){
        if(view.getId() == R.id.jp_back){
            finish();
        }
    }

    public void init(){
        List<PageInfo> list = new ArrayList<>();
        // The first argument is the id that JPPagerHolder.loadItems sends. The ids skip values, so
        // page position and id differ: position 4 loads id 7.
        list.add(new PageInfo(1,"JP1"));
        list.add(new PageInfo(2,"JP2"));
        list.add(new PageInfo(3,"JP3"));
        list.add(new PageInfo(4,"全盘"));
        list.add(new PageInfo(7,"叠叠乐"));
        list.add(new PageInfo(9,"帽子"));
        pageAdapter = new JPPageAdapter();
        // The adapter is attached before setItems. getItemCount treats the still-null list as
        // empty until then.
        binding.jpPager.setAdapter(pageAdapter);
        pageAdapter.setItems(list);

        // Each pager event is passed unchanged to jpIndicator: the scroll state to
        // onPageScrollStateChanged, the offsets to onPageScrolled and the selected position to
        // onPageSelected.
        binding.jpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.jpIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.jpIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.jpIndicator.onPageSelected(position);
            }
        });

        // Runs last because navigatorAdapter reads pageAdapter, which is set above.
        initIndicator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept because init, initIndicator and the tab click listeners all use it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_game_jp_reward);
        init();
    }
}
