/*
 * Runs a ranking screen: a pager of RankTabFragment pages under a row of header tabs, plus a
 * day/week/month selector. initTabs, run from onCreateView once the binding exists, builds the
 * header list (two or four tabs, depending on the config's needHide flag) and one page per header,
 * using the page index as its type. The pager listener enlarges the selected header and keeps
 * previousPage and currentPage in step. The title background takes its color from the current page
 * and its alpha from that page's scroll offset. Time tab clicks move an indicator and are passed
 * to the current page, and a TabUpdateBean event rebuilds headers and pages when needHide changes.
 */
package com.module.rank;

import lib.common.ui.RankColorHelper;
import app.core.ui.ClickTarget;
import lib.common.adapter.HisDollAdapter;
import lib.core.base.config.AppConfig;
import app.core.lib.util.DisplayUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.module.common.base.BaseFragment;
import com.module.common.bean.TabUpdateBean;
import com.module.common.user.UserInfoManager;
import com.module.ui.databinding.UiFragmentRankingBinding;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class RankingFragment extends BaseFragment implements ClickTarget, HisDollAdapter {

    private UiFragmentRankingBinding binding;
    private int tabWidth = 0;
    /**
     * Page fragments in the same order as tabViews; index i is both the pager position and the
     * page's "type" argument.
     */
    private ArrayList<RankTabFragment> tabFragments;
    /**
     * The listener resets previousPage to currentPage when scrolling goes idle, so the two differ
     * only between a page selection and the end of its scroll.
     */
    private int currentPage = 0;
    private int previousPage = 0;
    private View headerView;
    private FragmentPagerAdapter pagerAdapter;
    private int pageGeneration = 0;
    /**
     * Shown header tabs in pager order: all four when needHide is 0, otherwise only tabThree and
     * tabFour.
     */
    private ArrayList<TextView> tabViews;
    private int selectedTabColor = 0;
    private int normalTabColor = 0;
    private ArrayList<TextView> timeTabViews;
    /**
     * Index of the chosen time tab (0 day, 1 week, 2 month); starts at 0 and is passed to each new
     * page as "tabIndex".
     */
    private int selectedTab = 0;
    private void initTimeTabs() {
        normalTabColor = Color.parseColor("#ffffff");
        timeTabViews = new ArrayList<>();
        // The list order matches the indices that onTabClick and selectTimeTab use for day, week
        // and month.
        timeTabViews.add(binding.tvDay);
        timeTabViews.add(binding.tvWeek);
        timeTabViews.add(binding.tvMonth);
    }

    private void initTabs() {

        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        tabViews = new ArrayList<>();
        // Pages are built from this list, so when needHide is not 0 the pages under tabThree and
        // tabFour get types 0 and 1.
        if (appCnf.needHide == 0) {
            tabViews.add(binding.tabOne);
            tabViews.add(binding.tabTwo);
        }
        tabViews.add(binding.tabThree);
        tabViews.add(binding.tabFour);

        binding.tabOne.setVisibility(appCnf.needHide == 0 ?View.VISIBLE : View.GONE);
        binding.tabTwo.setVisibility(appCnf.needHide == 0 ?View.VISIBLE : View.GONE);
        tabWidth = DisplayUtils.dpToPx(getContext(), 60);
        initTimeTabs();

        tabFragments = new ArrayList<>();

        for (int i=0; i<tabViews.size(); i++){
            RankTabFragment fragment = new RankTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("tabIndex",selectedTab);
            // Registers this fragment so onScrollChanged receives the page's scroll.
            fragment.setOnScrollListener(this);
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        // With this behavior flag, only the shown page is resumed and the others are held at the
        // started state.
        pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Does not call super, so a page leaving the pager's range is only hidden, not
                // detached, and stays in the child fragment manager.
                Fragment item = (Fragment) object;
                fragmentManager.beginTransaction().hide(item).commit();
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public long getItemId(int position) {
                return ((long) pageGeneration << 32) + position;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return tabFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container,
                        position);
                // super attaches the fragment, and this show undoes any hide done earlier in
                // destroyItem.
                fragmentManager.beginTransaction().show(fragment).commit();
                return fragment;
            }
        };
        binding.rankingViewPager.setAdapter(pagerAdapter);
        binding.rankingViewPager.setCurrentItem(0);

        binding.rankingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Animates only while the pager settles after a selection.
                if (positionOffset >= 0 && scrollState == ViewPager.SCROLL_STATE_SETTLING) {

                    if (previousPage != currentPage) {
                        // Going back, position equals the new page and the offset falls toward 0;
                        // going forward, position is the page before the new one and the offset
                        // rises toward 1, and the last frame on the new page counts as 1. Other
                        // callbacks, such as for pages passed over, are ignored.
                        if ((previousPage > currentPage && position == currentPage) ||
                                (previousPage < currentPage && position == currentPage - 1)) {
                            animateTabSize(previousPage, currentPage, positionOffset);
                        } else if (previousPage < currentPage && position == currentPage) {
                            animateTabSize(previousPage, currentPage, 1f);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                previousPage = currentPage;
                currentPage = position;

                highlightTab(currentPage);
                // The newly shown page follows the chosen period (day, week or month).
                tabFragments.get(currentPage).switchTimeTab(selectedTab);
                // Restores the title alpha from the new page's own scroll; for example, an offset
                // of 200 gives 0.5.
                binding.titleBg.setAlpha(tabFragments.get(currentPage).getScrollOffset() / 400.0f);
            }

            private int pendingPage = 0;
            private int scrollState = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stored for onPageScrolled; it is -1 until the first state change.
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    onPageIdle();
                }

                // Resetting previousPage here stops the size animation until the next selection.
                if(state == ViewPager.SCROLL_STATE_IDLE)
                    previousPage = currentPage;
            }
        });

        highlightTab(0);
    }


    private void onPageIdle() {
    }


    /**
     * Moves the text size of the two tabs between 14 and 24 while the pager settles.
     */
    private void animateTabSize(int previousPage, int currentPage, float positionOffset) {
        TextView tab1 = tabViews.get(previousPage);
        TextView tab2 =  tabViews.get(currentPage);
        int s1;
        int s2;

        int newSize = (int) (10 * positionOffset);
        if (newSize > 10)
            newSize = 10;

        int baseSize = 14;

        // newSize is the offset scaled to 0..10, so 0.45 gives 4. Going forward, the old tab
        // shrinks from 24 and the new one grows from 14. Going back, the offset falls, so at 0.45
        // the old tab is 18 and the new one 20, and they reach 14 and 24 as the offset nears 0.
        if (previousPage > currentPage) {
            s1 = baseSize + newSize;
            s2 = 24 - newSize;
        } else {
            s1 = 24 - newSize;
            s2 = baseSize + newSize;
        }

        tab1.setTextSize(s1);
        tab2.setTextSize(s2);
    }


    /**
     * Sets size 24 on the tab at the given index and 14 on all the others; the title color comes
     * from currentPage, not from the argument.
     */
    private void highlightTab(int tab) {
        for (int i=0; i<tabViews.size(); i++) {
            if (i == tab) {
                tabViews.get(i).setTextSize(24);
            } else {
                tabViews.get(i).setTextSize(14);
            }
        }

        binding.titleBg.setBackgroundColor(RankColorHelper.getTitleColor(currentPage));
    }

    @Override
    public void onScrollChanged(int dy, int top, int topDelta, int middleToTopDelta) {

        // Only middleToTopDelta is used: the title fades in over 400 units of scroll, so 100 gives
        // alpha 0.25.
        binding.titleBg.setAlpha( middleToTopDelta/ 400.0f);
    }

    @Override
    public void onTargetClick(View v) {
        // The binding has this fragment as its target, so layout clicks arrive here.
        onTabClick(v);
    }


    public void onTabClick(View v) {
        if (v.getId() == R.id.tab_one) {
            if (binding.rankingViewPager.getCurrentItem() != 0) {
                binding.rankingViewPager.setCurrentItem(0);
            }
        }

        else if (v.getId() == R.id.tab_two) {
            if (binding.rankingViewPager.getCurrentItem() != 1) {
                binding.rankingViewPager.setCurrentItem(1);
            }
        }

        else if (v.getId() == R.id.tab_three) {
            if (binding.rankingViewPager.getCurrentItem() != 2) {
                // With only two tabs shown, tabThree is page 0 and tabFour is page 1.
                binding.rankingViewPager.setCurrentItem(tabViews.size() > 2 ? 2 : 0);
            }
        }

        else if (v.getId() == R.id.tab_four) {
            if (binding.rankingViewPager.getCurrentItem() != 3) {
                binding.rankingViewPager.setCurrentItem(tabViews.size() > 2 ? 3 : 1);
            }
        }

        else if (v.getId() == R.id.tv_day) {

            selectTimeTab(0);
        }

        else if (v.getId() == R.id.tv_week) {

            selectTimeTab(1);
        }

        else if (v.getId() == R.id.tv_month) {

            selectTimeTab(2);
        }
    }

    /**
     * 点击了某一个时间段的tab
     */
    private void selectTimeTab(int tab) {
        // Clicking the already chosen time tab does nothing.
        if (tab == selectedTab)
            return;

        // The indicator moves 50dp per tab, so month (2) sits 100dp past day's position.
        float at = (DisplayUtils.dpToPx(getContext(), 50) * tab);
        binding.tvBg.setTranslationX(at);

        // Each time tab has its own highlight color; the old tab returns to normalTabColor before
        // the new one is colored.
        switch (tab) {
            case 0:
                selectedTabColor = Color.parseColor("#F0950F");
                break;
            case 1:
                selectedTabColor = Color.parseColor("#ED600D");
                break;
            case 2:
                selectedTabColor = Color.parseColor("#B30EEF");
                break;
            case 3:
                selectedTabColor = Color.parseColor("#EE0E17");
                break;
        }
        timeTabViews.get(selectedTab).setTextColor(normalTabColor);
        timeTabViews.get(tab).setTextColor(selectedTabColor);
        selectedTab = tab;

        // Only the shown page is told of the change here; the others are told when they are
        // selected, and pages built later read selectedTab from their "tabIndex" argument.
        tabFragments.get(currentPage).switchTimeTab(selectedTab);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initTabs, which reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_fragment_ranking, container, false);
        binding.setTarget(this);
        initTabs();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab(TabUpdateBean bean) {
        AppConfig appCnf = UserInfoManager.getInstance().getAppCnf();
        // Returns when the tab count already fits needHide: two tabs for 1, four for 0. A null
        // tabViews falls through to a full build.
        if(tabViews !=null && tabViews.size() ==2 && appCnf.needHide==1){
            return;
        }
        if(tabViews !=null && tabViews.size() ==4 && appCnf.needHide==0){
            return;
        }
        // Back to the first page while the old pages are still in the pager, so that no page
        // index outlives the new tab list.
        binding.rankingViewPager.setCurrentItem(0, false);
        tabViews = new ArrayList<>();
        if (appCnf.needHide == 0) {
            tabViews.add(binding.tabOne);
            tabViews.add(binding.tabTwo);
        }
        tabViews.add(binding.tabThree);
        tabViews.add(binding.tabFour);
        binding.tabOne.setVisibility(appCnf.needHide == 0 ?View.VISIBLE : View.GONE);
        binding.tabTwo.setVisibility(appCnf.needHide == 0 ?View.VISIBLE : View.GONE);
        // New page fragments replace the old list, and notifyDataSetChanged makes the pager read
        // the new count.
        tabFragments = new ArrayList<>();

        for (int i=0; i<tabViews.size(); i++){
            RankTabFragment fragment = new RankTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("tabIndex",selectedTab);
            fragment.setArguments(bundle);
            fragment.setOnScrollListener(this);
            tabFragments.add(fragment);
        }

        pageGeneration++;
        pagerAdapter.notifyDataSetChanged();
        previousPage = 0;
        currentPage = 0;
        highlightTab(0);
    }
}
