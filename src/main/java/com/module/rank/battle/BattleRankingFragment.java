/*
 * Shows three battle ranking tabs in a ViewPager2, with a selector view under the tab labels.
 * onCreateView inflates the layout, and setupViews then sizes the selector, attaches a
 * BattleTabAdapter and ties page scrolling to the selector's horizontal offset. Tab clicks switch
 * the pager page, and the page-change callback moves the selector in turn. tabWidth is shared
 * between the deferred layout runnable and the scroll callback.
 */
package com.module.rank.battle;

import app.core.common.util.AppLogger;
import app.core.lib.util.DisplayUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.module.common.base.BaseFragment;
import com.module.rank.R;
import com.module.ui.databinding.UiFragmentRankingBattleBinding;

public class BattleRankingFragment extends BaseFragment {

    private UiFragmentRankingBattleBinding binding;
    private BattleTabAdapter tabAdapter;
    /**
     * A third of the container width. It stays 0 until the posted runnable runs after layout, so
     * scroll events before then place the selector by its dp shift alone.
     */
    private int tabWidth = 0;

    private void setupViews() {
        // Posted because the width is still 0 before the first layout pass.
        binding.constraintLayout.post(new Runnable() {
            @Override
            public void run() {
                tabWidth = binding.constraintLayout.getWidth() / 3;
                // The selector is made 30dp wider than one tab.
                binding.tabSelector.getLayoutParams().width = tabWidth + DisplayUtils.dpToPx(getContext(), 30.0F);
            }
        });
        tabAdapter = new BattleTabAdapter();
        binding.battlePager.setAdapter(tabAdapter);
        binding.battlePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // The last selected page, which decides which dp shift applies while scrolling.
            public int currentPosition = 0;

            @Override
            public void onPageSelected(int position) {
                AppLogger.log("onPageSelected", position);
                this.currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (currentPosition == 0) {
                    // The offset is the position plus the scroll fraction, times tabWidth; for
                    // example, with tabWidth 300, dragging halfway from page 0 gives 150 minus
                    // 15dp.
                    binding.tabSelector.setTranslationX(position * tabWidth + positionOffset * tabWidth - DisplayUtils.dpToPx(getContext(), 15.0F));
                } else if (currentPosition == 1) {
                    binding.tabSelector.setTranslationX(position * tabWidth + positionOffset * tabWidth - DisplayUtils.dpToPx(getContext(), 10.0F));
                } else {
                    // On page 2 no shift is subtracted.
                    binding.tabSelector.setTranslationX(position * tabWidth + positionOffset * tabWidth);
                }
            }
        });
        binding.tab1.setOnClickListener(this::onTabClick);
        binding.tab2.setOnClickListener(this::onTabClick);
        binding.tab3.setOnClickListener(this::onTabClick);
    }

    public void onTabClick(View v) {
        // Maps tab_1 to tab_3 onto pages 0 to 2; other ids are ignored.
        int id = v.getId();
        if (id == R.id.tab_1) {
            binding.battlePager.setCurrentItem(0);
        } else if (id == R.id.tab_2) {
            binding.battlePager.setCurrentItem(1);
        } else if (id == R.id.tab_3) {
            binding.battlePager.setCurrentItem(2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_fragment_ranking_battle, container, false);
        setupViews();
        return binding.getRoot();
    }
}
