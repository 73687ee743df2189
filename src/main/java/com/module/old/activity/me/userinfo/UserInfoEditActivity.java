/*
 * Profile edit, opened from the Me tab (avatar and edit button) and from Settings. Shows the
 * signed-in user's avatar, ID and nickname. The avatar row opens the default-avatar picker
 * (route "/user/selected/header"), which sends the choice to the server and updates the cached
 * user; on return the avatar is drawn again from UserInfoManager. Save sends a changed nickname
 * to the server and, once it is accepted, writes it to the cached user and closes.
 */
package com.module.old.activity.me.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.User;
import com.module.common.user.UserInfoManager;
import com.module.user.R;

import app.core.api.user.UserApi;
import app.core.base.rx.ResultObserver;
import app.image.loader.ImageLoader;
import app.net.intercept.ServiceLocator;
import lib.core.support.util.ToastUtil;

public class UserInfoEditActivity extends BaseActivity {

    private ImageView avatar;
    private EditText nameInput;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoEditActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        avatar = findViewById(R.id.user_edit_avatar);
        nameInput = findViewById(R.id.user_edit_name);
        User user = UserInfoManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.user_edit_uid)).setText("ID:" + user.getUid());
        nameInput.setText(user.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker changes the cached head, so the avatar is drawn again on every return.
        ImageLoader.load(avatar, UserInfoManager.getInstance().getUserInfo().getHead(), R.mipmap.pic_avatar_round);
    }

    private void saveName() {
        final String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("昵称不能为空");
            return;
        }
        if (name.equals(UserInfoManager.getInstance().getUserInfo().getName())) {
            finish();
            return;
        }
        showLoading("正在保存...");
        ServiceLocator.get(UserApi.class).updateUserInfo(name)
                .compose(LifecycleObservable.<RequestBean>bindLifecycle(this))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(RequestBean result) {
                        hideLoading();
                        ToastUtil.show(result.getMsg());
                        if (result.isState()) {
                            UserInfoManager.getInstance().getUserInfo().setName(name);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        ToastUtil.show("保存失败");
                    }
                });
    }

    public void onUserEditClick(View view) {
        int id = view.getId();
        if (id == R.id.user_edit_back) {
            finish();
        } else if (id == R.id.user_edit_avatar_row) {
            ARouter.getInstance().build("/user/selected/header").navigation();
        } else if (id == R.id.user_edit_save) {
            saveName();
        }
    }
}
