/*
 * Dialog with a scrolling notice text (the shipping notice of the doll-detail page, an HTML text
 * from the detail reply's otherInfo) and a button that closes it.
 */
package lib.core.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.module.old.R;

public class NoticeDialog extends Dialog {

    private final View contentView;
    private final TextView noticeText;

    public NoticeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.notice_dialog, null);
        noticeText = contentView.findViewById(R.id.notice_text);
        contentView.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
    }

    public void showNotice(String notice) {
        noticeText.setText(Html.fromHtml(notice));
        getWindow().setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        show();
    }
}
