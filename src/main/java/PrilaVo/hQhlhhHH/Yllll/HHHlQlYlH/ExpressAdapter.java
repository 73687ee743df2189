/*
 * Binds a list of ExpressInfo entries to express_item rows, drawing each row as one step of a
 * vertical timeline: a line above, a dot, a line below, and the content and time text. getView
 * inflates a row only when no recycled view is passed in. It then looks up the five child views
 * once, keeps them in an ExpressHolder stored as the view's tag, and styles the row by its
 * position. Index 0 gets the current-step dot and highlight color, the last index loses its bottom
 * line, and every other row shows both lines in the auxiliary color.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.old.R;
import com.module.old.bean.ExpressInfo;

import java.util.List;

/**
 * 快递进度列表adapter
 */
public class ExpressAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read by every adapter method, so it must be non-null: getCount calls size on it directly.
     */
    private List<ExpressInfo> expressList;//快递信息列表

    public ExpressAdapter(Context context, List<ExpressInfo> expressList){
        this.context = context;
        this.expressList = expressList;
    }

    /**
     * Only swaps the reference; the attached list view redraws only after the caller invokes
     * notifyDataSetChanged, which BaseAdapter provides.
     */
    public void setExpressList(List<ExpressInfo> expressList){
        this.expressList = expressList;
    }

    @Override
    public int getCount() {
        return expressList.size();
    }

    @Override
    public Object getItem(int i) {
        return expressList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids follow row order rather than the entries.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ExpressHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its children are
        // found once; otherwise the holder saved in the tag skips repeated findViewById calls.
        if(view == null){
            holder = new ExpressHolder();
            view = View.inflate(context, R.layout.express_item, null);
            holder.setLineTop((ImageView) view.findViewById(R.id.kuaidi_line_top));//上端的线
            holder.setDot((ImageView) view.findViewById(R.id.kuaidi_dot));//图标
            holder.setLineBottom((ImageView) view.findViewById(R.id.kuaidi_line_bottom));//下端的线
            holder.setAddressView((TextView) view.findViewById(R.id.address));//地址
            holder.setTimeView((TextView) view.findViewById(R.id.time));//时间
            view.setTag(holder);
        }else{
            holder = (ExpressHolder) view.getTag();
        }
        ExpressInfo expressInfo = expressList.get(i);
        // Each branch sets both lines, the dot and both text colors, because a recycled row keeps
        // whatever its previous position left. With one item only this branch runs, so the sole
        // row drops its bottom line here. With three items, index 0 takes this branch, index 2 the
        // last-row branch and index 1 the middle branch.
        if(i == 0){
            holder.getLineTop().setVisibility(View.INVISIBLE);
            holder.getDot().setBackgroundResource(R.drawable.icon_kuaidi_dot_now);
            holder.getLineBottom().setVisibility(expressList.size() == 1 ? View.GONE : View.VISIBLE);
            holder.getAddressView().setText(expressInfo.getContent());
            holder.getTimeView().setText(expressInfo.getTime());
            holder.getTimeView().setTextColor(context.getResources().getColor(R.color.kuaidi_color));
            holder.getAddressView().setTextColor(context.getResources().getColor(R.color.kuaidi_color));
        }else if(i == (expressList.size() - 1)){
            holder.getLineTop().setVisibility(View.VISIBLE);
            holder.getDot().setBackgroundResource(R.drawable.icon_kuaidi_dot);
            // GONE removes the space below the last dot, while the first row's top line uses
            // INVISIBLE and so keeps its space.
            holder.getLineBottom().setVisibility(View.GONE);
            holder.getAddressView().setText(expressInfo.getContent());
            holder.getTimeView().setText(expressInfo.getTime());
            holder.getTimeView().setTextColor(context.getResources().getColor(R.color.auxi_text_color));
            holder.getAddressView().setTextColor(context.getResources().getColor(R.color.auxi_text_color));
        }else{
            holder.getLineTop().setVisibility(View.VISIBLE);
            holder.getDot().setBackgroundResource(R.drawable.icon_kuaidi_dot);
            holder.getLineBottom().setVisibility(View.VISIBLE);
            holder.getAddressView().setText(expressInfo.getContent());
            holder.getTimeView().setText(expressInfo.getTime());
            holder.getTimeView().setTextColor(context.getResources().getColor(R.color.auxi_text_color));
            holder.getAddressView().setTextColor(context.getResources().getColor(R.color.auxi_text_color));
        }
        return view;
    }

    /**
     * Holds one row's child views; it is filled once at inflation and read on every later bind of
     * that row.
     */
    public class ExpressHolder {
        private ImageView lineTop;
        private ImageView dot;
        private ImageView lineBottom;
        private TextView addressView;
        private TextView timeView;

        public ImageView getLineTop() {
            return lineTop;
        }

        public void setLineTop(ImageView lineTop) {
            this.lineTop = lineTop;
        }

        public ImageView getDot() {
            return dot;
        }

        public void setDot(ImageView dot) {
            this.dot = dot;
        }

        public ImageView getLineBottom() {
            return lineBottom;
        }

        public void setLineBottom(ImageView lineBottom) {
            this.lineBottom = lineBottom;
        }

        public TextView getAddressView() {
            return addressView;
        }

        public void setAddressView(TextView addressView) {
            this.addressView = addressView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }
    }

}
