/*
 * Collects feedback text and hands it to SettingModel. onCreate binds the layout, obtains the
 * model, registers this activity as the observer of the model's integer result, and then calls
 * init. Clicking submit sends the text fields. A result of 1 shows a tip dialog whose button
 * closes the screen.
 */
package com.module.other;

import app.viewmodel.ViewModelUtils;
import app.dialog.CommonDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.module.common.base.BaseActivity;
import com.module.other.setting.SettingModel;
import com.module.ui.databinding.UiActivityFeedbackBinding;

public class FeedBackActivity extends BaseActivity implements Observer<Integer> {

    private UiActivityFeedbackBinding binding;
    private SettingModel settingModel;
    /**
     * Created on the first successful result and reused if another result of 1 arrives later.
     */
    private CommonDialog feedbackDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    private void init(){
        binding.feedBackTips.setText("如遇紧急问题，可直接联系在线客服");
    }

    public void onFeedBackClick(View view){
        int id = view.getId();
        if (id == R.id.feedback_back) {
            finish();
        } else if (id == R.id.submit_btn) {
            // Only nickEt is checked for emptiness, so contectEt may be empty when submitting.
            if(!TextUtils.isEmpty(binding.nickEt.getEditableText().toString())){
                // Arguments in order: an empty string, the contectEt text, 0, and the nickEt text
                // read again.
                settingModel.submitUserRequest("",
                        binding.contectEt.getEditableText().toString(),
                        0,
                        binding.nickEt.getEditableText().toString());
            }else{
                Toast.makeText(this,"请输入需要反馈的内容",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_activity_feedback);
        settingModel = ViewModelUtils.getViewModelFromActivity(this, SettingModel.class);
        // The activity is passed both as lifecycle owner and as Observer, so onChanged receives
        // each result that the model posts.
        settingModel.observe(this, this);
        init();
    }

    @Override
    public void onChanged(Integer integer) {
        // Any value other than 1 is ignored, and the screen stays open.
        if(integer == 1){
            if(feedbackDialog == null){
                feedbackDialog = new CommonDialog(this);
            }
            // The dialog's button handler finishes the activity, so closing the success tip also
            // leaves the feedback screen.
            feedbackDialog.showRightButton("提交成功！感谢您的反馈，\n客服会在24小时内处理问题。","返回",null,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
