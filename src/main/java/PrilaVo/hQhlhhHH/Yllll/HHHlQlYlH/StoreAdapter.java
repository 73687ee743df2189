/*
 * Binds a list of StoreInfo entries to rows of R.layout.store_item, showing each machine's cover,
 * name, number, price and status tag, plus up to three top users. The constructor turns the given
 * width into fixed LayoutParams once, and every row that getView inflates shares those objects.
 * getView either inflates a row and caches its child views in a ViewHolder kept in the row's tag,
 * or takes a recycled row's ViewHolder back from that tag. It then writes the current StoreInfo
 * into the cached views. Images load through Glide against the application instance rather than
 * the adapter's context.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.lib.util.CircleTransform;
import app.core.lib.util.DisplayUtils;
import app.core.lib.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.StoreInfo;

import java.util.List;

/**
 * 娃娃房适配器
 */
public class StoreAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, convert dp to pixels and look up colors, and kept for the adapter's
     * lifetime.
     */
    private Context context;
    /**
     * Held by reference rather than copied, so getCount and getView always read the list's current
     * contents. It must not be null.
     */
    private List<StoreInfo> storeInfos;
    /**
     * Shared by every itemLL container and built once in the constructor, so no LayoutParams are
     * allocated during a bind.
     */
    private LinearLayout.LayoutParams avatarParams;
    private LinearLayout.LayoutParams dollParams;
    /**
     * The second and third user slots share this one object, so changing it changes both.
     */
    private LinearLayout.LayoutParams rankParams;
    private LinearLayout.LayoutParams rewardParams;

    /**
     * width is a pixel width, and every size below is a fraction of it over 375. For example,
     * width 1080 gives 1080*116/375 = 334, because integer division drops the .08.
     */
    public StoreAdapter(Context context, int width, List<StoreInfo> storeInfos) {
        this.context = context;
        this.storeInfos = storeInfos;

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the container's height follows its content
        // while its width is 116/375 of width.
        avatarParams = new LinearLayout.LayoutParams(width * 116 / 375,
                -2);

        avatarParams.topMargin = DisplayUtils.dpToPx(context, 6);
        avatarParams.leftMargin = DisplayUtils.dpToPx(context, 6);
        // Both sides use the same 116/375 ratio, which makes the image area square; width 375
        // gives a 116 by 116 box.
        dollParams = new LinearLayout.LayoutParams(width * 116 / 375,
                width * 116 / 375);

        // The second and third slots get 76/375 of width and a 37dp top margin. The first slot
        // gets 78/375 and only 21dp, so it is slightly wider and sits higher.
        rankParams = new LinearLayout.LayoutParams(width * 76 / 375,
                -2);
        rankParams.topMargin = DisplayUtils.dpToPx(context, 37);

        rewardParams = new LinearLayout.LayoutParams(width * 78 / 375,
                -2);
        rewardParams.topMargin = DisplayUtils.dpToPx(context, 21);
    }

    @Override
    public int getCount() {
        return storeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return storeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns either a freshly inflated row or the recycled convertView. In both cases the row
     * carries its ViewHolder in the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // A null convertView means there is no row to reuse. The code inflates one, looks up all
        // child views once and applies the shared LayoutParams, so later binds of this row skip
        // findViewById entirely.
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is inflated with a null parent, so layout_* attributes on the layout's
            // root are not applied.
            view = View.inflate(context, R.layout.store_item, null);
            holder.setDefaultImg((ImageView) view.findViewById(R.id.defaultImg));
            holder.setDollImage((ImageView) view.findViewById(R.id.dollImg));
            holder.setSmallPic((ImageView) view.findViewById(R.id.smallImg));
            holder.setBusId((TextView) view.findViewById(R.id.busTv));
            holder.setDollName((TextView) view.findViewById(R.id.userName));
            holder.setMoney((TextView) view.findViewById(R.id.money));
            holder.setStatusTag((TextView) view.findViewById(R.id.dollFlag));
            holder.setPhotoSecond((ImageView) view.findViewById(R.id.userPhoto_second));
            holder.setRankSecond((TextView) view.findViewById(R.id.rankTv_second));
            holder.setRewardSecond((TextView) view.findViewById(R.id.rewardTv_second));
            holder.setPhotoFirst((ImageView) view.findViewById(R.id.userPhoto_first));
            holder.setRankFirst((TextView) view.findViewById(R.id.rankTv_first));
            holder.setRewardFirst((TextView) view.findViewById(R.id.rewardTv_first));
            holder.setPhotoThird((ImageView) view.findViewById(R.id.userPhoto_three));
            holder.setRankThree((TextView) view.findViewById(R.id.rankTv_three));
            holder.setRewardThree((TextView) view.findViewById(R.id.rewardTv_three));
            holder.setTagText((TextView) view.findViewById(R.id.tagTv));

            holder.setItemLayout((LinearLayout) view.findViewById(R.id.itemLL));
            holder.setImageLayout((RelativeLayout) view.findViewById(R.id.imgRL));
            holder.setSecondLayout((LinearLayout) view.findViewById(R.id.secondLL));
            holder.setFirstLayout((LinearLayout) view.findViewById(R.id.firstLL));
            holder.setThreeLayout((LinearLayout) view.findViewById(R.id.threeLL));
            // These are applied only at inflation, because the LayoutParams stay on the child
            // views when the row is recycled.
            holder.getItemLayout().setLayoutParams(avatarParams);
            holder.getImageLayout().setLayoutParams(dollParams);
            holder.getSecondLayout().setLayoutParams(rankParams);
            holder.getFirstLayout().setLayoutParams(rewardParams);
            holder.getThreeLayout().setLayoutParams(rankParams);
            // A recycled convertView hands its ViewHolder back to the else branch through this
            // tag.
            view.setTag(holder);
        } else {
            // This assumes every convertView came from this adapter and carries a ViewHolder tag;
            // anything else fails the cast.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        StoreInfo storeInfo = storeInfos.get(position);
        // Device fields are filled only when device info is present. The price label uses coin
        // units when prizeType is 0 and diamond units otherwise. It adds a per-minute suffix when
        // type is 3 and a per-play suffix otherwise. For example, prizeType 0, type 3 and price 10
        // give "10币/分"; prizeType 1, type 0 and price 5 give "5钻/次".
        if (storeInfo.getDollDeviceInfo() != null) {
            // ALL disk caching keeps the cover on disk, so a row scrolled back into view can
            // reload it without fetching it again.
            Glide.with(CommonApplication.getInstance()).load(storeInfo.getDollDeviceInfo().getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getDollImage());
            // defaultImg always gets the bundled pic_avatar drawable, whatever the device.
            Glide.with(CommonApplication.getInstance()).load(R.drawable.pic_avatar).into(holder.getDefaultImg());
            holder.getDollName().setText(storeInfo.getDollDeviceInfo().getName());
            // The label is plain concatenation: bus id 7 shows as "7号机".
            holder.getBusId().setText(storeInfo.getDollDeviceInfo().getBusId() + "号机");

            // Visibility is set in both branches because a recycled row may arrive with the icon
            // hidden or shown. GONE also removes the icon from layout.
            if (StringUtils.isBlank(storeInfo.getDollDeviceInfo().getSmallPic())) {
                holder.getSmallPic().setVisibility(View.GONE);
            } else {
                holder.getSmallPic().setVisibility(View.VISIBLE);
                Glide.with(CommonApplication.getInstance()).load(storeInfo.getDollDeviceInfo().getSmallPic()).into(holder.getSmallPic());
            }
            // 设置游戏币，钻石币
            holder.getMoney().setText(storeInfo.getDollDeviceInfo().getPrizeType() == 0 ? (storeInfo.getDollDeviceInfo().getType() == 3 ? storeInfo.getDollDeviceInfo().getPrice() + "币/分" : storeInfo.getDollDeviceInfo().getPrice() + "币/次") : (storeInfo.getDollDeviceInfo().getType() == 3 ? storeInfo.getDollDeviceInfo().getPrice() + "钻/分" : storeInfo.getDollDeviceInfo().getPrice() + "钻/次"));
            // Status 0 and status 2 have fixed labels. For status 1 the label depends on type: 0,
            // 1 and 2 each get their own label, and any other type gets the last one. Each branch
            // sets the text, text color and background together.
            if (storeInfo.getDollDeviceInfo().getStatus() == 0) {
                holder.getStatusTag().setText("有空闲");
                holder.getStatusTag().setTextColor(context.getResources().getColor(R.color.free_color));
                holder.getStatusTag().setBackgroundResource(R.drawable.bg_tag_green);
            } else if (storeInfo.getDollDeviceInfo().getStatus() == 1) {
                holder.getStatusTag().setText(storeInfo.getDollDeviceInfo().getType() == 0 ? "热抓中" : (storeInfo.getDollDeviceInfo().getType() == 1 ? "热推中" : (storeInfo.getDollDeviceInfo().getType() == 2 ? "热玩中" : "热弹中")));
                holder.getStatusTag().setTextColor(context.getResources().getColor(R.color.busy_color));
                holder.getStatusTag().setBackgroundResource(R.drawable.bg_tag_yellow);
            } else if (storeInfo.getDollDeviceInfo().getStatus() == 2) {
                holder.getStatusTag().setText("维护中");
                holder.getStatusTag().setTextColor(context.getResources().getColor(R.color.white));
                holder.getStatusTag().setBackgroundResource(R.drawable.bg_tag_fixing);
            } else {
                holder.getStatusTag().setText("");
                holder.getStatusTag().setBackgroundResource(0);
            }
        } else {
            Glide.with(CommonApplication.getInstance()).load((String) null).into(holder.getDollImage());
            holder.getDollName().setText("");
            holder.getBusId().setText("");
            holder.getMoney().setText("");
            holder.getSmallPic().setVisibility(View.GONE);
            holder.getStatusTag().setText("");
            holder.getStatusTag().setBackgroundResource(0);
        }

        // The user list is read in rank order: index 0 fills the first slot, index 1 the second
        // and index 2 the third. Each size check guards its own index, so a two-entry list fills
        // only the first and second slots. getStoreUserInfos() must not return null, because
        // size() is called on it directly.
        if (storeInfo.getStoreUserInfos().size() > 1) {
            // Each avatar goes through CircleTransform, and pic_avatar_round is shown until the
            // load finishes.
            Glide.with(CommonApplication.getInstance())
                    .load(storeInfo.getStoreUserInfos().get(1).getUhead())
                    .transform(new CircleTransform(CommonApplication.getInstance()))
                    .placeholder(R.mipmap.pic_avatar_round)
                    .into(holder.getPhotoSecond());

            // The rank label is a constant; only the avatar and the reward text come from the
            // data.
            holder.getRankSecond().setText("No.2");
            holder.getRewardSecond().setText(storeInfo.getStoreUserInfos().get(1).getRewardDesc());
        } else {
            Glide.with(CommonApplication.getInstance()).load(R.mipmap.pic_avatar_round).into(holder.getPhotoSecond());
            holder.getRankSecond().setText("");
            holder.getRewardSecond().setText("");
        }

        if (storeInfo.getStoreUserInfos().size() > 0) {
            Glide.with(CommonApplication.getInstance())
                    .load(storeInfo.getStoreUserInfos().get(0).getUhead())
                    .transform(new CircleTransform(CommonApplication.getInstance()))
                    .placeholder(R.mipmap.pic_avatar_round)
                    .into(holder.getPhotoFirst());

            holder.getRankFirst().setText("萌主");
            holder.getRewardFirst().setText(storeInfo.getStoreUserInfos().get(0).getRewardDesc());
        } else {
            Glide.with(CommonApplication.getInstance()).load(R.mipmap.pic_avatar_round).into(holder.getPhotoFirst());
            holder.getRankFirst().setText("");
            holder.getRewardFirst().setText("");
        }

        if (storeInfo.getStoreUserInfos().size() > 2) {
            Glide.with(CommonApplication.getInstance())
                    .load(storeInfo.getStoreUserInfos().get(2).getUhead())
                    .transform(new CircleTransform(CommonApplication.getInstance()))
                    .placeholder(R.mipmap.pic_avatar_round)
                    .into(holder.getPhotoThird());

            holder.getRankThree().setText("No.3");
            holder.getRewardThree().setText(storeInfo.getStoreUserInfos().get(2).getRewardDesc());
        } else {
            Glide.with(CommonApplication.getInstance()).load(R.mipmap.pic_avatar_round).into(holder.getPhotoThird());
            holder.getRankThree().setText("");
            holder.getRewardThree().setText("");
        }
        // The ranking description is set on every bind, whether or not the device and user checks
        // above passed.
        holder.getTagText().setText(storeInfo.getRankingDesc());
        // The first row gets 12dp above and below, and every other row only below. This makes the
        // top edge and each gap between rows 12dp.
        if (position == 0) {
            view.setPadding(0, DisplayUtils.dpToPx(context, 12), 0, DisplayUtils.dpToPx
                    (context, 12));
        } else {
            view.setPadding(0, 0, 0, DisplayUtils.dpToPx(context, 12));
        }
        return view;
    }

    /**
     * Holds the child views that are looked up once at inflation. Each setter stores its view and
     * returns that same view, and getView ignores the return value. A field stays null until its
     * setter runs.
     */
    public class ViewHolder {
        private ImageView defaultImg;
        /**
         * Receives the device cover from the network, while defaultImg beside it always shows the
         * bundled drawable.
         */
        private ImageView dollImage;
        private ImageView smallPic;
        private TextView dollName;
        private TextView busId;
        private TextView money;
        private TextView statusTag;
        private TextView tagText;
        private RelativeLayout imageLayout;
        private LinearLayout secondLayout;
        private LinearLayout firstLayout;
        private LinearLayout threeLayout;
        private LinearLayout itemLayout;
        /**
         * photoFirst, rankFirst and rewardFirst form the slot filled from index 0 of the user
         * list.
         */
        private ImageView photoFirst;
        private TextView rankFirst;
        private TextView rewardFirst;
        /**
         * This slot is filled from index 1 of the user list.
         */
        private ImageView photoSecond;
        private TextView rankSecond;
        private TextView rewardSecond;
        /**
         * This slot is filled from index 2 of the user list.
         */
        private ImageView photoThird;
        private TextView rankThree;
        private TextView rewardThree;


        public ImageView setPhotoSecond(ImageView photoSecond) {
            this.photoSecond = photoSecond;
            return photoSecond;
        }

        public ImageView setPhotoFirst(ImageView photoFirst) {
            this.photoFirst = photoFirst;
            return photoFirst;
        }


        public TextView getRewardThree() {
            return rewardThree;
        }

        public LinearLayout setSecondLayout(LinearLayout secondLayout) {
            this.secondLayout = secondLayout;
            return secondLayout;
        }


        public ImageView getSmallPic() {
            return smallPic;
        }

        public ImageView setSmallPic(ImageView smallPic) {
            this.smallPic = smallPic;
            return smallPic;
        }

        public LinearLayout getSecondLayout() {
            return secondLayout;
        }

        public TextView setRankThree(TextView rankThree) {
            this.rankThree = rankThree;
            return rankThree;
        }

        public ImageView setPhotoThird(ImageView photoThird) {
            this.photoThird = photoThird;
            return photoThird;
        }

        public LinearLayout setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
            return itemLayout;
        }

        public TextView getRankThree() {
            return rankThree;
        }

        public ImageView getDefaultImg() {
            return defaultImg;
        }

        public TextView getRewardFirst() {
            return rewardFirst;
        }

        public ImageView getPhotoThird() {
            return photoThird;
        }

        public TextView setMoney(TextView money) {
            this.money = money;
            return money;
        }

        public TextView setStatusTag(TextView statusTag) {
            this.statusTag = statusTag;
            return statusTag;
        }

        public RelativeLayout setImageLayout(RelativeLayout imageLayout) {
            this.imageLayout = imageLayout;
            return imageLayout;
        }

        public RelativeLayout getImageLayout() {
            return imageLayout;
        }

        public LinearLayout getFirstLayout() {
            return firstLayout;
        }

        public TextView getStatusTag() {
            return statusTag;
        }

        public TextView setBusId(TextView busId) {
            this.busId = busId;
            return busId;
        }

        public TextView getBusId() {
            return busId;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public TextView setRewardThree(TextView rewardThree) {
            this.rewardThree = rewardThree;
            return rewardThree;
        }

        public TextView setRewardSecond(TextView rewardSecond) {
            this.rewardSecond = rewardSecond;
            return rewardSecond;
        }

        public LinearLayout setThreeLayout(LinearLayout threeLayout) {
            this.threeLayout = threeLayout;
            return threeLayout;
        }

        public TextView getDollName() {
            return dollName;
        }

        public TextView getRankFirst() {
            return rankFirst;
        }

        public TextView setRankFirst(TextView rankFirst) {
            this.rankFirst = rankFirst;
            return rankFirst;
        }


        public ImageView setDefaultImg(ImageView defaultImg) {
            this.defaultImg = defaultImg;
            return defaultImg;
        }

        public ImageView setDollImage(ImageView dollImage) {
            this.dollImage = dollImage;
            return dollImage;
        }

        public TextView getTagText() {
            return tagText;
        }

        public LinearLayout getThreeLayout() {
            return threeLayout;
        }

        public TextView getRewardSecond() {
            return rewardSecond;
        }

        public ImageView getPhotoFirst() {
            return photoFirst;
        }

        public TextView setRewardFirst(TextView rewardFirst) {
            this.rewardFirst = rewardFirst;
            return rewardFirst;
        }

        public ImageView getDollImage() {
            return dollImage;
        }

        public LinearLayout setFirstLayout(LinearLayout firstLayout) {
            this.firstLayout = firstLayout;
            return firstLayout;
        }

        public ImageView getPhotoSecond() {
            return photoSecond;
        }

        public TextView setRankSecond(TextView rankSecond) {
            this.rankSecond = rankSecond;
            return rankSecond;
        }

        public TextView setTagText(TextView tagText) {
            this.tagText = tagText;
            return tagText;
        }

        public TextView getRankSecond() {
            return rankSecond;
        }

        public TextView getMoney() {
            return money;
        }

        public TextView setDollName(TextView dollName) {
            this.dollName = dollName;
            return dollName;
        }
    }
}
