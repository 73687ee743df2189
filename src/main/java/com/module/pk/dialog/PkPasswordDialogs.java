/*
 * The password prompt of a password-protected PK (dialog_pk_pw). The password typed is not
 * checked here beyond its length: PkJoinActivity sends it with the join and the server answers
 * a wrong one.
 */
package com.module.pk.dialog;

import lib.core.support.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.module.pk.PkJoinActivity;
import com.module.pk.R;
import com.module.pk.bean.PkItemBean;
import com.module.pk.databinding.DialogPkPwBinding;

public class PkPasswordDialogs {

    private PkPasswordDialogs() {
    }

    /** Asks for the password of room; confirming with 4 or more characters opens the join screen. */
    public static Dialog show(Context context, PkItemBean.RoomItem room) {
        Dialog dialog = new Dialog(context, R.style.GameMyDialogStyle);
        DialogPkPwBinding binding = DialogPkPwBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        binding.pkPwCancel.setOnClickListener(v -> dialog.dismiss());
        binding.pkPwSure.setOnClickListener(v -> {
            String pw = binding.pkPwEdit.getText().toString().trim();
            if (pw.length() < 4) {
                ToastUtil.show(context.getString(R.string.pk_input_password));
                return;
            }
            dialog.dismiss();
            PkJoinActivity.start(context, room.pkRoomId, room.cardType, pw);
        });
        dialog.show();
        return dialog;
    }
}
