/*
 * Renders one row per GameCoinBillInfo record, showing a remark, a signed amount, an optional
 * description and a time. getView inflates gamecoin_item only when no recycled row is passed,
 * caches the children in a ViewHolder under the view tag, then rebinds every field. Each property
 * that differs between cases is set in both branches: the amount color, the description visibility
 * and the row padding. This keeps a recycled row from carrying over another record's look.
 * setBills swaps the shared list without notifying the widget.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.GameCoinBillInfo;

import java.util.List;

import app.core.lib.util.DisplayUtils;
import app.core.lib.util.StringUtils;

public class GameCoinBillAdapter extends BaseAdapter {

    /**
     * Held by reference, and getCount and getItem read it live, so outside edits show at the
     * widget's next query.
     */
    private List<GameCoinBillInfo> bills;
    private Context context;

    public GameCoinBillAdapter(Context context, List<GameCoinBillInfo> bills) {
        this.context = context;
        this.bills = bills;
    }

    public void setBills(List<GameCoinBillInfo> bills) {
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.gamecoin_item, (ViewGroup) null);
            viewHolder.setContentView((TextView) convertView.findViewById(R.id.billContent));
            viewHolder.setDescView((TextView) convertView.findViewById(R.id.charging));
            viewHolder.setTimeView((TextView) convertView.findViewById(R.id.time));
            viewHolder.setAmountView((TextView) convertView.findViewById(R.id.moneyDetail));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GameCoinBillInfo info = bills.get(position);
        viewHolder.getContentView().setText(info.getRemark());
        // A positive recordType counts as income, so a cost of 10 shows +10 in add_coin_color.
        // Zero or a negative recordType shows -10 in reduce_coin_color. The sign comes only from
        // recordType, and cost is printed as it is.
        if (info.getRecordType() > 0) {
            viewHolder.getAmountView().setText("+" + info.getCost());
            viewHolder.getAmountView().setTextColor(this.context.getResources().getColor(R.color.add_coin_color));
        } else {
            viewHolder.getAmountView().setText("-" + info.getCost());
            viewHolder.getAmountView().setTextColor(this.context.getResources().getColor(R.color.reduce_coin_color));
        }

        // A description that StringUtils.isBlank rejects hides the view with GONE, so it takes no
        // space. Otherwise the view is made visible again, which a recycled row needs after an
        // earlier GONE.
        if (!StringUtils.isBlank(info.getDesc())) {
            viewHolder.getDescView().setVisibility(View.VISIBLE);
            viewHolder.getDescView().setText(info.getDesc());
        } else {
            viewHolder.getDescView().setVisibility(View.GONE);
        }

        viewHolder.getTimeView().setText(info.getTime());
        // The first row gets a larger top padding
        if (position == 0) {
            // Top padding is 91 dp for position 0 and 16 dp elsewhere, with 16 dp at the bottom in
            // both cases. Setting it on every bind matters, because a recycled former first row
            // would otherwise keep its 91 dp top.
            convertView.setPadding(0, DisplayUtils.dpToPx(CommonApplication.getInstance(), 91.0F),
                    0, DisplayUtils.dpToPx(CommonApplication.getInstance(), 16.0F));
        } else {
            convertView.setPadding(0, DisplayUtils.dpToPx(CommonApplication.getInstance(), 16.0F), 0,
                    DisplayUtils.dpToPx(CommonApplication.getInstance(), 16.0F));
        }
        return convertView;
    }

    /**
     * Caches the four text views of a row; each setter stores its argument and returns it.
     */
    public class ViewHolder {
        private TextView amountView;
        private TextView contentView;
        private TextView descView;
        private TextView timeView;

        public TextView getAmountView() {
            return amountView;
        }

        public TextView setAmountView(TextView amountView) {
            this.amountView = amountView;
            return amountView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView setContentView(TextView contentView) {
            this.contentView = contentView;
            return contentView;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView setDescView(TextView descView) {
            this.descView = descView;
            return descView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView setTimeView(TextView timeView) {
            this.timeView = timeView;
            return timeView;
        }
    }
}
