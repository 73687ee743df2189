/*
 * Shows a view supplied by the caller full screen in a PopupWindow anchored to the bottom of
 * another view, and reports a tap on its btn_commit child through CommitListener before closing.
 * setPopupView must be called before show, and setCommitListener before the button is tapped. The
 * canShow flag stops a second show from opening another window while one is open, and the dismiss
 * listener sets it back.
 */
package app.client.common.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.module.old.R;

public class CommitPopup {
    private Context context;
    public PopupWindow popupWindow;
    private View popupView;
    private CommitListener commitListener;
    /**
     * True while no popup created by show is open.
     */
    private boolean canShow = true;

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    public interface CommitListener {
        void onCommit(View v);
    }

    public CommitPopup(Context mContext) {
        context = mContext;
    }

    public void show(final View v) {
        // An alpha of 90 out of 255 makes the popup view's background translucent; the view must
        // have a background, otherwise this line throws.
        popupView.getBackground().setAlpha(90);
        if (canShow) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.animation_fade);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            canShow = false;
        }
        // Both listeners are attached on every call, even when no new window is made, so onCommit
        // receives the v from the latest call.
        popupView.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitListener.onCommit(v);
                dismissPopup();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                canShow = true;
            }
        });
    }

    public void setPopupView(View view) {
        popupView = view;
    }

    public void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

}
