/*
 * Shows the user's coin balance and a paged list of coin bill entries, loading them through
 * RechargeModel and drawing them with UserBillListAdapter. The activity observes the model's
 * integer events, and value 4 triggers loadBill. loadBill reads the model's latest bill and either
 * replaces or appends the adapter data, depending on the shared page counter. Refresh resets the
 * page to 1 and reloads, while the other listener on the refresh layout advances the page before
 * requesting. The balance text starts from UserInfoManager and is overwritten by the first page's
 * response.
 */
package com.module.user.bill;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.base.BaseActivity;
import com.module.common.user.UserInfoManager;
import com.module.ui.databinding.UiUserActivityBillBinding;
import com.module.user.R;
import com.module.user.recharge.model.RechargeModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;

public class UserBillActivity extends BaseActivity implements Observer<Integer> {

    private UiUserActivityBillBinding binding;

    private UserBillListAdapter adapter;

    private RechargeModel model;

    /**
     * Page number of the last request. loadBill compares it with 1 to choose between replacing and
     * appending, so it must be updated before each loadCoinBill call.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context,UserBillActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_user_activity_bill);
        model = ViewModelUtils.getViewModelFromActivity(this, RechargeModel.class);
        model.observe(this, this);
        // Runs after the model is fetched because the refresh listeners set up in init call
        // model.loadCoinBill.
        init();
    }

    private void init() {
        binding.userBillList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserBillListAdapter();
        binding.userBillList.setAdapter(adapter);
        binding.userBillRefresh.setBackgroundColor(Color.WHITE);
        binding.userBillRefresh.autoRefresh();
        binding.userBillRefresh.resetNoMoreData();
        binding.userBillRefresh.setEnableLoadMore(false);
        binding.userBillRefresh.setRefreshHeader(new MaterialHeader(this));
        binding.userBillRefresh.setRefreshFooter(new ClassicsFooter(this));
        binding.userBillRefresh.setEnableAutoLoadMore(true);
        binding.userBillRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment so the request and the later loadBill both see the new page; for
                // example, page 1 becomes 2 and the entries are appended rather than replacing the
                // list.
                model.loadCoinBill(++page);
            }
        });
        binding.userBillRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                model.loadCoinBill(page);
            }
        });
        binding.moneyTv.setText(UserInfoManager.getInstance().getUserInfo().getCoin()+"币");
    }

    private void loadBill() {
        GameCoinBillBean bean = model.getCoinBill();
        // Page 1 and later pages call different methods on the refresh layout, and this happens
        // before the null check, so the call is made even when no bean arrived.
        if (page == 1) {
            binding.userBillRefresh.finishRefresh();
            if (bean != null) {
                binding.moneyTv.setText(bean.coin + "币");
            }
        } else {
            binding.userBillRefresh.finishLoadMore();
        }
        if (bean == null || (page > 1 && !bean.isState())) {
            if (page > 1) {
                page--;
            }
            return;
        }
        if (page == 1) {
            adapter.setBill(bean);
        } else {
            adapter.appendBill(bean);
        }

        // A page shorter than 20 entries passes false to setEnableLoadMore, while a page of 20 or
        // more, or one with no list, passes true; for example, 12 entries gives false.
        if (bean.list != null && bean.list.size() < 20) {
            binding.userBillRefresh.setEnableLoadMore(false);
        } else {
            binding.userBillRefresh.setEnableLoadMore(true);
        }

    }

    @Override
    public void onChanged(Integer integer) {
        // Any event value other than 4 is ignored.
        switch (integer) {
            case 4: // coin bill loaded
                loadBill();
                break;
        }
    }

    public void onBillClick(View view) {
        // Only the back view finishes the activity; clicks on other ids do nothing.
        if (view.getId() == R.id.user_bill_back) {
            finish();
        }
    }

}
