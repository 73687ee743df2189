/*
 * The recharge centre (route "/user/recharge/daily"; the Me tab's recharge entry, the PK dialog):
 * a pager with a festival tab while a festival campaign runs, the daily-gift tab and the
 * special-offer tab (DailyRechargePagerAdapter), all fed by the one RechargeModel of this
 * activity. The plan is loaded on each resume (RechargeModel.loadOnGoing, published as 100), so
 * the days show what was bought after coming back from the checkout.
 */
package com.module.user.recharge.daily;

import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayoutMediator;
import com.module.common.base.BaseActivity;
import com.module.ui.R;
import com.module.ui.databinding.UiRechargeDailyActivityBinding;
import com.module.user.recharge.model.RechargeModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/recharge/daily")
public class DailyRechargeActivity extends BaseActivity implements Observer<Integer> {

    /** The value RechargeModel.loadOnGoing publishes when the plan arrived. */
    private static final int ONGOING_LOADED = 100;

    private UiRechargeDailyActivityBinding binding;
    private RechargeModel model;
    private final DailyRechargePagerAdapter pagerAdapter = new DailyRechargePagerAdapter();
    private TabLayoutMediator mediator;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyRechargeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_recharge_daily_activity);
        model = ViewModelUtils.getViewModelFromActivity(this, RechargeModel.class);
        model.observe(this, this);
        binding.dailyBack.setOnClickListener(v -> finish());
        binding.dailyPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        model.loadOnGoing();
    }

    @Override
    public void onChanged(Integer value) {
        if (value != ONGOING_LOADED) {
            return;
        }
        OnGoingResult result = model.getOnGoingResultValue();
        List<DailyRechargeTitle> titles = new ArrayList<>();
        if (result.festival != null) {
            titles.add(DailyRechargeTitle.festival(result.festival.title));
        }
        titles.add(DailyRechargeTitle.ongoing());
        titles.add(DailyRechargeTitle.recharge());
        pagerAdapter.setTitles(titles);
        if (mediator != null) {
            mediator.detach();
        }
        mediator = new TabLayoutMediator(binding.dailyTabs, binding.dailyPager,
                (tab, position) -> tab.setText(titles.get(position).title));
        mediator.attach();
    }
}
