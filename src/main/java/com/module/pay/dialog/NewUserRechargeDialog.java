/*
 * The new-user recharge dialog (opened from RechargeActivity's new-user entry): the tiers the
 * server offers a new user (PayApi.getNewUserTiers through the activity's PayModel), three to a
 * row (DrRechargeAdapter). show() loads them first and opens the dialog when they arrive; a failed
 * reply shows its message instead. A tier not yet bought opens the checkout
 * ("/user/recharge/pay") and closes the dialog.
 */
package com.module.pay.dialog;

import app.core.base.rx.ResultObserver;
import app.viewmodel.ViewModelUtils;
import lib.core.support.util.ToastUtil;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.pay.PayModel;
import com.module.pay.R;
import com.module.pay.databinding.DialogNewUserRechargeBinding;

public class NewUserRechargeDialog extends Dialog {

    private final AppCompatActivity activity;
    private final DialogNewUserRechargeBinding binding;
    private final DrRechargeAdapter adapter = new DrRechargeAdapter();

    public NewUserRechargeDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_new_user_recharge, null, false);
        setContentView(binding.getRoot());
        binding.drList.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.drList.setAdapter(adapter);
        binding.drClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        PayModel model = ViewModelUtils.getViewModelFromActivity(activity, PayModel.class);
        UserInfoManager user = UserInfoManager.getInstance();
        model.payApi.getNewUserTiers(user.getUid(), user.getLoginKey())
                .compose(LifecycleObservable.bindLifecycle(activity))
                .subscribe(new ResultObserver<DialogRechargeBean>() {
                    @Override
                    public void onResult(DialogRechargeBean bean) {
                        if (!bean.isState()) {
                            ToastUtil.show(bean.getMsg());
                            return;
                        }
                        adapter.setItems(bean.data, v -> dismiss());
                        NewUserRechargeDialog.super.show();
                    }
                });
    }
}
