/*
 * Builds a full-width dialog from a data-bound layout, where a click on textView3 closes it and
 * setTipText writes into textView. createAndShow constructs and shows the dialog at once, and
 * returns the instance so the caller can still change the text after it is visible.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.module.common.R;
import com.module.common.databinding.DialogGuideTipsBinding;

public class GuideTipsDialog extends Dialog {

    public DialogGuideTipsBinding binding;

    public GuideTipsDialog(@NonNull Context context) {
        super(context, R.style.GameMyDialogStyle);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_guide_tips, null, false);
        getWindow().setContentView(binding.getRoot());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height of the content.
        getWindow().setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        binding.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideTipsDialog.this.dismiss();
            }
        });
    }

    public static GuideTipsDialog createAndShow(Context context) {
        GuideTipsDialog dialog = new GuideTipsDialog(context);
        dialog.show();
        return dialog;
    }

    public void setTipText(String text) { binding.textView.setText(text); }
}
