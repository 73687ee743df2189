/*
 * Lists recommended DollDeviceInfo machines as tiles, each with a cover image, a status tag, a
 * name and a machine number. The constructor divides the screen width into three equal squares and
 * keeps one LayoutParams that newly inflated rows apply to their image container. getView reuses
 * recycled rows through the ViewHolder kept in the view tag, then binds the cover. It picks the
 * tag's text, text color and background from status and, for busy machines, from type.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.DollDeviceInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.lib.util.DisplayUtils;

public class RecommendDollAdapter extends BaseAdapter {

    private List<DollDeviceInfo> dolls;
    private Context context;
    /**
     * Shared by every row's image container, so all tiles get the same size.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    public RecommendDollAdapter(Context context, int screenWidth, List<DollDeviceInfo> dolls) {
        this.context = context;
        this.dolls = dolls;
        // Uses the application instance, not the passed context, for the conversion. With a 1080
        // px width and 40 dp converting to 120 px, each tile is (1080 - 120) / 3 = 320 px, and
        // integer division drops the remainder.
        int itemSize = (screenWidth - DisplayUtils.dpToPx(CommonApplication.getInstance(), 40.0F)) / 3;
        this.itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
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
            convertView = View.inflate(context, R.layout.recommend_item, null);
            viewHolder.setImageLayout((RelativeLayout) convertView.findViewById(R.id.imgRl));
            viewHolder.setImageView((ImageView) convertView.findViewById(R.id.img));
            viewHolder.setFlagView((TextView) convertView.findViewById(R.id.dollFlag));
            viewHolder.setNameView((TextView) convertView.findViewById(R.id.dollName));
            viewHolder.setBusView((TextView) convertView.findViewById(R.id.busTv));

            // Only new rows need this, because recycled rows keep the params they got when they
            // were inflated.
            viewHolder.getImageLayout().setLayoutParams(itemLayoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DollDeviceInfo info = dolls.get(position);
        // Passes the cover value through the lHhh_2 chain, with the hhYhQ_2.QHY_4 option, into the
        // image view.
        Glide.with(CommonApplication.getInstance()).load(info.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.getImageView());
        // Status 0 gets the green tag, 1 the yellow busy tag and 2 the maintenance tag with white
        // text. Any other status changes nothing on the flag view, while text, color and
        // background are all set in each handled branch.
        if (info.getStatus() == 0) {
            viewHolder.getFlagView().setText("有空闲");
            viewHolder.getFlagView().setTextColor(context.getResources().getColor(R.color.free_color));
            viewHolder.getFlagView().setBackgroundResource(R.drawable.bg_tag_green);
        } else if (info.getStatus() == 1) {
            String flag;
            // The busy label depends on type: 0, 1 and 2 each have their own label, and every
            // other type, e.g. 3 or -1, takes 热弹中.
            if (info.getType() == 0) {
                flag = "热抓中";
            } else if (info.getType() == 1) {
                flag = "热推中";
            } else if (info.getType() == 2) {
                flag = "热玩中";
            } else {
                flag = "热弹中";
            }
            viewHolder.getFlagView().setText(flag);
            viewHolder.getFlagView().setTextColor(context.getResources().getColor(R.color.busy_color));
            viewHolder.getFlagView().setBackgroundResource(R.drawable.bg_tag_yellow);
        } else if (info.getStatus() == 2) {
            viewHolder.getFlagView().setText("维护中");
            viewHolder.getFlagView().setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.getFlagView().setBackgroundResource(R.drawable.bg_tag_fixing);
        }
        viewHolder.getNameView().setText(info.getName());
        // Appends the machine suffix to the bus id, so 12 becomes 12号机.
        viewHolder.getBusView().setText(info.getBusId() + "号机");

        return convertView;
    }

    /**
     * Caches the image, its container and three text views found at inflation; each setter stores
     * its argument and returns it.
     */
    public class ViewHolder {
        private ImageView imageView;
        private RelativeLayout imageLayout;
        private TextView flagView;
        private TextView nameView;
        private TextView busView;

        public RelativeLayout getImageLayout() {
            return imageLayout;
        }

        public RelativeLayout setImageLayout(RelativeLayout imageLayout) {
            this.imageLayout = imageLayout;
            return imageLayout;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView setImageView(ImageView imageView) {
            this.imageView = imageView;
            return imageView;
        }

        public TextView getFlagView() {
            return flagView;
        }

        public TextView setFlagView(TextView flagView) {
            this.flagView = flagView;
            return flagView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public TextView getBusView() {
            return busView;
        }

        public TextView setBusView(TextView busView) {
            this.busView = busView;
            return busView;
        }
    }
}
