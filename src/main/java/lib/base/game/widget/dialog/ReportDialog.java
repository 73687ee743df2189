/*
 * A bottom menu of text items (HTML allowed) under a title, used by the rooms for the repair and
 * report menus. The item listener gets the tapped position; the caller dismisses.
 */
package lib.base.game.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends Dialog {

    private final TextView titleView;
    private final ListView listView;
    /**
     * Not final and may stay null: the tap handler reads it at tap time, so a listener set after
     * construction or changed later still takes effect.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public ReportDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 12dp padding in pixels: at density 2 this is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setTextColor(Color.DKGRAY);
        // cancel() rather than dismiss(), so the OnCancelListener passed to show runs for this
        // button too.
        cancel.setOnClickListener(v -> cancel());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Only forwards the tap; the dialog stays open until the caller dismisses it, and with no
        // listener set a tap does nothing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the items (HTML) under the title; onCancel runs when the menu is cancelled. */
    public void show(String[] items, int titleRes, DialogInterface.OnCancelListener onCancel) {
        // titleRes is a string resource id, not text.
        titleView.setText(titleRes);
        List<CharSequence> texts = new ArrayList<>();
        for (String item : items) {
            // Each item is parsed as HTML, so tags in it style the row text.
            texts.add(Html.fromHtml(item));
        }
        // A new adapter on each call replaces the previous items, so one dialog can show different
        // menus.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        // Passing null clears a listener left by an earlier call.
        setOnCancelListener(onCancel);
        show();
        // Position and size are set after show(): the menu sits at the bottom of the screen, full
        // width and as tall as its content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
