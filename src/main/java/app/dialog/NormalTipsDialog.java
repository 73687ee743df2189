/*
 * Shows a tip dialog with a title, content, an optional image, sure and cancel buttons and an
 * optional auto-close countdown. The chained setters only store values in fields. show copies
 * those fields into the bound views, wires the buttons and starts the countdown, so a setter takes
 * effect at the next show. The sure color setters are the exception: they write to the button at
 * once. Sure and cancel run the caller's listener first and then dismiss, while the close button
 * only dismisses.
 */
package app.dialog;

import app.core.lib.util.TimeFormatUtils;
import app.lib.common.callback.ValueCallback;

import io.reactivex.rxjava3.core.Observable;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.module.common.R;
import com.module.common.databinding.UiDialogNormalTipsBinding;
import com.module.common.rx.LifecycleObservable;

import java.util.concurrent.TimeUnit;

public class NormalTipsDialog extends Dialog {
    public String title = "提示";
    public String sureText = "确定";
    public String cancelText = "取消";
    public String content;
    public View.OnClickListener sureListener;
    public View.OnClickListener cancelListener;
    public boolean showTitle = true;
    public int imageRes = 0;
    /**
     * Seconds left before the dialog closes itself, where 0 means no countdown. The dismiss
     * listener set in show resets it to 0, so a later show does not restart it unless setCountdown
     * is called again.
     */
    private int countdownSeconds = 0;
    public boolean touchOutsideCancelable = true;

    public StringBuilder textBuilder = new StringBuilder();

    private UiDialogNormalTipsBinding binding;

    public NormalTipsDialog(@NonNull Context context) {
        super(context, R.style.Common_MyDialogStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_dialog_normal_tips, null, false);
        getWindow().setContentView(binding.getRoot());
        getWindow().setLayout(-1, -2);
        // Only in effect until show runs, because show installs its own dismiss listener in place
        // of this one.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                NormalTipsDialog.this.sureListener = null;
                NormalTipsDialog.this.cancelListener = null;
            }
        });
        binding.dialogClose.setOnClickListener(this::onCloseClick);
    }

    public static NormalTipsDialog create(Context context) {
        NormalTipsDialog dialog = new NormalTipsDialog(context);
        return dialog;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Runs the caller's listener before dismissing, so the listener still sees the dialog open.
     * The dialog is dismissed even when no listener is set.
     */
    private void onSureClick(View view) {
        if (this.sureListener != null) {
            this.sureListener.onClick(view);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (this.cancelListener != null) {
            this.cancelListener.onClick(view);
        }
        dismiss();
    }

    // Ticks once per second and dismisses the dialog when the countdown reaches zero
    private void startCountdown() {
        if (countdownSeconds == 0) return;
        binding.dialogTime.setVisibility(View.VISIBLE);
        binding.dialogTime.setText(TimeFormatUtils.formatSeconds(countdownSeconds));
        Observable.interval(1L, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .compose(LifecycleObservable.bindLifecycle(() -> countdownSeconds == 0))
                .subscribe(new ValueCallback<Long>() {
                    @Override
                    public void onResult(Long tick) {
                        // Counts down from the field rather than from the tick value. With
                        // setCountdown(3), the label goes 3, 2, 1, 0 over three ticks, and at 0
                        // the dialog closes and the label is hidden.
                        countdownSeconds--;
                        binding.dialogTime.setText(TimeFormatUtils.formatSeconds(countdownSeconds));
                        if (countdownSeconds <= 0) {
                            NormalTipsDialog.this.dismiss();
                            // Hidden so that a later show without a countdown does not display the
                            // old value, because only startCountdown makes it visible.
                            binding.dialogTime.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * The value is in seconds and must be set before show, since show is where the countdown
     * starts.
     */
    public NormalTipsDialog setCountdown(int second) {
        this.countdownSeconds = second;
        return this;
    }

    public NormalTipsDialog setTouchOutsideCancelable(boolean touchOutsideCancelable) {
        this.touchOutsideCancelable = touchOutsideCancelable;
        return this;
    }

    public NormalTipsDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public NormalTipsDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }
    public NormalTipsDialog setSureColor(String colorStr) {
        // Color.parseColor throws IllegalArgumentException for an unknown color string, and the
        // color is applied to the button immediately.
        binding.dialogBtnSure.setTextColor(Color.parseColor(colorStr));
        return this;
    }
    public NormalTipsDialog setSureColorRes(int colorRes) {
        binding.dialogBtnSure.setTextColor(this.getContext().getResources().getColor(colorRes));
        return this;
    }

    public NormalTipsDialog setSureListener(View.OnClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public NormalTipsDialog setImageRes(int res) {
        this.imageRes = res;
        return this;
    }

    public NormalTipsDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public NormalTipsDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public NormalTipsDialog setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public NormalTipsDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    @Override
    public void show() {
        setCanceledOnTouchOutside(touchOutsideCancelable);
        binding.dialogTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        binding.dialogTitle.setText(title);
        binding.dialogContent.setText(content);
        binding.dialogBtnSure.setText(sureText);
        binding.dialogBtnCancel.setText(cancelText);
        binding.dialogBtnSure.setOnClickListener(this::onSureClick);
        // The default imageRes of 0 hides both the image and the space6 spacer.
        binding.space6.setVisibility(imageRes > 0 ? View.VISIBLE : View.GONE);
        binding.dialogImg.setVisibility(imageRes > 0 ? View.VISIBLE : View.GONE);
        if (imageRes > 0) {
            binding.dialogImg.setImageResource(imageRes);
        }
        // A negative count is skipped here just like zero.
        if (countdownSeconds > 0) {
            startCountdown();
        }
        // Replaces the constructor's listener. Resetting the count to 0 on any dismiss makes the
        // condition given to untilCondition true, even when the dialog is closed before the
        // countdown ends.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                countdownSeconds = 0;
            }
        });
        binding.dialogBtnCancel.setOnClickListener(this::onCancelClick);
        super.show();
    }

}
