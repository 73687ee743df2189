/*
 * Lets the user type a free-text reason for appealing the record passed in as the dollinfo extra,
 * and submits it to SUBMIT_APPEAL_REASON. The commit button is enabled only while the text is not
 * blank, and the soft keyboard opens on entry. The HTTP callbacks forward results to the handler.
 * On success the server's message is toasted, the typed reason is handed back to the caller with
 * result code 100, and the screen closes. Errors only show a toast and leave the text in place for
 * another try.
 */
package com.module.old.activity.dollpage;

import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;
import app.client.base.http.callback.HttpRequest;
import app.client.base.http.callback.BaseHttpCallback;
import app.core.common.net.api.ApiUrls;
import shared.lib.app.net.api.HandlerCallback;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.DollInfo;

import java.util.HashMap;

public class OtherAppealReasonActivity extends BaseActivity implements HandlerCallback {

    private Button commitButton;

    private EditText reasonEdit;

    /**
     * Set in initData from the intent; the commit click reads its optId, so callers must supply
     * the dollinfo extra.
     */
    private DollInfo dollInfo;

    /**
     * Failures are posted as what 100000, which the handler turns into a toast.
     */
    @Override
    public void onFailure(String message, String result,
                               int tag, int arg1, int arg2, int arg3) {
        Message msg = new Message();
        msg.what = 100000;
        msg.obj = message;
        msg.arg1 = tag;
        msg.arg2 = arg1;
        handler.sendMessage(msg);
    }

    /**
     * Only the status code and payload are forwarded; the paging values are not needed here.
     */
    @Override
    public void onSuccess(Object t, Object code, Object reason, Object extra,
                               int statusCode, int pageNum, int pageTotal, int pageSize) {
        Message msg = new Message();
        msg.what = statusCode;
        msg.obj = t;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_appeal_reason_layout);
        // Handler, then views, then listeners, so that commit clicks and text changes find
        // everything they use already set.
        initHandler();
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        dollInfo = (DollInfo) getIntent().getSerializableExtra("dollinfo");
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv.setText("申诉理由");

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until handleMessage hides it on either outcome.
                showLoading(R.string.operationing, null);
                AppConfig cnf = UserInfoManager.getInstance().getAppCnf();
                BaseHttpCallback httpRequest = new HttpRequest(CommonApplication.getInstance(), OtherAppealReasonActivity.this,
                        cnf.getBaseUrl() + ApiUrls.SUBMIT_APPEAL_REASON, 1505);
                HashMap<String, Object> params = new HashMap<>();
                params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
                params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
                params.put("optId", dollInfo.getOptId());
                // The text is sent exactly as typed, without trimming surrounding spaces.
                params.put("reason", reasonEdit.getText().toString());
                httpRequest.send(params, 0, null);
            }
        });

        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text disables commit, so once typing has happened an
                // empty reason cannot be sent.
                if (!StringUtils.isBlank(editable.toString())) {
                    commitButton.setEnabled(true);
                } else {
                    commitButton.setEnabled(false);
                }
            }
        });

        // Opens the keyboard straight away, since typing a reason is the only action on this
        // screen.
        AppUtils.showKeyboard(this, reasonEdit);


    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        reasonEdit = findViewById(R.id.appealEdit);
        commitButton = findViewById(R.id.btn_commit);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isFinishing())
                    return;
                hideLoading();
                switch (msg.what) {
                    case 1505:
                        // The success payload is cast to String and shown as the server's
                        // confirmation.
                        ToastUtil.show((String) msg.obj);
                        Intent intent = new Intent();
                        // The caller receives the reason in the reason extra together with result
                        // code 100.
                        intent.putExtra("reason", reasonEdit.getText().toString());
                        setResult(100, intent);
                        finish();
                        break;

                    // On failure the screen stays open and the typed reason is kept for a retry.
                    case 100000:
                        ToastUtil.show((String) msg.obj);
                        break;
                }
            }
        };
    }
}
