/*
 * Lets the user view invite information and submit either a friend's invite code or an official
 * one. onCreate sets up the handler, views and listeners, then fetches the invite info under code
 * 1519. That reply decides whether to show an editable friend-code form, a locked form holding an
 * existing code, or an HTML description, and it fills in the official description and a scrolling
 * banner. Each submit button sends its code with its own type and reply code (1 with 1520, 2 with
 * 1521), so the handler can tell which reply arrived. All replies and toasts reach the UI by being
 * posted to the handler from sendDataMessage or showToast.
 */
package com.module.old.activity.me;

import app.core.lib.util.AppUtils;
import app.core.lib.util.StringUtils;
import app.client.base.http.callback.HttpRequest;
import app.client.base.http.callback.BaseHttpCallback;
import app.core.common.net.api.ApiUrls;
import app.core.common.prefs.PreferenceHelper;
import lib.core.base.config.AppConfig;
import lib.core.support.util.ToastUtil;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.module.common.base.CommonApplication;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.activity.base.BaseActivity;
import com.module.old.bean.InviteCodeInfo;
import com.module.old.widget.AutoScrollTextView;

import java.util.HashMap;

public class InviteCodeActivity extends BaseActivity {
    private EditText friendInviteCodeEdit,gfInviteCodeEdit;
    private Button friendCommitButton,gfCommitButton;
    private TextView inviteContentView,inviteDescribeView;
    private LinearLayout inputFriendCoedLL;
    private RelativeLayout scroll_tv_rl;
    private AutoScrollTextView autoTv;
    /**
     * Holds the last invite-info reply; it is replaced each time a 1519 message arrives.
     */
    private InviteCodeInfo inviteCodeInfo;

    /**
     * Sends only the stored login credentials; the reply is handled under code 1519.
     */
    private void loadInviteInfo() {
        showLoading(R.string.loading_data,null);
        AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getServerUrl() + ApiUrls.INVITE_CODE_INFO, 1519);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        request.send(params, 0, null);
    }

    /**
     * flag becomes the reply's message code, so callers must pass the value whose handler case
     * fits the kind of code; type is sent as a parameter alongside the numeric code.
     */
    private void requestInviteCode(int type,int inviteCode,int flag) {
        showLoading(R.string.operationing,null);
        AppConfig appConfig = UserInfoManager.getInstance().getAppCnf();
        BaseHttpCallback request = new HttpRequest(CommonApplication.getInstance(), this, appConfig.getServerUrl() + ApiUrls.COMMIT_INVITE_CODE, flag);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PreferenceHelper.getLong(CommonApplication.getInstance(), "uid", 0L));
        params.put("loginKey", PreferenceHelper.getString(CommonApplication.getInstance(), "loginKey", ""));
        params.put("type",type);
        params.put("inviteCode",inviteCode);
        request.send(params, 0, null);
    }

    @Override
    public void onFailure(String str, String str2, int i,int i1,int i2,int i3) {
        Message message = new Message();
        message.what = 100000;
        message.obj = str;
        message.arg1 = i;
        message.arg2 = i1;
        handler.sendMessage(message);
    }

    @Override
    public void initData() {
        super.initData();
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 输入好友邀请码提交
        friendCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field shows a message and sends nothing.
                if (StringUtils.isBlank(friendInviteCodeEdit.getText().toString())) {
                    ToastUtil.show("朋友邀请码不能为空");
                    return;
                }
                // A friend code is sent as type 1, and its reply is handled under 1520.
                requestInviteCode(1,Integer.parseInt(friendInviteCodeEdit.getText().toString()),1520);
            }
        });

        // 输入官方邀请码提交
        gfCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(gfInviteCodeEdit.getText().toString())) {
                    ToastUtil.show("官方邀请码不能为空");
                    return;
                }
                // An official code is sent as type 2, and its reply is handled under 1521.
                requestInviteCode(2,Integer.parseInt(gfInviteCodeEdit.getText().toString()),1521);
            }
        });
        // setLetterSpacing exists only from Lollipop on, so older devices keep the default
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gfInviteCodeEdit.setLetterSpacing((float) 0.65);
            friendInviteCodeEdit.setLetterSpacing((float) 0.65);
        }
        
    }

    @Override
    public void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Replies that arrive after finish() are ignored; any other message first
                // dismisses the loading dialog started by the request.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                switch (msg.what) {
                    case 100000:
                        ToastUtil.show((String) msg.obj);
                        break;
                    case 1519:// 请求邀请码相关信息
                        inviteCodeInfo = (InviteCodeInfo) msg.obj;
                        // There are three layouts. When showInput is set, the editable friend form
                        // is shown. Otherwise, a non-zero invitedCode shows the form with that
                        // code filled in, the button hidden and the field locked, so 12345 appears
                        // as read-only "12345". Otherwise, the HTML text is shown and the form is
                        // hidden.
                        if (inviteCodeInfo.isShowInput()) {// 在表单页显示内容
                            inviteContentView.setVisibility(View.GONE);
                            inputFriendCoedLL.setVisibility(View.VISIBLE);
                            friendInviteCodeEdit.requestFocus();

                        } else {// 在非表单页显示内容
                            // In both non-form layouts, focus goes to the official-code field.
                            gfInviteCodeEdit.requestFocus();
                            if (inviteCodeInfo.getInvitedCode() != 0) {// 已经被邀请,需要在文本里显示内容
                                inviteContentView.setVisibility(View.GONE);
                                inputFriendCoedLL.setVisibility(View.VISIBLE);
                                friendCommitButton.setVisibility(View.GONE);
                                friendInviteCodeEdit.setText(inviteCodeInfo.getInvitedCode() + "");
                                friendInviteCodeEdit.setCursorVisible(false);
                                friendInviteCodeEdit.setFocusable(false);
                                friendInviteCodeEdit.setFocusableInTouchMode(false);
                            } else {// 在文字描述处显示内容
                                inviteContentView.setVisibility(View.VISIBLE);
                                inviteContentView.setText(Html.fromHtml(inviteCodeInfo.getInvitedHtml()));
                                inputFriendCoedLL.setVisibility(View.GONE);
                            }
                        }

                        // The official description is filled in whichever layout was chosen.
                        inviteDescribeView.setText(Html.fromHtml(inviteCodeInfo.getOfficalHtml()));

                        // The banner text joins the scroll-list entries, each followed by four
                        // spaces, so ["a","b"] gives "a    b    ". An absent or empty list leaves
                        // the string empty, which hides the banner.
                        String showScrollString = "";
                        if(inviteCodeInfo.getSrcollList()!=null){
                            for(int i = 0;i < inviteCodeInfo.getSrcollList().size();i++){
                                showScrollString = showScrollString + inviteCodeInfo.getSrcollList().get(i) + "    ";
                            }
                        }
                        if(StringUtils.isBlank(showScrollString)){
                            scroll_tv_rl.setVisibility(View.GONE);
                        }else{
                            scroll_tv_rl.setVisibility(View.VISIBLE);
                            autoTv.setText(showScrollString);
                            // The view is initialised with this activity before scrolling starts.
                            autoTv.init(InviteCodeActivity.this);
                            autoTv.startScroll();
                        }

                        break;
                    case 1520:// 邀请码提交成功
                        // After a friend code is accepted, the form is locked the same way as for
                        // a user who was already invited, so it cannot be submitted again from
                        // this screen.
                        friendCommitButton.setVisibility(View.GONE);
                        friendInviteCodeEdit.setCursorVisible(false);
                        friendInviteCodeEdit.setFocusable(false);
                        friendInviteCodeEdit.setFocusableInTouchMode(false);
                        ToastUtil.show((String)msg.obj);
                        break;
                    case 1521:// 官方邀请码提交成功
                        // An accepted official code only shows the server's message; the field
                        // stays editable.
                        ToastUtil.show((String)msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        titleTv.setText(getString(R.string.invite_code));
        
        inviteContentView = findViewById(R.id.inviteContent);
        inputFriendCoedLL = findViewById(R.id.inputFriendCoedLL);
        friendInviteCodeEdit =  findViewById(R.id.friendInviteCode);
        friendCommitButton =  findViewById(R.id.friendCommit);
        gfInviteCodeEdit =  findViewById(R.id.gfInviteCode);
        gfCommitButton =  findViewById(R.id.gfCommit);
        inviteDescribeView =  findViewById(R.id.inviteDescribe);
        autoTv = findViewById(R.id.autoTv);
        scroll_tv_rl = findViewById(R.id.scroll_tv_rl);
        // Tapping the background hides the keyboard for both code fields.
        findViewById(R.id.parent_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(InviteCodeActivity.this,friendInviteCodeEdit);
                AppUtils.hideKeyboard(InviteCodeActivity.this,gfInviteCodeEdit);
            }
        });

    }

    @Override
    public void onSuccess(Object obj, Object obj2, Object obj3, Object obj4,int what, int arg1, int arg2,int extra5) {
        // Only the code and the object are forwarded, and these are all the handler reads: a
        // string for 1520 and 1521, an InviteCodeInfo for 1519.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code_activity);
        // The handler must exist before any request or toast posts to it, and the views must be
        // found before initData attaches listeners to them.
        initHandler();
        initView();
        initData();
        // The invite info is requested last, once the handler and every view its reply updates are
        // in place.
        loadInviteInfo();
    }
}
