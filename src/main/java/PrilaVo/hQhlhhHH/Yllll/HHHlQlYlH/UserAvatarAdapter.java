/*
 * Shows UserInfo rows with a round avatar, a name and a formatted time, limited to a short preview
 * until expanded. getCount caps the visible rows while expanded is false. getView uses that same
 * count to hide the divider on the last visible row. Rows are recycled through a ViewHolder in the
 * view tag. The users list is shared by reference and can be swapped by setUsers or replaceUsers,
 * which both assign the same field.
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
import com.module.old.bean.UserInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import app.core.lib.util.CircleTransform;
import app.core.lib.util.TimeFormatUtils;

public class UserAvatarAdapter extends BaseAdapter {

    public Context context;
    public List<UserInfo> users;
    /**
     * Starts collapsed. Changing it affects getCount, and therefore which row hides its divider,
     * once the widget queries the adapter again, e.g. after notifyDataSetChanged.
     */
    private boolean expanded = false;

    public UserAvatarAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getCount() {
        // At most five rows are shown unless the list is expanded
        int size = 5;
        // With 8 users the count is 5 when collapsed and 8 when expanded. With 3 users it is 3
        // either way, since the cap applies only above five.
        if (users.size() > size) {
            return expanded ? users.size() : size;
        }
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the full list, so positions beyond the capped count still resolve here.
        return users.get(position);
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
            convertView = View.inflate(context, R.layout.doll_record_item, null);
            viewHolder.setAvatar((ImageView) convertView.findViewById(R.id.userPhoto));
            viewHolder.setNameView((TextView) convertView.findViewById(R.id.userName));
            viewHolder.setTimeView((TextView) convertView.findViewById(R.id.time));
            viewHolder.setLineView(convertView.findViewById(R.id.line_view));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserInfo info = users.get(position);
        // Passes the head value through the lHhh_2 chain, with a CircleTransform and
        // R.mipmap.pic_avatar_round, into the avatar view.
        Glide.with(CommonApplication.getInstance()).load(info.getHead()).transform(new CircleTransform(CommonApplication.getInstance())).placeholder(R.mipmap.pic_avatar_round).into(viewHolder.getAvatar());
        viewHolder.getNameView().setText(info.getName());
        viewHolder.getTimeView().setText(TimeFormatUtils.formatTime(info.getTime()));
        // Compares with getCount rather than the list size, so with 8 users collapsed the divider
        // is hidden on position 4, the fifth row shown. The visibility is set in both directions
        // so recycled rows get their divider back.
        viewHolder.getLineView().setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        return convertView;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    /**
     * Same effect as setUsers: the field now refers to datas, and no observers are notified.
     */
    public void replaceUsers(List<UserInfo> datas) {
        this.users = datas;
    }

    /**
     * Caches the avatar, two text views and the divider found at inflation; each setter stores its
     * argument and returns it.
     */
    public class ViewHolder {
        private ImageView avatar;
        private TextView nameView;
        private TextView timeView;
        private View lineView;

        public ImageView getAvatar() {
            return avatar;
        }

        public ImageView setAvatar(ImageView avatar) {
            this.avatar = avatar;
            return avatar;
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

        public View getLineView() {
            return lineView;
        }

        public View setLineView(View lineView) {
            this.lineView = lineView;
            return lineView;
        }
    }
}
