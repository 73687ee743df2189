/*
 * Feeds a list widget with one row per DollInfo, showing an image, a name, a time and a grab
 * result. getView inflates game_record_item only when no recycled view is offered. It caches the
 * four child views in a ViewHolder stored as the view tag, and on every call rebinds all four from
 * the item at that position. The list is shared by reference through the public field and
 * setDolls, so the count and rows follow whatever the list holds when the widget next queries the
 * adapter.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.DollInfo;

import java.util.List;

import com.bumptech.glide.Glide;

public class GameRecordAdapter extends BaseAdapter {

    /**
     * Public and held by reference, so outside changes to this list change what getCount and
     * getView return; a null list makes getCount throw.
     */
    public List<DollInfo> dolls;
    public Context context;

    public GameRecordAdapter(Context context, List<DollInfo> dolls) {
        this.context = context;
        this.dolls = dolls;
    }

    /**
     * Only swaps the reference and notifies no observers, so the rows shown change when the widget
     * next asks the adapter, such as after notifyDataSetChanged.
     */
    public void setDolls(List<DollInfo> dolls) {
        this.dolls = dolls;
    }

    @Override
    public int getCount() {
        return dolls.size();
    }

    @Override
    public Object getItem(int position) {
        return dolls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when it moves within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row: inflate one and look up its children
        // once. Otherwise the tag set below already holds the cached views, and the cast assumes
        // the recycled view was made by this adapter.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.game_record_item, null);
            viewHolder.setIcon((ImageView) convertView.findViewById(R.id.dollImg));
            viewHolder.setNameView((TextView) convertView.findViewById(R.id.dollName));
            viewHolder.setTimeView((TextView) convertView.findViewById(R.id.time));
            viewHolder.setResultView((TextView) convertView.findViewById(R.id.result));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DollInfo info = dolls.get(position);
        // Passes the item's image value through the lHhh_2 chain, built on the application
        // instance rather than this adapter's context, into the icon view.
        Glide.with(CommonApplication.getInstance()).load(info.getDollImg()).into(viewHolder.getIcon());
        viewHolder.getNameView().setText(info.getDollName());
        viewHolder.getTimeView().setText(info.getTime());
        // Result 0 shows the failure text in dec_text_color; every other value, e.g. 1 or -1,
        // shows the success text in reduce_coin_color. Both branches set text and color, so a
        // recycled row never keeps the previous item's look.
        if (info.getResult() == 0) {
            viewHolder.getResultView().setText("抓取失败");
            viewHolder.getResultView().setTextColor(context.getResources().getColor(R.color.dec_text_color));
        } else {
            viewHolder.getResultView().setText("抓取成功");
            viewHolder.getResultView().setTextColor(context.getResources().getColor(R.color.reduce_coin_color));
        }

        return convertView;
    }

    /**
     * Caches a row's child views so each rebind skips findViewById; each setter stores its
     * argument and returns it.
     */
    public class ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView timeView;
        private TextView resultView;

        public ImageView getIcon() {
            return icon;
        }

        public ImageView setIcon(ImageView icon) {
            this.icon = icon;
            return icon;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView setTimeView(TextView timeView) {
            this.timeView = timeView;
            return timeView;
        }

        public TextView getResultView() {
            return resultView;
        }

        public TextView setResultView(TextView resultView) {
            this.resultView = resultView;
            return resultView;
        }
    }
}
