/*
 * Shows a full-screen, focusable popup with a message box and a send button. It opens the soft
 * keyboard when shown and closes when the layout stops shrinking. The constructor wires every
 * listener, so callers only set a send handler, call showAtBottom, then use getInputText and
 * clearInput after sending. Send stays disabled until the text has a non-blank character, and
 * closing the popup always asks AppUtils to hide the keyboard.
 */
package app.feature.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.module.old.R;
import com.module.old.widget.ResizeLayout;

import app.core.lib.util.AppUtils;

public class InputPopup {


    //Edittext输入框
    private EditText messageEdit;
    private Button sendButton;
    //父布局
    private ResizeLayout parentLayout;
    /**
     * Created once in the constructor and reused for every show and dismiss.
     */
    private PopupWindow popupWindow;
    private Activity activity;

    @SuppressLint("InflateParams")
    public InputPopup(final Activity activity) {
        super();
        this.activity = activity;

        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.include_view_input_pop, null);
        messageEdit = view.findViewById(R.id.message_et);
        sendButton = view.findViewById(R.id.btn_send_msg);
        // Starts disabled because the box starts empty; the text watcher below keeps it in step
        // afterwards.
        sendButton.setEnabled(false);
        parentLayout = view.findViewById(R.id.parent_fl);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Clicks on parentLayout only hide the keyboard and do not dismiss the popup themselves.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppUtils.hideKeyboard(activity, messageEdit);
            }
        });
        parentLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int oldw, int oldh, int layout) {
                // Resize reports with layout 0 are ignored.
                if (layout == 0) {
                    return;
                }
                // Any other report where the height does not shrink dismisses the popup, e.g. 900
                // to 1600 or 1600 to 1600; only a shrink such as 1600 to 900 keeps it open.
                if (h >= oldh) {
                    dismissPopup();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Runs on every dismissal, including outside touches that bypass dismissPopup, so
                // each closing path asks for the keyboard to be hidden.
                AppUtils.hideKeyboard(activity, messageEdit);
            }
        });

        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, e.g. "  " keeps send disabled while " a"
                // enables it.
                if (messageEdit.getText().toString().trim().equals("")) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void clearInput() {
        messageEdit.setText("");
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setSendClickListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    /**
     * Trimmed the same way as the blank check that enables send, so a click never reads leading or
     * trailing spaces.
     */
    public String getInputText() {
        return messageEdit.getText().toString().trim();
    }

    public void hideKeyboard() {
        AppUtils.hideKeyboard(activity, messageEdit);
    }

    public void showAtBottom(View v) {

        // Background, focus and outside-touch settings are applied and committed with update
        // before each show.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The keyboard is requested only after the popup is placed at the bottom centre of the
        // window holding v.
        AppUtils.showKeyboard(activity, messageEdit);

    }

}
