/*
 * Shows a screen with a ViewPager2 of category pages under a MagicIndicator tab strip, both filled
 * from categories that DynamicModel loads. onCreateView inflates the layout, wires up the model
 * and the click target, then builds the pager and the navigator. When the model signals 1, the
 * category list is copied into categoryNames for the tabs and handed to the pager adapter. Swipes
 * drive the tab strip through the page callback, tab clicks drive the pager, and the add button
 * opens the publish screen with latestType.
 */
package com.comm.dynamic;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.core.ui.ClickTarget;
import lib.core.support.util.ToastUtil;
import app.core.lib.util.DisplayUtils;
import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.comm.dynamic.bean.DynamicCategoryBean;
import com.comm.dynamic.publish.DynamicPublishActivity;
import com.module.common.base.BaseFragment;
import com.module.ui.databinding.UiFragmentDynamicBinding;


import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DynamicFragment extends BaseFragment implements Observer<Integer> , ClickTarget{

    private int navigatorHeight = 0;
    /**
     * Stays at its default of 3 until a load contains a category whose name matches the check in
     * populateCategories; it is not reset between loads.
     */
    public int latestType = 3;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private DynamicPagerAdapter pagerAdapter;
    /**
     * Read by the navigator adapter for its count and titles; it must exist before any category
     * refresh clears and refills it.
     */
    private ArrayList<String> categoryNames;
    private DynamicModel viewModel;
    private UiFragmentDynamicBinding binding;

    @Nullable
    @Override
    @org.jetbrains.annotations.Nullable
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_fragment_dynamic,container,false);
        viewModel = ViewModelUtils.getViewModelFromOwner(this, DynamicModel.class);
        // The fragment is passed as both owner and observer, so onChanged receives the model's
        // integer signals.
        viewModel.observe(this,this);
        // Clicks declared in the layout reach onTargetClick, which forwards them to
        // onDynamicAddClicked.
        binding.setTarget(this);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onTargetClick(View view) {
        onDynamicAddClicked(view);
    }

    private void initViews() {
        categoryNames = new ArrayList<>();
        navigatorHeight = DisplayUtils.dpToPx(getContext(), 58.0f);
        viewModel.loadCategories();
        initPager();
        initNavigator();
    }

    private void initNavigator() {
        commonNavigator = new CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colors are equal, and the min and max text sizes are
                // both 18, so neither color nor size changes when a title is selected.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(categoryNames.get(index));
                colorTransitionPagerTitleView.setMinTextSize(18);
                colorTransitionPagerTitleView.setMaxTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.dynamicPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(Color.parseColor("#333333"));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }


        };
        commonNavigator.setAdapter(navigatorAdapter);
        binding.pagerStrip.setNavigator(commonNavigator);
    }

    private void initPager() {
        pagerAdapter = new DynamicPagerAdapter();
        binding.dynamicPager.setAdapter(pagerAdapter);
        // Forwards scroll state, offset and selection to commonNavigator so the tab strip follows
        // swipes; tab clicks work the other way, through setCurrentItem.
        binding.dynamicPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            private int lastPosition = -1;
            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentPage(position);
                commonNavigator.onPageSelected(position);
            }
        });
    }

    private void setCurrentPage(int position) {
    }

    @Override
    public void onChanged(Integer integer) {
        // Only the value 1 triggers a refresh; other values are ignored.
        if(integer == 1){
            refreshCategories();
        }
    }

    private void refreshCategories() {
        DynamicCategoryBean dynamicCategoryBean = viewModel.getCategoryBean();
        // A null bean returns early and leaves the current names, pages and latestType untouched.
        if(dynamicCategoryBean==null)return;
        List<DynamicCategoryBean.Category> categories = dynamicCategoryBean.category;
        populateCategories(categories);
        // The pager receives the same list the titles were built from, so tab i and page i come
        // from the same category entry.
        pagerAdapter.setCategories(dynamicCategoryBean.category);
        // Rebuilds the titles from the refilled categoryNames.
        navigatorAdapter.notifyDataSetChanged();
    }

    private void populateCategories(List<DynamicCategoryBean.Category> categories) {
        // Cleared first, so that a null list leaves no tabs after notifyDataSetChanged rather than
        // stale ones.
        categoryNames.clear();
        if(categories==null){
            ToastUtil.show("暂无数据");
            return;
        }
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            categoryNames.add(categories.get(i).name);
            // If several categories carry this name, the last one wins. For example, names A and
            // 最新 with types 1 and 5 give the titles [A, 最新] and a latestType of 5.
            if("最新".equals(categories.get(i).name)){
                latestType = categories.get(i).type;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever no category names are held, which includes after a null or empty list.
        if (categoryNames.size()==0) {
            viewModel.loadCategories();
        }
    }

    public void onDynamicAddClicked(View view) {
        // Only the view with id dynamic_add opens the publish screen; other clicks routed here are
        // ignored.
        if (view.getId() == R.id.dynamic_add) {
            DynamicPublishActivity.start(getActivity(),latestType);
        }
    }
}
