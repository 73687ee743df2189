/*
 * Real-name verification (anti-addiction), opened over the main screen when the server asks for
 * it (UserInfoManager.needCheckRealName) and from the Me tab. Name and ID-card number (18
 * characters, the last may be X) go to the server; a verified answer is stored with the user
 * (certificate 2) and closes the screen.
 */
package com.module.antiaddi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.core.base.rx.ResultObserver;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;

import com.module.antiaddi.R;
import com.module.common.base.BaseActivity;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;

import io.reactivex.rxjava3.annotations.NonNull;

/**
 * The screen has two clickable views. Back only closes it, and any other click is taken as submit.
 */
public class RealNameAuthActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEt;
    private EditText idCardEt;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameAuthActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antiaddi_activity_real_name);
        nameEt = findViewById(R.id.real_name_et);
        idCardEt = findViewById(R.id.id_card_et);
        findViewById(R.id.real_name_submit_btn).setOnClickListener(this);
        findViewById(R.id.real_name_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.real_name_back) {
            finish();
            return;
        }
        String name = nameEt.getText().toString().trim();
        // Upper-casing lets a lowercase final x pass the check as X, and the server gets the
        // upper-case form.
        String idCard = idCardEt.getText().toString().trim().toUpperCase();
        // The checks run in order and each stops at its first failure with a toast, so nothing is
        // sent and the loading dialog never appears.
        if (name.isEmpty()) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        // The pattern needs exactly 18 characters: 17 digits, then a digit or X. A 17-character
        // entry or a letter inside the number fails.
        if (!idCard.matches("\\d{17}[\\dX]")) {
            ToastUtil.show("请输入正确的身份证号码");
            return;
        }
        // The loading dialog stays up until the reply or the error arrives. Both paths close it,
        // so the screen is not left blocked.
        showLoading("正在认证..");
        UserInfoManager user = UserInfoManager.getInstance();
        // The uid and loginKey of the stored login go with the name and number. The request is
        // composed with the screen's lifecycle.
        ServiceLocator.get(AntiAddictionApi.class).verify(user.getUid(), user.getLoginKey(), name, idCard)
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ResultObserver<LoginInfoBean>() {
                    @Override
                    public void onResult(@NonNull LoginInfoBean bean) {
                        hideLoading();
                        // Only a successful reply is stored and closes the screen. Otherwise the
                        // server's msg is shown and the form stays filled in for another try.
                        if (bean.isState()) {
                            UserInfoManager.getInstance().saveInfo(bean);
                            ToastUtil.show("实名认证成功");
                            finish();
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer handles the error first, then the loading dialog is
                        // closed. The screen stays open.
                        super.onError(e);
                        hideLoading();
                    }
                });
    }
}
