/*
 * A titled list of choices over a screen (free-play permissions, wait modes, fault reports of the
 * rooms). Each row is HTML text; each row view carries its text as tag R.string.app_name, and a
 * row equal to selected is marked. A tap goes to the item click listener, which dismisses.
 */
package app.core.ui.popup.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.module.game.R;

public class ListDialog extends Dialog {

    private final TextView title;
    private final ListView list;
    private AdapterView.OnItemClickListener listener;

    public ListDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        list = new ListView(context);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(String[] items, int titleRes, String selected) {
        title.setText(titleRes);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                String item = getItem(position);
                row.setText(Html.fromHtml(item));
                row.setTextColor(item.equals(selected) ? Color.RED : Color.BLACK);
                row.setTag(R.string.app_name, item);
                return row;
            }
        });
        show();
    }
}
