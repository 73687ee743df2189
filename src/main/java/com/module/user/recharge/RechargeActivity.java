/*
 * The recharge screen the rooms open when coins run short (RechargeActivity.start(ctx, 0)): the
 * balance and the offers of catalog type "type" (RechargeListAdapter: coin catalogs, special
 * offers, free-play package groups), and, while the user still has new-user offers
 * (noviceCatalogs), an entry to the new-user recharge dialog. The catalogs are loaded on each
 * resume, so the balance is current after coming back from the checkout.
 */
package com.module.user.recharge;

import app.viewmodel.ViewModelUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.module.common.base.BaseActivity;
import com.module.pay.dialog.NewUserRechargeDialog;
import com.module.ui.R;
import com.module.ui.databinding.UiRechargeActivityBinding;
import com.module.user.recharge.model.RechargeListBean;
import com.module.user.recharge.model.RechargeModel;

public class RechargeActivity extends BaseActivity implements Observer<Integer> {

    private UiRechargeActivityBinding binding;
    private RechargeModel model;
    private final RechargeListAdapter adapter = new RechargeListAdapter();
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_recharge_activity);
        type = getIntent().getIntExtra("type", 0);
        model = ViewModelUtils.getViewModelFromActivity(this, RechargeModel.class);
        model.observe(this, this);
        binding.rechargeList.setLayoutManager(new LinearLayoutManager(this));
        binding.rechargeList.setAdapter(adapter);
        binding.rechargeBack.setOnClickListener(v -> finish());
        binding.rechargeNewUser.setOnClickListener(v -> new NewUserRechargeDialog(this).show());
    }

    @Override
    public void onResume() {
        super.onResume();
        model.loadCatalogs(type);
    }

    @Override
    public void onChanged(Integer value) {
        if (value != RechargeModel.STEP_LIST_LOADED) {
            return;
        }
        RechargeListBean bean = model.getListBean();
        binding.rechargeCoin.setText("我的金币：" + bean.coin);
        binding.rechargeNewUser.setVisibility(bean.noviceCatalogs != null && !bean.noviceCatalogs.isEmpty()
                ? View.VISIBLE : View.GONE);
        adapter.setData(bean);
    }
}
