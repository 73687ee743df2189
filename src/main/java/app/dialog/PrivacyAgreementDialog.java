/*
 * Asks the user to accept the user agreement and privacy policy, with both titles in the notice
 * text acting as links to web pages. Agreeing stores user_privacy=1 and closes the dialog.
 * Disagreeing takes two taps: the first opens PrivacyControlDialog and relabels the button, and
 * the second calls the caller's listener and closes. showPrivacyDialog builds a fresh dialog each
 * time, so the two-tap state starts over.
 */
package app.dialog;

import app.base.common.config.ServerConfig;
import app.core.lib.util.DisplayUtils;
import com.app.base.util.PrefsHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.module.common.R;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;

public class PrivacyAgreementDialog  extends Dialog {
    private View contentView;
    private View.OnClickListener disagreeListener;
    /**
     * Stays true until the first disagree tap, which switches that button from opening the
     * settings dialog to exiting.
     */
    private boolean exitEnabled=true;
    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
        contentView= LayoutInflater.from(context).inflate(R.layout.dialog_protocol,null);

        TextView content=contentView.findViewById(R.id.content);
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder();
        stringBuilder.append("      尊敬的用户，欢迎您注册成为本应用用户，在注册前请您仔细阅读《用户协议》和《隐私政策》，了解我们对您使用我们APP制定的规则，您个人信息的处理以及申请权限的目的和使用范围。\n　　经您确认后，本用户协议和隐私权政策即在您和本应用之间产生法律效力。请您务必在注册之前认真阅读全部服务协议内容，如有任何疑问，可向本应用客服咨询。");
        // Offsets count the six leading spaces: 35 to 41 covers 《用户协议》 and 42 to 48 covers 《隐私政策》,
        // with the end exclusive. Any edit to the text before them must shift all four spans.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The agreement page is the configured base URL plus agreementPath and a bare "?";
                // the privacy link below adds privacy=1 to the same path.
                String url= UserInfoManager.getInstance().getAppCnf().getBaseUrl()+ ServerConfig.agreementPath+"?";
                WebViewActivity.start(getContext(),"用户协议",url);
            }
        },35,41,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url= UserInfoManager.getInstance().getAppCnf().getBaseUrl()+ServerConfig.agreementPath+"?privacy=1";
                WebViewActivity.start(getContext(),"隐私政策",url);
            }
        },42,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5280")),35,41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5280")),42,48,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the ClickableSpans would not react to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(stringBuilder);


        contentView.findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records acceptance as 1 under the user_privacy preference key.
                PrefsHelper.putInt("user_privacy",1);
                dismiss();
            }
        });

        contentView.findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(exitEnabled) {
                    PrivacyControlDialog.showPrivacyControl(view.getContext());
                    exitEnabled=false;
                    // The state flips at once but the label changes to "退出" only after 1200 ms, so
                    // a second tap before then already exits.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView)view).setText("退出");
                        }
                    },1200);
                }else {
                    if (disagreeListener != null) {
                        disagreeListener.onClick(view);
                    }
                    dismiss();
                }
            }
        });
    }

    public static void showPrivacyDialog(Context context, View.OnClickListener disagreeClickListener){
        new PrivacyAgreementDialog(context).showWithListener(disagreeClickListener);
    }


    public void showWithListener(View.OnClickListener disagreeClickListener){
        disagreeListener=disagreeClickListener;
        // A dialog already showing is hidden first, before its window content and size are reset.
        dismiss();
        Window window=getWindow();
        if (window!=null){
            window.setContentView(contentView);
            // Fixed window size of 340 by 400 dp, converted to pixels for the device.
            getWindow().setLayout(DisplayUtils.dpToPx(getContext(),340.0f),DisplayUtils.dpToPx(getContext(),400.0f));
            WindowManager.LayoutParams params=window.getAttributes();
            window.getDecorView().setPadding(0,0,0,0);
            window.setAttributes(params);
            show();
        }

    }
}
