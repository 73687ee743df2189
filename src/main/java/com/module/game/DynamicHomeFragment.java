/*
 * The lobby of the dynamic-feed build (MainActivity's first tab when AppConfig.dynamicEnabled):
 * the same lobby as GameFragment, also showing the topic categories, whose pages list topic
 * cards (HomeTopicItemHolder: follow toggle, open the topic at "/dynamic/topic").
 */
package com.module.game;

import com.module.game.room.LobbyBean;

public class DynamicHomeFragment extends GameFragment {

    @Override
    protected boolean showCategory(LobbyBean.Category category) {
        return true;
    }
}
