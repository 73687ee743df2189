/*
 * Shows a description string rendered as HTML in a dialog that closes on outside taps.
 */
package app.client.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.module.old.R;

public class RewardDescribeDialog extends Dialog {
    private TextView describeTv;

    public RewardDescribeDialog(Activity activity) {
        super(activity, R.style.MyDialogStyle);
    }

    public void showDescription(String description) {
        // show() comes first because it triggers onCreate, which finds describeTv; before the
        // first show that field is null.
        this.show();
        describeTv.setText(Html.fromHtml(description));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_describe_dialog);
        describeTv = findViewById(R.id.describeTv);
        setCanceledOnTouchOutside(true);
    }

}
