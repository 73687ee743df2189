/*
 * Shows a bottom sheet with two share targets for an invite, with either a plain description or a
 * description followed by a live countdown. showInvite picks the mode from InviteTimeRedInfo,
 * stores the share fields and shows the window. A tap on either target dismisses the sheet and
 * passes the stored fields to CommShareActivity. The countDownTimer field is shared by showInvite,
 * the dismiss and cancel listeners and InviteCountDown, which closes the dialog when time runs
 * out; showInvite replaces any timer already running.
 */
package app.client.common.widget.dialog;

import app.core.lib.util.TimeFormatUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.module.old.R;
import com.module.old.activity.CommShareActivity;
import com.module.old.bean.InviteTimeRedInfo;

public class InviteShareDialog extends Dialog implements View.OnClickListener {

    private String shareContent;
    private String shareImage;
    private String shareLink;
    private String shareTitle;

    private ViewGroup contentView = null;
    private Context context;
    private TextView titleView;
    private TextView contentText;
    private TextView shareWxView;
    private TextView sharePyqView;
    /**
     * Non-null only while a countdown may be running; every path that stops the timer also nulls
     * it, so the next showInvite starts fresh.
     */
    private CountDownTimer countDownTimer;

    public InviteShareDialog(Context context) {
        super(context, R.style.MyDialogStyle);

        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = (ViewGroup) layoutInflater.inflate(R.layout.invite_share_dialog, null);
        titleView = (TextView) contentView.findViewById(R.id.title_tv);
        contentText = (TextView) contentView.findViewById(R.id.content_tv);
        shareWxView = (TextView) contentView.findViewById(R.id.shareWx);
        sharePyqView = (TextView) contentView.findViewById(R.id.sharePyq);

        shareWxView.setOnClickListener(this);
        sharePyqView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Any dismissal, including the ones from shareTo and InviteCountDown.onFinish, stops the
        // timer so it stops writing into the hidden text view.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });

        // A cancel from the back key or an outside touch gets the same cleanup as a dismiss.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    // 分享
    private void shareTo(int shareType) {
        // Closing first also runs the dismiss listener, which stops any running countdown before
        // the share screen opens.
        this.dismiss();
        Intent intent = new Intent(context, CommShareActivity.class);
        // share_type is 1 for shareWx and 2 for sharePyq, as chosen in onClick; the other extras
        // are whatever the last showInvite stored, possibly null.
        intent.putExtra("share_type", shareType);
        intent.putExtra("share_content", shareContent);
        intent.putExtra("share_image", shareImage);
        intent.putExtra("share_link", shareLink);
        intent.putExtra("share_title", shareTitle);
        context.startActivity(intent);
    }

    public void showInvite(String shareContent, final String shareImage, final String shareLink, final String shareTitle, InviteTimeRedInfo inviteRed) {

        // A remaining time of exactly 0 shows only titleView with the description. Any other value
        // shows contentText with the description plus the formatted time, and starts a countdown.
        if (inviteRed.getRemainingTime() == 0) {
            titleView.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            titleView.setText(Html.fromHtml(inviteRed.getDesc()));
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

        } else {
            contentText.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            contentText.setText(Html.fromHtml(inviteRed.getDesc() + "待领现金有限期仅剩<font color='#E50000'> " + TimeFormatUtils.formatSeconds((int) (inviteRed.getRemainingTime() / 1000)) + " </font>"));
            // Calling showInvite again while a timer runs replaces that timer instead of adding a
            // second one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The remaining time is given to the timer as its total length, with a tick every 100
            // ms so onTick can refresh the tenths digit.
            countDownTimer = new InviteCountDown(inviteRed.getRemainingTime(), 100, inviteRed);
            countDownTimer.start();
        }
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareLink = shareLink;
        this.shareTitle = shareTitle;

        // The window is set up on each call, after setContentView and before show: full width,
        // content height, pinned to the bottom with the slide animation and no decor padding.
        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(contentView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.AnimationBottom;

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);

        this.show();
    }

    // 启动分享微信、朋友圈
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shareWx) {
            shareTo(1);
        } else if (id == R.id.sharePyq) {
            shareTo(2);
        }
    }

    public class InviteCountDown extends CountDownTimer {
        private InviteTimeRedInfo inviteRed;

        public InviteCountDown(long millisInFuture, long countDownInterval, InviteTimeRedInfo inviteRed) {
            super(millisInFuture, countDownInterval);//millisInFuture总时长,countDownInterval时间间隔(毫秒）
            this.inviteRed=inviteRed;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the whole-second text on ':' and reads the first three fields as hours,
            // minutes and seconds; fewer fields or a non-numeric part throw.
            String countDownTime = TimeFormatUtils.formatSeconds((int) (millisUntilFinished / 1000));
            String countDownHour = countDownTime.split(":")[0];
            String countDownMinute = countDownTime.split(":")[1];
            String countDownSeconds = countDownTime.split(":")[2];

            long countDownHourNumber = Long.parseLong(countDownHour);
            long countDownMinuteNumber = Long.parseLong(countDownMinute);
            long countDownSecondsSToNumber = Long.parseLong(countDownSeconds);

            long countDownSum = countDownHourNumber * 60 * 60 * 1000 + countDownMinuteNumber * 60 * 1000 + countDownSecondsSToNumber * 1000;//把时分秒全部换算成毫秒相加
            // Taking away the whole-second part leaves only the sub-second milliseconds. Example:
            // 3,725,400 ms gives 3725 s; with fields 1, 2 and 5 the sum is 3,725,000, the
            // remainder is 400, and dividing by 100 shows 4 after the dot.
            long countDownSumms = millisUntilFinished - countDownSum;//剩余总毫秒减去时分秒部分
            long countDownMillSeconds = countDownSumms / 100 ;

            contentText.setText(Html.fromHtml(inviteRed.getDesc() + "待领现金有限期仅剩<font color='#E50000'> " + TimeFormatUtils.formatSeconds((int) (millisUntilFinished / 1000)) + "." + countDownMillSeconds + " </font>"));
        }

        @Override
        public void onFinish() {
            // When time is up the dialog closes, which runs the dismiss listener and clears
            // countDownTimer.
            InviteShareDialog.this.dismiss();
        }
    }
}
