/*
 * Binds a list of past dolls, each row showing the doll image, a fixed default picture, the name
 * and a time. The constructor fixes one square size for every image container. getView inflates a
 * row only when no recycled view is passed, caching its children in a ViewHolder kept in the view
 * tag. setDolls replaces the list that getCount, getItem and getView read, so it must not be null
 * when rows are requested.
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
import app.core.lib.util.DisplayUtils;

public class HisDollAdapter extends BaseAdapter {

    private List<DollInfo> dolls;
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    private int width;

    public void setDolls(List<DollInfo> dolls) {
        this.dolls = dolls;
    }

    public HisDollAdapter(Context context, List<DollInfo> dolls, int width) {
        this.context = context;
        this.dolls = dolls;
        this.width = width;
        // The square side is half of width minus 27 dp; with width 1080 px and dpToPx returning
        // 81, each side is (1080 - 81) / 2 = 499 px. One LayoutParams object is shared by every
        // inflated row.
        layoutParams = new RelativeLayout.LayoutParams((width - DisplayUtils.dpToPx(CommonApplication.getInstance(), 27)) / 2,
                (width - DisplayUtils.dpToPx(CommonApplication.getInstance(), 27)) / 2);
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
        // Position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.his_doll_item, null);
            holder.setContentLayout((RelativeLayout) convertView.findViewById(R.id.content_rl));
            holder.setImgLayout((RelativeLayout) convertView.findViewById(R.id.imgRl));
            holder.setDefaultImg((ImageView) convertView.findViewById(R.id.defaultImg));
            holder.setImg((ImageView) convertView.findViewById(R.id.img));
            holder.setName((TextView) convertView.findViewById(R.id.dollName));
            holder.setTime((TextView) convertView.findViewById(R.id.time));
            // Sizing goes on the imgRl container rather than on either image view, and only once
            // per inflated row because the shared params never change.
            holder.getImgLayout().setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DollInfo doll = dolls.get(position);
        // Both image calls run on every bind: the doll picture from getDollImg into img, and the
        // pic_avatar drawable into the default image view, each through the Glide chain.
        Glide.with(CommonApplication.getInstance())
                .load(doll.getDollImg())
                .into(holder.getImg());
        Glide.with(CommonApplication.getInstance())
                .load(R.drawable.pic_avatar)
                .into(holder.getDefaultImg());
        holder.getName().setText(doll.getDollName());
        holder.getTime().setText(doll.getTime());

        return convertView;
    }

    /**
     * Holds the child views found once at inflation, reused on every later bind of the same row.
     */
    public class ViewHolder {
        private RelativeLayout contentLayout;

        private RelativeLayout imgLayout;

        private ImageView img;

        private TextView name;

        private TextView time;

        private ImageView defaultImg;

        public ImageView getDefaultImg() {
            return defaultImg;
        }

        public RelativeLayout getImgLayout() {
            return imgLayout;
        }

        public void setDefaultImg(ImageView defaultImg) {
            this.defaultImg = defaultImg;
        }

        public void setContentLayout(RelativeLayout contentLayout) {
            this.contentLayout = contentLayout;
        }

        public TextView getName() {
            return name;
        }

        public TextView getTime() {
            return time;
        }

        public void setImgLayout(RelativeLayout imgLayout) {
            this.imgLayout = imgLayout;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public ImageView getImg() {
            return img;
        }

        public void setName(TextView name) {
            this.name = name;
        }

        public void setTime(TextView time) {
            this.time = time;
        }
    }
}
