/*
 * Rows of the invite-reward screen's two tabs (InviteRewardActivtiy): a friend invited, or a
 * friend's catch that earns an assist reward. Each row shows the friend's avatar and name, the
 * time, the remark and the reward; state 0 shows the claim button, which hands the row to the
 * OnRewardClickListener, state 1 shows "已领取". The list is the caller's, refilled in place.
 */
package app.core.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.InviteRewardInfo;

import java.util.List;

import app.core.lib.util.CircleTransform;
import app.image.loader.ImageLoader;

/**
 * Binds each InviteRewardInfo of the list to one row. getView inflates a row only when the list
 * hands none back, and on every call rewrites all fields and the claim button's state, text and
 * handler, so a reused row keeps nothing from the reward it showed before. Clicks go to whatever
 * listener setOnRewardClickListener last set.
 */
public class InviteRewardAdapter extends BaseAdapter {

    public interface OnRewardClickListener {
        void onRewardClick(InviteRewardInfo rewardInfo);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up in getCount
     * and getView.
     */
    private final List<InviteRewardInfo> rewards;
    private OnRewardClickListener listener;

    public InviteRewardAdapter(Context context, List<InviteRewardInfo> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    public void setOnRewardClickListener(OnRewardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.invite_reward_item, null);
        }
        final InviteRewardInfo info = rewards.get(position);
        ImageView head = convertView.findViewById(R.id.userPhoto);
        TextView name = convertView.findViewById(R.id.name);
        TextView time = convertView.findViewById(R.id.time);
        TextView remark = convertView.findViewById(R.id.remark);
        TextView reward = convertView.findViewById(R.id.reward);
        TextView claim = convertView.findViewById(R.id.btn_claim);
        ImageLoader.with(CommonApplication.getInstance()).load(info.getHead())
                .transform(new CircleTransform(CommonApplication.getInstance()))
                .placeholder(R.mipmap.pic_avatar_round).into(head);
        name.setText(info.getName());
        time.setText(info.getTime());
        remark.setText(info.getRemark());
        // For example, a reward of 20 shows "+20金币".
        reward.setText("+" + info.getReward() + "金币");
        // Any state other than 0 falls to the claimed branch, not only 1.
        if (info.getState() == 0) {
            claim.setEnabled(true);
            claim.setText("领取");
            claim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener field is read at click time, so a listener set after the
                        // row was bound still gets the click, and a click with none set does
                        // nothing.
                        listener.onRewardClick(info);
                    }
                }
            });
        } else {
            claim.setEnabled(false);
            claim.setText("已领取");
            // Removes the handler this recycled view may still hold from an unclaimed row it
            // showed earlier.
            claim.setOnClickListener(null);
        }
        return convertView;
    }
}
