/*
 * Feeds a grid of doll cards from a list of DollInfo records, each card showing the doll image,
 * name, time and a detail line whose wording depends on the mode fixed at construction. The
 * constructor computes one square size shared by every image view. getView inflates a row only
 * when no recycled view is passed and keeps its children in a ViewHolder stored in the view tag.
 * setDolls swaps the list that getCount, getItem and getView all read, so that list must not be
 * null.
 */
package com.alreza.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.DollInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.lib.util.DisplayUtils;

public class DollGridAdapter extends BaseAdapter {

    private List<DollInfo> dolls;
    private Context context;
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Picks the detail text: 0 hides it, 1 shows terms by doll type, 2 shows shipping status, and
     * any other value shows exchanged or recycled amounts.
     */
    private int mode;

    public void setDolls(List<DollInfo> dolls) {
        this.dolls = dolls;
    }

    public DollGridAdapter(Context context, List<DollInfo> dolls, int width, int mode) {
        this.context = context;
        this.dolls = dolls;
        this.mode = mode;
        // Each image is a square of half the width left after taking off 55 dp; with width 1080 px
        // and dpToPx returning 165, each side is (1080 - 165) / 2 = 457 px, integer division
        // dropping any half pixel.
        itemLayoutParams = new RelativeLayout.LayoutParams((width - DisplayUtils.dpToPx(CommonApplication.getInstance(), 55)) / 2,
                (width - DisplayUtils.dpToPx(CommonApplication.getInstance(), 55)) / 2);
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
        // The position doubles as the id, so an id matches the same doll only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child lookups and the shared square size happen only here, once per inflated row;
        // recycled rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.package_grid_item, null);
            holder.setImage((ImageView) convertView.findViewById(R.id.dollImg));
            holder.setDetail((TextView) convertView.findViewById(R.id.detail));
            holder.setName((TextView) convertView.findViewById(R.id.dollName));
            holder.setTime((TextView) convertView.findViewById(R.id.time));
            holder.setNoAlone((TextView) convertView.findViewById(R.id.noAlone));
            holder.getImage().setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DollInfo doll = dolls.get(position);
        // Runs on every bind, recycled or not, passing the doll image and this row's image view
        // through the Glide chain.
        Glide.with(CommonApplication.getInstance())
                .load(doll.getDollImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.getImage());
        holder.getName().setText(doll.getDollName());
        if (mode == 0) {
            holder.getDetail().setVisibility(View.GONE);
        } else if (mode == 1) {
            holder.getDetail().setVisibility(View.VISIBLE);
            // Type 1 shows the recycle value in diamonds plus days, for example jewel 20 on day 3
            // of 15 gives "可回收：20钻(3天/15天)"; type 2 shows only deposit days; every other type
            // shows the exchange value in coins.
            if (doll.getDollType() == 1) { //可回收
                holder.getDetail().setText("可回收：" + doll.getJewel() + "钻(" + doll.getCurDay() + "天/" + doll.getTotalDay() + "天)");
            } else if (doll.getDollType() == 2) { //可寄存
                holder.getDetail().setText("已寄存：" + doll.getCurDay() + "天/" + doll.getTotalDay() + "天");
            } else {  //可兑换
                holder.getDetail().setText("可兑换：" + doll.getCoin() + "币(" + doll.getCurDay() + "天/" + doll.getTotalDay() + "天)");
            }
        } else if (mode == 2) {
            if (doll.getStatus() == 1) {
                holder.getDetail().setVisibility(View.VISIBLE);
                holder.getDetail().setText("状态：发货准备中");
            } else if (doll.getStatus() == 2) {  //已发货
                holder.getDetail().setVisibility(View.VISIBLE);
                holder.getDetail().setText("状态：已发货");
            } else if (doll.getStatus() == 4) {  //已拒绝
                holder.getDetail().setVisibility(View.VISIBLE);
                holder.getDetail().setText("状态：已拒绝");
            } else {
                holder.getDetail().setVisibility(View.GONE);
            }
        } else {
            // Any mode other than 0, 1 or 2 lands here: status 3 shows the coin amount from
            // getEcoin, status 5 the diamond amount from getRjewel.
            if (doll.getStatus() == 3) {  //已兑换
                holder.getDetail().setVisibility(View.VISIBLE);
                holder.getDetail().setText("已兑换：" + doll.getEcoin() + "币");
            } else if (doll.getStatus() == 5) {  //已回收
                holder.getDetail().setVisibility(View.VISIBLE);
                holder.getDetail().setText("已回收：" + doll.getRjewel() + "钻");
            } else {
                holder.getDetail().setVisibility(View.GONE);
            }
        }
        holder.getTime().setText(doll.getTime());

        // Both branches set visibility, so a recycled row never keeps the label from its previous
        // doll.
        if (doll.getGoodsType() == 0 && doll.getSpecType() == 1) {
            holder.getNoAlone().setVisibility(View.VISIBLE);
        } else {
            holder.getNoAlone().setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        private ImageView image;

        private TextView detail;

        private TextView time;

        private TextView name;

        private TextView noAlone;

        public TextView getName() {
            return name;
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getNoAlone() {
            return noAlone;
        }

        public TextView getTime() {
            return time;
        }

        public void setTime(TextView time) {
            this.time = time;
        }

        public void setImage(ImageView image) {
            this.image = image;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public void setDetail(TextView detail) {
            this.detail = detail;
        }

        public void setNoAlone(TextView noAlone) {
            this.noAlone = noAlone;
        }

        public TextView getDetail() {
            return detail;
        }
    }
}
