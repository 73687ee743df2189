/*
 * Rows of plain text lines (the shipping/claim status lines of the doll-detail page: state,
 * courier, tracking number...). The caller owns the list and refills it in place before
 * notifyDataSetChanged.
 */
package lib.core.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.old.R;

import java.util.List;

public class ProAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> lines;

    public ProAdapter(Context context, List<String> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pro_item, null);
        }
        ((TextView) convertView.findViewById(R.id.pro_tv)).setText(lines.get(position));
        return convertView;
    }
}
