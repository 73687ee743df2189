/*
 * Binds RankInfo entries to week_rank_item rows of a ranking list, where rankType chooses between
 * a catch count and a value number with the 豪气值 label. getView reuses a passed-in row through the
 * RankHolder stored as its tag. It sets the divider, the rank badge and the crown by position,
 * loads a circular avatar, and fills the text views. Rows whose user name is blank show the 虚位以待
 * text, with the count, reward and value cleared. The list and type are public fields and are read
 * again on every bind.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.lib.util.CircleTransform;
import app.core.lib.util.StringUtils;
import app.image.loader.ImageLoader;
import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.RankInfo;

import java.util.List;

public class RankAdapter extends BaseAdapter {

    public Context context;
    public List<RankInfo> rankList;
    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    public int rankType;//排行类型，0时显示抓中次数，否则显示豪气值

    public RankAdapter(Context context, List<RankInfo> rankList, int rankType){
        this.context = context;
        this.rankList = rankList;
        this.rankType = rankType;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int i) {
        return rankList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RankHolder holder;
        // When no row is passed in, all eight child views are looked up once and cached in the
        // holder; reused rows fetch the holder from the tag instead.
        if(view == null){
            holder = new RankHolder();
            view = View.inflate(context, R.layout.week_rank_item, null);
            holder.setRankNumView((TextView) view.findViewById(R.id.rankNum));
            holder.setPhotoView((ImageView) view.findViewById(R.id.userPhoto));
            holder.setCrownView((ImageView) view.findViewById(R.id.crownImg));
            holder.setUserNameView((TextView) view.findViewById(R.id.userName));
            holder.setGetNumView((TextView) view.findViewById(R.id.getNum));
            holder.setRewardView((TextView) view.findViewById(R.id.rewardTv));
            holder.setRichView((TextView) view.findViewById(R.id.richTv));
            holder.setLineView(view.findViewById(R.id.line));
            view.setTag(holder);
        }else{
            holder = (RankHolder) view.getTag();
        }
        RankInfo rankInfo = rankList.get(i);
        // The divider is hidden only under the last row. It must be set back to VISIBLE for the
        // other rows, since a recycled row may come from the last position.
        if(i == rankList.size()-1){
            holder.getLineView().setVisibility(View.GONE);
        }else{
            holder.getLineView().setVisibility(View.VISIBLE);
        }
        // Positions 0, 1 and 2 show a badge image and a matching crown in place of a number, so
        // the text is cleared. From position 3 on, the text is i+1; for example, index 3 displays
        // 4.
        if(i == 0){
            holder.getRankNumView().setText("");
            holder.getRankNumView().setBackgroundResource(R.drawable.icon_top1);
            holder.getCrownView().setVisibility(View.VISIBLE);
            holder.getCrownView().setBackgroundResource(R.drawable.icon_crown1_18);
        }else if(i == 1){
            holder.getRankNumView().setText("");
            holder.getRankNumView().setBackgroundResource(R.drawable.icon_top2);
            holder.getCrownView().setVisibility(View.VISIBLE);
            holder.getCrownView().setBackgroundResource(R.drawable.icon_crown2_18);
        }else if(i == 2){
            holder.getRankNumView().setText("");
            holder.getRankNumView().setBackgroundResource(R.drawable.icon_top3);
            holder.getCrownView().setVisibility(View.VISIBLE);
            holder.getCrownView().setBackgroundResource(R.drawable.icon_crown3_18);
        }else{
            holder.getRankNumView().setText((i+1)+"");
            // The transparent background clears any top-three badge left on a recycled row, and
            // the crown is hidden for the same reason.
            holder.getRankNumView().setBackgroundColor(0x00000000);
            holder.getCrownView().setVisibility(View.GONE);
        }
        //显示图像
        ImageLoader.with(CommonApplication.getInstance())
                .load(rankInfo.getUserPhoto())
                .transform(new CircleTransform(CommonApplication.getInstance()))
                .placeholder(R.mipmap.pic_avatar_round)
                .into(holder.getPhotoView());
        // A blank name marks an empty slot, and the else branch clears every text and optional
        // view so a recycled row shows no stale data. The rank badge and avatar above are still
        // set for empty slots.
        if(!StringUtils.isBlank(rankInfo.getUserName())){
            holder.getUserNameView().setText(rankInfo.getUserName());
            //显示数量和奖励
            if(rankType == 0){
                // With rankType 0, the getNum view carries the 抓中 text around the count and the
                // value view is hidden. With any other type, getNum holds the fixed 豪气值 label and
                // the value view shows the number.
                holder.getRichView().setVisibility(View.GONE);
                holder.getGetNumView().setText("抓中："+rankInfo.getGetNum()+"次");
            }else{
                holder.getRichView().setVisibility(View.VISIBLE);
                // Values at or below zero display as 0; for example, -5 shows 0 and 12 shows 12.
                if(rankInfo.getValue() <= 0)
                    holder.getRichView().setText("0");
                else
                    holder.getRichView().setText(rankInfo.getValue()+"");
                holder.getGetNumView().setText("豪气值");
            }
            // The reward text is optional per entry, so the view is hidden when the string is
            // blank and shown again when it is not, which resets recycled rows either way.
            if(!StringUtils.isBlank(rankInfo.getRewardStr())){
                holder.getRewardView().setVisibility(View.VISIBLE);
                holder.getRewardView().setText(rankInfo.getRewardStr());
            }else{
                holder.getRewardView().setVisibility(View.GONE);
            }
        }else{
            holder.getUserNameView().setText("虚位以待");
            holder.getGetNumView().setText("");
            holder.getRewardView().setVisibility(View.GONE);
            holder.getRichView().setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Caches one row's eight child views; getView fills it once per inflated row.
     */
    public class RankHolder{
        private TextView rankNumView;//排名
        private ImageView photoView;//头像
        private ImageView crownView;//皇冠
        private TextView userNameView;//用户名称
        private TextView getNumView;//抓中的数量
        private TextView rewardView;//奖励详情
        private TextView richView;//豪气值
        private View lineView;//分隔线

        public TextView getRankNumView() {
            return rankNumView;
        }

        public void setRankNumView(TextView rankNumView) {
            this.rankNumView = rankNumView;
        }

        public ImageView getPhotoView() {
            return photoView;
        }

        public void setPhotoView(ImageView photoView) {
            this.photoView = photoView;
        }

        public ImageView getCrownView() {
            return crownView;
        }

        public void setCrownView(ImageView crownView) {
            this.crownView = crownView;
        }

        public TextView getUserNameView() {
            return userNameView;
        }

        public void setUserNameView(TextView userNameView) {
            this.userNameView = userNameView;
        }

        public TextView getGetNumView() {
            return getNumView;
        }

        public void setGetNumView(TextView getNumView) {
            this.getNumView = getNumView;
        }

        public TextView getRewardView() {
            return rewardView;
        }

        public void setRewardView(TextView rewardView) {
            this.rewardView = rewardView;
        }

        public View getLineView() {
            return lineView;
        }

        public void setLineView(View lineView) {
            this.lineView = lineView;
        }

        public TextView getRichView() {
            return richView;
        }

        public void setRichView(TextView richView) {
            this.richView = richView;
        }
    }

}
