/*
 * Reply of the lobby: the banner pictures, the latest winners for the marquee, the room
 * categories (tabs) and the signed-in user's coins, jewels and unread messages.
 */
package com.module.game.room;

import com.module.common.base.RequestBean;

import java.io.Serializable;
import java.util.List;

public class LobbyBean extends RequestBean {
    public List<Banner> banners;
    public List<Winner> winners;
    public List<Category> categories;
    public int coin;
    public int jewel;
    public int unread;

    public static class Banner implements Serializable {
        public String image;
        public String url;
    }

    public static class Winner implements Serializable {
        public String name;
        public String head;
        public String content;
        public long time;
    }

    public static class Category implements Serializable {
        public int id;
        public String name;
        /** 0 a list of machines, 1 a list of topics. */
        public int type;
    }
}
