/*
 * Cells of one emoji page: the page's faces, then one delete cell last (ScrollFaceOperationChat
 * treats the last position as delete). Each cell is a TextView showing the emoji.
 */
package core.common.chat.face.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
    private final List<Integer> faceIds;
    private final Context context;
    private final int type;

    public FaceAdapter(List<Integer> faceIds, Context context, int type) {
        this.faceIds = faceIds;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // One cell more than the faces, for delete: 20 faces give 21 cells and position 20 is
        // delete; an empty list gives only the delete cell.
        return faceIds.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete cell has no face id, so callers get null there.
        return position < faceIds.size() ? faceIds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other recycled view is replaced by a new one.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // Cell height of 40dp in pixels: at density 3 this is 120 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // Each id is a Unicode code point, and Character.toChars gives a surrogate pair for code
        // points above U+FFFF.
        cell.setText(position < faceIds.size() ? new String(Character.toChars(faceIds.get(position))) : "⌫");
        return cell;
    }
}
