/*
 * Binds RechargeInfo entries to rows of R.layout.qinmifu_item, marks one row as selected and
 * alternates each row's content gravity. selectedPosition is the one piece of state shared by the
 * setter, the clamped getter and getView. getView reads it on each bind, so a change appears once
 * rows are bound again. Rows are recycled through a ViewHolder stored in the view tag.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.old.R;
import com.module.old.bean.RechargeInfo;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {
    public Context context;
    public List<RechargeInfo> rechargeInfos;
    /**
     * Starts at 1, so the second row is highlighted before setSelectedPosition is ever called.
     */
    public int selectedPosition = 1;

    public RechargeAdapter(Context context, List<RechargeInfo> rechargeInfos) {
        this.context = context;
        this.rechargeInfos = rechargeInfos;
    }

    /**
     * Only the upper end is clamped. With 3 items and selectedPosition 5 it returns 0, and with an
     * empty list 1 <= -1 fails, so it also returns 0. Negative values are returned unchanged.
     * getView compares against the raw field, not this result.
     */
    public int getSelectedPosition() {
        if (selectedPosition <= rechargeInfos.size() - 1) {
            return selectedPosition;
        } else {
            return 0;
        }
    }

    /**
     * Stores the value without redrawing; the highlight moves on each row's next getView.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return rechargeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // Child views are looked up once per inflated row and cached in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.qinmifu_item, null);
            holder.setRechargeLayout((LinearLayout) view.findViewById(R.id.rechargeLL));
            holder.setBodyLayout((RelativeLayout) view.findViewById(R.id.body_rl));
            holder.setCoinText((TextView) view.findViewById(R.id.coin));
            holder.setMoneyText((TextView) view.findViewById(R.id.money));
            holder.setDesText((TextView) view.findViewById(R.id.des));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        RechargeInfo rechargeInfo = rechargeInfos.get(position);
        // Both branches set the selected state and both text colors, so a recycled row never keeps
        // the highlight of the row it showed before.
        if (selectedPosition == position) {
            holder.getBodyLayout().setSelected(true);
            holder.getCoinText().setTextColor(context.getResources().getColor(R.color.white));
            holder.getMoneyText().setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.getBodyLayout().setSelected(false);
            holder.getCoinText().setTextColor(context.getResources().getColor(R.color.qinmifu_coin_color));
            holder.getMoneyText().setTextColor(context.getResources().getColor(R.color.qinmifu_money_color));
        }
        holder.getCoinText().setText(rechargeInfo.getName());
        // The price is joined with the unit: 6 becomes "6元".
        holder.getMoneyText().setText(rechargeInfo.getPrice() + "元");
        holder.getDesText().setText(rechargeInfo.getRepayDetail());

        // Even positions align content right and odd ones align it left, so position 0 is right, 1
        // left and 2 right.
        if (position % 2 == 0) {
            holder.getRechargeLayout().setGravity(Gravity.RIGHT);
        } else {
            holder.getRechargeLayout().setGravity(Gravity.LEFT);
        }
        return view;
    }


    /**
     * Caches the five child views. Each setter returns the view it stores, and getView ignores
     * that return value.
     */
    public class ViewHolder {
        private RelativeLayout bodyLayout;
        private TextView coinText;
        private TextView moneyText;
        private TextView desText;
        private LinearLayout rechargeLayout;

        public TextView getCoinText() {
            return coinText;
        }

        public LinearLayout getRechargeLayout() {
            return rechargeLayout;
        }

        public TextView getDesText() {
            return desText;
        }

        public TextView setMoneyText(TextView moneyText) {
            this.moneyText = moneyText;
            return moneyText;
        }

        public TextView getMoneyText() {
            return moneyText;
        }

        public LinearLayout setRechargeLayout(LinearLayout rechargeLayout) {
            this.rechargeLayout = rechargeLayout;
            return rechargeLayout;
        }

        public TextView setCoinText(TextView coinText) {
            this.coinText = coinText;
            return coinText;
        }

        public RelativeLayout setBodyLayout(RelativeLayout bodyLayout) {
            this.bodyLayout = bodyLayout;
            return bodyLayout;
        }

        public TextView setDesText(TextView desText) {
            this.desText = desText;
            return desText;
        }

        public RelativeLayout getBodyLayout() {
            return bodyLayout;
        }
    }
}
