/*
 * Lists the dolls of an order, each row with image, name, an optional status block, an optional
 * noAlone label and nextImg. mode starts at 0 and changes only through setMode; it decides whether
 * nextImg and the status text appear, while goods and spec types decide the rest. Rows are reused
 * through a ViewHolder in the view tag, and the nextImg, status block and noAlone visibilities are
 * set on every bind so a recycled row starts from this doll's values. The list must not be null.
 */
package com.alreza.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.DollInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShippedDollAdapter extends BaseAdapter {

    private List<DollInfo> dolls;
    private Context context;
    /**
     * Starts at 0 because the constructor never sets it.
     */
    private int mode;

    public ShippedDollAdapter(Context context, List<DollInfo> dolls) {
        this.context = context;
        this.dolls = dolls;
    }

    @Override
    public int getCount() {
        return dolls.size();
    }

    @Override
    public Object getItem(int i) {
        return dolls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.shipped_order_doll_item, null);
            holder.setImage((ImageView) convertView.findViewById(R.id.dollImg));
            holder.setName((TextView) convertView.findViewById(R.id.dollName));
            holder.setStatusLayout((LinearLayout) convertView.findViewById(R.id.statusLL));
            holder.setStatus((TextView) convertView.findViewById(R.id.shippedStatus));
            holder.setNoAlone((TextView) convertView.findViewById(R.id.noAlone));
            holder.setNextImg((ImageView) convertView.findViewById(R.id.nextImg));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DollInfo doll = dolls.get(position);
        Glide.with(CommonApplication.getInstance())
                .load(doll.getDollImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getImage());
        holder.getName().setText(doll.getDollName());
        // nextImg is hidden only in mode 0 and shown for every other mode.
        if (mode == 0) {
            holder.getNextImg().setVisibility(View.GONE);
        } else {
            holder.getNextImg().setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||, so this reads mode == 1 || (goodsType == 0 && specType == 1):
        // mode 1 shows the block for every doll, other modes only for that type pair. For example,
        // in mode 0 a doll with goods type 0 and spec type 1 gets a visible block whose status
        // text is hidden.
        if (mode == 1 || doll.getGoodsType() == 0 && doll.getSpecType() == 1) {
            if (mode != 1) {
                holder.getStatus().setVisibility(View.GONE);
            } else {
                holder.getStatus().setVisibility(View.VISIBLE);
                // Codes 0 to 5 read: in deposit, preparing for shipment, shipped, exchanged,
                // refused, recycled.
                if (doll.getStatus() == 0) {
                    holder.getStatus().setText("寄存中");
                } else if (doll.getStatus() == 1) {
                    holder.getStatus().setText("发货准备中");
                } else if (doll.getStatus() == 2) {
                    holder.getStatus().setText("已发货");
                } else if (doll.getStatus() == 3) {
                    holder.getStatus().setText("已兑换");
                } else if (doll.getStatus() == 4) {
                    holder.getStatus().setText("已拒绝");
                } else if (doll.getStatus() == 5) {
                    holder.getStatus().setText("已回收");
                }
            }
            holder.getStatusLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getStatusLayout().setVisibility(View.GONE);
        }
        // Same goods and spec test that opens the status block outside mode 1.
        if (doll.getGoodsType() == 0 && doll.getSpecType() == 1) {
            holder.getNoAlone().setVisibility(View.VISIBLE);
        } else {
            holder.getNoAlone().setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {

        private ImageView image;

        private TextView name;

        private TextView status;

        private TextView noAlone;

        private ImageView nextImg;

        private LinearLayout statusLayout;

        public LinearLayout getStatusLayout() {
            return statusLayout;
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getNoAlone() {
            return noAlone;
        }

        public ImageView getNextImg() {
            return nextImg;
        }

        public TextView getStatus() {
            return status;
        }

        public void setStatus(TextView status) {
            this.status = status;
        }

        public void setNextImg(ImageView nextImg) {
            this.nextImg = nextImg;
        }

        public void setImage(ImageView image) {
            this.image = image;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public TextView getName() {
            return name;
        }

        public void setNoAlone(TextView noAlone) {
            this.noAlone = noAlone;
        }

        public void setStatusLayout(LinearLayout statusLayout) {
            this.statusLayout = statusLayout;
        }
    }

    public void setDolls(List<DollInfo> dolls) {
        this.dolls = dolls;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Only stores the value; rows already on screen change only when getView binds them again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
