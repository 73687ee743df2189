/*
 * Shows each watcher's avatar in a list of UserInfo, one image per row, reusing rows through a
 * ViewHolder kept in the view tag. Each bind passes the user's head image through the Glide chain
 * together with a CircleTransform and R.mipmap.pic_avatar_round. getUsers and setUsers expose and
 * replace the same list reference that getCount and getView read.
 */
package com.alreza.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.module.common.base.CommonApplication;
import com.module.old.R;
import com.module.old.bean.UserInfo;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.core.lib.util.CircleTransform;

public class WatcherAdapter extends BaseAdapter {

    public class ViewHolder {
        public ImageView head;

        private ViewHolder() {}
    }

    private LayoutInflater inflater;
    private List<UserInfo> users;

    public WatcherAdapter(Activity activity, List<UserInfo> users) {
        this.users = users;
        inflater = LayoutInflater.from(activity);
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserInfo> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the user; callers needing the UserInfo
        // read getUsers().get(i).
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // inflate the layout
            convertView = inflater.inflate(R.layout.list_item_watchers, parent, false);

            holder.head = (ImageView) convertView.findViewById(R.id.head_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // display the avatar
        UserInfo user = users.get(position);
        Glide.with(CommonApplication.getInstance())
                .load(user.getHead())
                .transform(new CircleTransform(CommonApplication.getInstance()))
                .placeholder(R.mipmap.pic_avatar_round)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.head);
        return convertView;
    }
}
