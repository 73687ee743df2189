/*
 * Supplies rows for exchangeable EDollInfo items, each with a square image, a name, an exchange
 * count and a jewel price. The constructor derives one square item size from the screen width and
 * builds a single LayoutParams that every newly inflated row's icon shares. getView reuses
 * recycled rows through a ViewHolder held in the view tag and rebinds the four values for each
 * position. DollOtherInfo is only stored and returned through its setter and getter.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.DollOtherInfo;
import com.module.old.bean.EDollInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.lib.util.DisplayUtils;

public class DollMallAdapter extends BaseAdapter {

    private List<EDollInfo> dolls;
    private Context context;
    private DollOtherInfo otherInfo;
    private int itemSize;
    private LinearLayout.LayoutParams itemLayoutParams;

    public DollMallAdapter(Context context, int screenWidth, List<EDollInfo> dolls) {
        this.context = context;
        this.dolls = dolls;
        // Subtracts 62 dp as converted by dpToPx and splits the remainder in two. With a 1080 px
        // screen and dpToPx returning 186, each side is (1080 - 186) / 2 = 447 px, and integer
        // division drops any odd pixel.
        this.itemSize = (screenWidth - DisplayUtils.dpToPx(context, 62.0F)) / 2;
        // One instance is shared by every icon, so changing it later would resize all rows at
        // once.
        this.itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
    }

    public DollOtherInfo getOtherInfo() {
        return otherInfo;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.doll_mall_item, null);
            viewHolder.setIcon((ImageView) convertView.findViewById(R.id.dollImg));
            viewHolder.setNameView((TextView) convertView.findViewById(R.id.dollName));
            viewHolder.setExchangeView((TextView) convertView.findViewById(R.id.exchangeTv));
            viewHolder.setJewelView((TextView) convertView.findViewById(R.id.diamondTv));

            // Applied only at inflation, because a recycled row already carries these params from
            // when it was created.
            viewHolder.getIcon().setLayoutParams(itemLayoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EDollInfo info = dolls.get(position);
        // Passes the item image through the lHhh_2 chain, with the hhYhQ_2.QHY_4 option, into the
        // icon view.
        Glide.with(CommonApplication.getInstance()).load(info.getDollImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.getIcon());
        viewHolder.getNameView().setText(info.getDollName());
        // Builds the count sentence around the number; for example, 35 gives 已有35人兑换.
        viewHolder.getExchangeView().setText("已有" + info.getExchangedNum() + "人兑换");
        // Concatenating with an empty string turns the number into text, because passing an int
        // straight to setText would be read as a string resource id.
        viewHolder.getJewelView().setText(info.getJewelNum() + "");

        return convertView;
    }

    public void setOtherInfo(DollOtherInfo otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Holds the four child views found at inflation; each setter stores its argument and returns
     * it.
     */
    public class ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView exchangeView;
        private TextView jewelView;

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

        public TextView getExchangeView() {
            return exchangeView;
        }

        public TextView setExchangeView(TextView exchangeView) {
            this.exchangeView = exchangeView;
            return exchangeView;
        }

        public TextView getJewelView() {
            return jewelView;
        }

        public TextView setJewelView(TextView jewelView) {
            this.jewelView = jewelView;
            return jewelView;
        }
    }
}
