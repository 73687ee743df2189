/*
 * Lets the user pick one of five preset appeal reasons, or open OtherAppealReasonActivity for
 * another one, and submits the choice for the game in the passed DollInfo. Clicks on the rows, the
 * back icon and the commit button all go to one onClick, which tracks the selection through
 * currentSelectedImage and the reason string. On success the handler returns result code 100 with
 * the reason and closes the screen. A code 100 coming back from OtherAppealReasonActivity is
 * forwarded the same way, so AppealActivity queries the appeal again in both cases.
 */
package com.module.old.activity.dollpage;

import app.client.base.http.callback.BaseHttpCallback;
import app.client.base.http.callback.HttpRequest;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;

import java.util.HashMap;

/**
 * 申诉理由
 */

public class AppealReasonActivity extends BaseActivity implements HandlerCallback, View.OnClickListener {

    /**
     * currentSelectedImage is the check mark of the selected row, or null before any choice; at
     * most one mark is visible at a time.
     */
    private ImageView selectedImage1, selectedImage2, selectedImage3, selectedImage4, selectedImage5, currentSelectedImage;
    private TextView reason1View, reason2View, reason3View, reason4View, reason5View;
    private Button commitButton;
    private LinearLayout selectedLayout1, selectedLayout2, selectedLayout3, selectedLayout4, selectedLayout5, selectedLayout6;

    private DollInfo dollInfo;
    /**
     * Text of the chosen preset row; it stays null until a row is picked, which is why commit
     * starts disabled.
     */
    private String reason;

    /**
     * 提交申诉理由
     */
    private void submitReason() {
        showLoading(R.string.operationing, null);
        AppConfig config = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback httpCallback = new HttpRequest(CommonApplication.getInstance(), this,
                config.getBaseUrl() + ApiUrls.APPEAL_SUBMIT, 1505);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        map.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        map.put("optId", dollInfo.getOptId());
        // The reason sent is the visible text of the chosen row, so the submitted value follows
        // the layout's strings.
        map.put("reason", reason);
        httpCallback.send(map, 0, null);
    }

    /**
     * Posts the response object with the request tag as what; no response code is copied, since
     * the handler does not read it.
     */
    @Override
    public void onSuccess(Object object, Object tag, Object tag2, Object tag3, int tagType, int responseCode, int optId, int type) {
        Message message = new Message();
        message.what = tagType;
        message.obj = object;
        handler.sendMessage(message);
    }

    /**
     * The error text goes in obj under the fixed what value 100000, which the handler turns into a
     * toast.
     */
    @Override
    public void onFailure(String msg, String data, int tagType, int responseCode, int responseId, int dtype) {
        Message message = new Message();
        message.what = 100000;
        message.obj = msg;
        message.arg1 = tagType;
        message.arg2 = responseCode;
        handler.sendMessage(message);
    }

    @Override
    public void initData() {
        super.initData();
        // Requires a "dollinfo" extra, because submitReason and the sixth row both use it.
        dollInfo = (DollInfo)getIntent().getSerializableExtra("dollinfo");
        leftImg.setOnClickListener(this);
        selectedLayout1.setOnClickListener(this);
        selectedLayout2.setOnClickListener(this);
        selectedLayout3.setOnClickListener(this);
        selectedLayout4.setOnClickListener(this);
        selectedLayout5.setOnClickListener(this);
        selectedLayout6.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        titleTv.setText("申诉理由");
        // Stays disabled until a preset row is chosen, so submitReason is not reached before
        // reason is set.
        commitButton.setEnabled(false);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isFinishing()) {
                    return;
                }
                // The loading view is hidden for both success and error, matching the single
                // showLoading call in submitReason.
                hideLoading();
                int type = msg.what;
                switch (type) {
                    case 1505: // 申诉提交成功
                        // The success toast casts the response object to a String.
                        ToastUtil.show((String) msg.obj);
                        Intent intent = new Intent();
                        intent.putExtra("reason", reason);
                        // Result code 100 with the reason extra tells AppealActivity to query
                        // again.
                        setResult(100, intent);
                        finish();
                        break;
                    case 100000: // 请求出错
                        ToastUtil.show((String) msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        selectedLayout1 = (LinearLayout) findViewById(R.id.selected_LL1);
        selectedLayout2 = (LinearLayout) findViewById(R.id.selected_LL2);
        selectedLayout3 = (LinearLayout) findViewById(R.id.selected_LL3);
        selectedLayout4 = (LinearLayout) findViewById(R.id.selected_LL4);
        selectedLayout5 = (LinearLayout) findViewById(R.id.selected_LL5);
        selectedLayout6 = (LinearLayout) findViewById(R.id.selected_LL6);

        selectedImage1 = (ImageView) findViewById(R.id.selected_img1);
        selectedImage2 = (ImageView) findViewById(R.id.selected_img2);
        selectedImage3 = (ImageView) findViewById(R.id.selected_img3);
        selectedImage4 = (ImageView) findViewById(R.id.selected_img4);
        selectedImage5 = (ImageView) findViewById(R.id.selected_img5);

        reason1View = (TextView) findViewById(R.id.reason1);
        reason2View = (TextView) findViewById(R.id.reason2);
        reason3View = (TextView) findViewById(R.id.reason3);
        reason4View = (TextView) findViewById(R.id.reason4);
        reason5View = (TextView) findViewById(R.id.reason5);
        commitButton = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appeal_reason_layout);
        initHandler();
        initView();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            // A code 100 from OtherAppealReasonActivity is passed up unchanged with its data, so
            // to AppealActivity a submit there looks like a submit here; any other code keeps this
            // screen open.
            setResult(100, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_img) {
            finish();
        } else if (id == R.id.selected_LL1) {
            // The previous row's mark is hidden first; tapping the same row twice hides its mark
            // and then shows it again.
            if (currentSelectedImage != null) {
                currentSelectedImage.setVisibility(View.INVISIBLE);
            }
            selectedImage1.setVisibility(View.VISIBLE);
            currentSelectedImage = selectedImage1;
            commitButton.setEnabled(true);
            // Example: tapping the first row sets reason to reason1View's text and enables commit;
            // a later tap on another row replaces it.
            reason = reason1View.getText().toString();
        } else if (id == R.id.selected_LL2) {
            if (currentSelectedImage != null) {
                currentSelectedImage.setVisibility(View.INVISIBLE);
            }
            selectedImage2.setVisibility(View.VISIBLE);
            currentSelectedImage = selectedImage2;
            commitButton.setEnabled(true);
            reason = reason2View.getText().toString();
        } else if (id == R.id.selected_LL3) {
            if (currentSelectedImage != null) {
                currentSelectedImage.setVisibility(View.INVISIBLE);
            }
            selectedImage3.setVisibility(View.VISIBLE);
            currentSelectedImage = selectedImage3;
            commitButton.setEnabled(true);
            reason = reason3View.getText().toString();
        } else if (id == R.id.selected_LL4) {
            if (currentSelectedImage != null) {
                currentSelectedImage.setVisibility(View.INVISIBLE);
            }
            selectedImage4.setVisibility(View.VISIBLE);
            currentSelectedImage = selectedImage4;
            commitButton.setEnabled(true);
            reason = reason4View.getText().toString();
        } else if (id == R.id.selected_LL5) {
            if (currentSelectedImage != null) {
                currentSelectedImage.setVisibility(View.INVISIBLE);
            }
            selectedImage5.setVisibility(View.VISIBLE);
            currentSelectedImage = selectedImage5;
            commitButton.setEnabled(true);
            reason = reason5View.getText().toString();
        } else if (id == R.id.selected_LL6) {
            // The sixth row has no mark and sets no reason; it opens a separate screen with the
            // same record.
            Intent intent = new Intent(this, OtherAppealReasonActivity.class);
            intent.putExtra("dollinfo", dollInfo);
            startActivityForResult(intent, 100);
        } else if (id == R.id.btn_commit) {
            // This is reachable only once commit is enabled, so reason holds the last selected
            // preset.
            submitReason();
        }
    }
}
