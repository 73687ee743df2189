/*
 * Collects a four-character password to turn juvenile mode on or off, in one of three flows chosen
 * by the "type" extra. Each text change repaints four box backgrounds. The action button either
 * submits at once (types 1 and 2) or, for type 3, runs a two-step enter-and-confirm exchange held
 * in step and firstPassword. A successful submit through JuvenileViewModel updates the cached
 * user's flag, posts a JuvenileEvent and closes the screen, while a failure toasts the server
 * message. In type 3 at step 2, both back paths undo the confirm step instead of leaving.
 */
package com.module.other.juvenile;

import app.core.feature.juvenile.JuvenileEvent;
import app.core.feature.juvenile.JuvenileViewModel;
import app.net.intercept.ServiceLocator;
import app.core.base.rx.ResultObserver;
import app.core.lib.util.AppUtils;
import lib.core.support.util.ToastUtil;

import io.reactivex.rxjava3.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.common.base.RequestBean;
import com.module.common.rx.LifecycleObservable;
import com.module.common.user.UserInfoManager;
import com.module.im.chat.friends.FriendsActivity;
import com.module.other.R;
import com.module.other.databinding.ActivityJuvenilePasswordBinding;

public class JuvenilePasswordActivity extends BaseActivity {

    private ActivityJuvenilePasswordBinding binding;

    /**
     * 1：独立开启
     * 2:关闭
     * 3:首次，开启 是首次开启页面
     */
    private int type = 0;
    /**
     * 1输入密码，2确认密码
     */
    private int step = 1;

    private JuvenileViewModel viewModel;
    /**
     * Fills the boxes left to right by count: with len 2, boxes 1 and 2 get the filled shape and
     * boxes 3 and 4 the empty one, and any len of 4 or more fills all four.
     */
    private void drawPasswordBoxes(int len) {
        binding.juvenilePwInput1.setBackgroundResource(len >= 1 ? R.drawable.shape_juvenile_pw_p : R.drawable.shape_juvenile_pw_n);
        binding.juvenilePwInput2.setBackgroundResource(len >= 2 ? R.drawable.shape_juvenile_pw_p : R.drawable.shape_juvenile_pw_n);
        binding.juvenilePwInput3.setBackgroundResource(len >= 3 ? R.drawable.shape_juvenile_pw_p : R.drawable.shape_juvenile_pw_n);
        binding.juvenilePwInput4.setBackgroundResource(len >= 4 ? R.drawable.shape_juvenile_pw_p : R.drawable.shape_juvenile_pw_n);
    }

    /**
     * isYoung true sends mode 1 and false sends mode 0, with the typed text as the password; fewer
     * than four characters stops before any request. The subscription is bound to this activity's
     * lifecycle, and the user flag, the event and finish happen only when the result's state is
     * true.
     */
    private void submitPassword(boolean isYoung) {
        String password = binding.juvenilePwInputClick.getEditableText().toString();
        if(password.length() < 4){
            ToastUtil.show(getString(R.string.young_input_password));
            return;
        }

        viewModel.setJuvenileMode(isYoung ? 1 : 0,password)
                .compose(LifecycleObservable.bindLifecycle(this))
                .subscribe(new ResultObserver<RequestBean>() {
                    @Override
                    public void onResult(@NonNull RequestBean bean) {
                        if(bean.isState()){
                            // Set before the event is posted, so subscribers that read the cached
                            // user already see the new mode.
                            UserInfoManager.getInstance().getUserInfo().setYoung(isYoung ? 1 : 0);
                            EventBus.getDefault().post(new JuvenileEvent(isYoung));
                            JuvenilePasswordActivity.this.finish();
                        }else{
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });

    }

    /**
     * 密码第一次输入时的密码
     */
    private String firstPassword;

    /**
     * Only the type 3 flow acts here. Step 1 stores the text as firstPassword, clears the field
     * and relabels the screen for confirmation. Step 2 submits only if the second entry equals the
     * first; otherwise it clears the field and firstPassword and falls back to step 1.
     */
    private void handleNextStep(){
        if(type != 3){
            return;
        }


        if(step == 1) {
            String password = binding.juvenilePwInputClick.getEditableText().toString();
            if(password.length() < 4){
                ToastUtil.show(getString(R.string.young_input_password));
                return;
            }
            binding.juvenilePwTitle.setText(getString(R.string.young_query_password));
            binding.juvenilePwBtn.setText(getString(R.string.young_sure_open));
            firstPassword = binding.juvenilePwInputClick.getEditableText().toString();
            // Clearing the field also repaints all four boxes empty through the text watcher.
            binding.juvenilePwInputClick.setText("");
            step = 2;
        }else if(step == 2){
            String password = binding.juvenilePwInputClick.getEditableText().toString();
            if(password.length() < 4){
                ToastUtil.show(getString(R.string.young_input_password));
                return;
            }

            // firstPassword is non-null here, because step becomes 2 only after step 1 has
            // assigned it.
            if(!firstPassword.equals(password)){
                ToastUtil.show(getString(R.string.young_input_ps_again));
                binding.juvenilePwTitle.setText(getString(R.string.young_btn_open));
                binding.juvenilePwBtn.setText(getString(R.string.next));
                binding.juvenilePwInputClick.setText("");
                firstPassword = "";
                step = 1;
                return;
            }

            submitPassword(true);
        }
    }

    private void init() {
        binding.juvenilePwInputClick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                drawPasswordBoxes(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        AppUtils.showKeyboard(this,binding.juvenilePwInputClick);
        // A missing extra falls back to type 1, the direct-open flow.
        type = getIntent().getIntExtra("type",1);
        // The two support views appear only in the close flow; juvenile_kefu routes to
        // FriendsActivity.
        binding.textView6.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        binding.juvenileKefu.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        if(type == 1){
            binding.juvenilePwTitle.setText(getString(R.string.young_btn_open));
            binding.juvenilePwBtn.setText(getString(R.string.sure));
        }else if(type == 2){
            binding.juvenilePwTitle.setText(getString(R.string.young_btn_close));
            binding.juvenilePwBtn.setText(getString(R.string.sure));
        }else if(type == 3){
            binding.juvenilePwTitle.setText(getString(R.string.young_btn_open));
            binding.juvenilePwBtn.setText(getString(R.string.next));
            step = 1;
        }

    }

    /**
     * type must be 1, 2 or 3; any other value leaves the layout's default labels in place and
     * makes the action button do nothing.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context,JuvenilePasswordActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // In type 3 at step 2, back returns to step 1 and puts the first entry back into the field
        // instead of leaving the screen.
        if(type == 3) {
            if (step == 2) {
                binding.juvenilePwTitle.setText(getString(R.string.young_need_ps));
                binding.juvenilePwBtn.setText(getString(R.string.next));
                binding.juvenilePwInputClick.setText(firstPassword);
                firstPassword = "";
                step = 1;
            }else {
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_juvenile_password);
        viewModel = ServiceLocator.get(JuvenileViewModel.class);
        init();
    }

    public void onJuvenilePwClick(View view) {
        int id = view.getId();
        // Handles the on-screen back view like onBackPressed: type 3 at step 2 steps back with the
        // first entry restored, and every other case finishes the activity.
        if (id == R.id.juvenile_back) {
            if(type == 3){
                if(step == 2){
                    binding.juvenilePwTitle.setText(getString(R.string.title_young_set_password));
                    binding.juvenilePwBtn.setText(getString(R.string.next));
                    binding.juvenilePwInputClick.setText(firstPassword);
                    firstPassword = "";
                    step = 1;
                }else{
                    finish();
                }
            }else {
                finish();
            }
        } else if (id == R.id.juvenile_pw_btn) {
            if(type == 1){
                submitPassword(true);
            }else if(type == 2){
                submitPassword(false);
            }else if(type == 3){
                handleNextStep();
            }
        } else if (id == R.id.juvenile_kefu) {
            FriendsActivity.start(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard shown in init whenever the screen stops.
        AppUtils.hideKeyboard(this,binding.juvenilePwInputClick);
    }
}
