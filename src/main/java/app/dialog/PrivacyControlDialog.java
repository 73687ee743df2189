/*
 * Small dialog opened on the first disagree tap in PrivacyAgreementDialog, offering either to
 * close or to open the privacy settings.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.module.common.R;
import com.module.old.activity.WebViewActivity;

public class PrivacyControlDialog extends Dialog {
    /**
     * Content and full-width size are set in the constructor, so each instance is ready to show at
     * once.
     */
    public PrivacyControlDialog(@NonNull Context context) {
        super(context,R.style.GameMyDialogStyle);

        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.dialog_privacy_control, null);

        getWindow().setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCanceledOnTouchOutside(true);

        contentView.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // textView2 opens the privacy settings page through WebViewActivity, then closes this
        // dialog; textView3 above only closes it.
        contentView.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.openPrivacySettings(view.getContext());
                dismiss();
            }
        });
    }



    /**
     * Builds a new dialog on every call; nothing is kept between calls.
     */
    public static void showPrivacyControl(Context context){
        new PrivacyControlDialog(context).show();
    }
}
