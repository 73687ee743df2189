/*
 * Shows a full-screen privacy prompt whose text links to the service agreement and the privacy
 * policy, and records the user's choice in the "user_privacy" preference: 0 for no choice yet, 1
 * for agreed, 2 for refused. isPrivacyAgreed is the entry point that reads this value and opens
 * the prompt when no choice exists. Agreeing stores 1, notifies AgreementNotifier and closes;
 * refusing takes two presses, and the first one only shows a dialog.
 */
package com.module.login.privacy;

import app.core.base.AgreementNotifier;
import app.core.base.dialog.PrivacyDialog;
import com.app.base.util.PrefsHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.module.common.base.BaseActivity;
import com.module.old.activity.WebViewActivity;
import com.module.login.R;
import com.module.ui.databinding.UiDialogPrivacyTipsBinding;

public class PrivacyWebViewActivity extends BaseActivity {
    
    private UiDialogPrivacyTipsBinding binding;
    /**
     * Cleared by the first disagree press so the second press stores the refusal; it starts true
     * again in each new activity instance.
     */
    private boolean firstDisagree = true;
    
    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyWebViewActivity.class);
        context.startActivity(intent);
    }
    
    private void setupPrivacyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String privacyNormal = (String) getResources().getText(R.string.privacy_content);
        builder.append(privacyNormal);
        // Both titles must be present in privacy_content, since indexOf returns -1 otherwise and
        // the span ranges would be invalid; 6 is the length of each bracketed title.
        int privay = privacyNormal.indexOf("《服务协议》");
        int agreement = privacyNormal.indexOf("《隐私政策》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.ui_main));
        builder.setSpan(colorSpan, privay, privay + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ui_main)), agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // privay marks the service agreement title, so its click calls openLink(2), which opens
        // the service agreement; the privacy policy title uses openLink(1).
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(2);
            }
        }, privay, privay + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) { 
                openLink(1);
            }
        }, agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps in the text view.
        binding.privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyContent.setText(builder);
    }
    
    public static boolean isPrivacyAgreed(Context context) {
        int privacyAgreed = PrefsHelper.getInt("user_privacy", 0);
        // Only a stored 0 opens the prompt; a stored refusal of 2 returns false without showing it
        // again.
        if (privacyAgreed == 0) {
            PrivacyWebViewActivity.start(context);
        }
        return privacyAgreed == 1;
    }

    private void openLink(int what) {
        if (what == 1) {
            WebViewActivity.startPrivacyPolicy(this);
        } else {
            WebViewActivity.startUserAgreement(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ui_dialog_privacy_tips);
        setupPrivacyText();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void agree(View v) {
        // Stored before finish so a later isPrivacyAgreed call returns true.
        PrefsHelper.putInt("user_privacy", 1);
        AgreementNotifier.onAgreed();
        finish();
    }

    public void disagree(View v) {
        // The first refusal shows a dialog; the next one stores the refusal and closes
        if (firstDisagree) {
            PrivacyDialog.showPrivacyControl(this);
            firstDisagree = false;
            // The button is relabelled one second later so that the next press, which closes the
            // screen, reads as an exit.
            binding.disagreeBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.disagreeBtn.setText("退出");
                }
            }, 1000);
        } else {
            // Storing 2 means isPrivacyAgreed returns false from then on without reopening the
            // prompt.
            PrefsHelper.putInt("user_privacy", 2);
            finish();
        }
    }
}
