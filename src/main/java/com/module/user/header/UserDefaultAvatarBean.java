/*
 * Reply of the default-avatar list: the avatar urls the server offers. init turns them into the
 * HeaderUI cells of the grid; updateSelected moves the selection mark to the clicked cell, and
 * getSelectedAvatar gives the url of the chosen one (null before any choice).
 */
package com.module.user.header;

import com.module.common.base.RequestBean;

import java.util.ArrayList;
import java.util.List;

public class UserDefaultAvatarBean extends RequestBean {

    /** Urls of the default avatars, in grid order. */
    public List<String> avatars;

    public transient List<HeaderUI> headerUIList;
    private transient HeaderUI selected;

    /** Builds one unselected cell for each url; a fresh call drops an earlier selection. */
    public void init() {
        headerUIList = new ArrayList<>();
        selected = null;
        if (avatars == null) {
            return;
        }
        for (String url : avatars) {
            headerUIList.add(new HeaderUI(url));
        }
    }

    public void updateSelected(HeaderUI ui) {
        if (selected == ui) {
            return;
        }
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = ui;
        ui.setSelected(true);
    }

    public String getSelectedAvatar() {
        return selected == null ? null : selected.url;
    }
}
