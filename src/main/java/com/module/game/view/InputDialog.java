/*
 * Full-window, non-cancelable text entry dialog. The layout's outer ResizeLayout closes it when
 * tapped or when it grows back to at least its previous height. The send button is enabled only
 * while the trimmed text is non-empty, and it calls the OnSendListener before dismissing. Callers
 * read the text with getInputText and reset it with clearInput. The listener and resize callback
 * are dropped on every dismiss and again on destroy, so a listener must be set again before each
 * showing.
 */
package com.module.game.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.module.game.R;
import com.module.old.widget.ResizeLayout;
import app.core.lib.util.AppUtils;

public class InputDialog extends DialogFragment {

    private EditText messageEdit;
    private Button sendButton;
    private View rootView;
    private ResizeLayout parentLayout;
    private OnSendListener listener;
    private TextWatcher textWatcher;

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    /**
     * Trimmed, so whitespace-only input yields an empty string; needs onCreateView to have run,
     * since messageEdit is assigned there.
     */
    public String getInputText() {
        return messageEdit.getEditableText().toString().trim();
    }

    public void showKeyboard() {
        AppUtils.showKeyboard(getActivity(), messageEdit);
    }

    public void clearInput() {
        messageEdit.setText("");
    }

    public void showDialog(FragmentManager fm) {
        // isAdded stops the same fragment being shown twice. messageEdit is null until a view has
        // been created once, so on a first showing the focus request in onCreateView covers it.
        if (!this.isAdded()) {
            this.show(fm, "");
            if (messageEdit != null) {
                messageEdit.requestFocus();
            }

        }
    }

    public InputDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the translucent theme lets the inflated layout fill the window over a
        // see-through background.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key does not close it; the outside tap, resize and send paths below are the
        // ways out.
        setCancelable(false);
        rootView = inflater.inflate(R.layout.include_view_input_dialog, container, false);
        messageEdit = rootView.findViewById(R.id.message_et);
        messageEdit.requestFocus();
        sendButton = rootView.findViewById(R.id.btn_send_msg);
        // Starts disabled because the field starts empty; the watcher below keeps it in step.
        sendButton.setEnabled(false);
        parentLayout = rootView.findViewById(R.id.parent_fl);
        // Tapping the ResizeLayout itself, outside any child that takes the click, dismisses.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss so it can still read getInputText; onDismiss
                // clears it afterwards.
                if (listener != null) {
                    listener.onSend();
                }
                dismiss();
            }
        });
        parentLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public void onResize(int w, int h, int ow, int oh, int orientation) {
                // Orientation 0 is ignored. Otherwise a height that did not shrink, e.g. 1800 to
                // 1800 or 1000 to 1800, closes the dialog.
                if (orientation == 0) {
                    return;
                }
                if (h >= oh) {
                    //高度不小于原高度（键盘收起）时关闭对话框
                    dismiss();
                }
            }
        });

        messageEdit.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the whole trimmed text, so "  " keeps send disabled while "a " enables
                // it.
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


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The edit text's parent is cast to LinearLayout, so the layout must keep that type around
        // message_et.
        LinearLayout parent = (LinearLayout) messageEdit.getParent();
        messageEdit.clearComposingText();
        messageEdit.clearFocus();
        listener = null;
        parentLayout.setOnResizeListener(null);
        messageEdit.removeTextChangedListener(textWatcher);
        if (parent != null) {
            parent.removeAllViews();
        }

    }



    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the callbacks on every dismissal, so a later showing has no send listener until
        // setListener is called again.
        listener = null;
        parentLayout.setOnResizeListener(null);
        messageEdit.removeTextChangedListener(textWatcher);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public interface OnSendListener {
        void onSend();
    }
}
