/*
 * Prepares the chat badge state when the main screen starts (MainActivity.onCreate): with IM or
 * chat switched off (AppConfig) the stored chat unread count is cleared, so no stale badge shows.
 */
package app.lib.common.chat;

import com.app.base.util.PrefsHelper;

import lib.core.base.config.AppConfig;

public final class ChatInitializer {

    private ChatInitializer() {
    }

    public static void init() {
        if (!AppConfig.imEnabled || !AppConfig.chatEnabled) {
            PrefsHelper.putInt("chat_unread", 0);
        }
        // chat and notification pushes of the IM client -> app events (ImMsgRouter)
        com.module.im.message.ImMsgRouter.register();
    }
}
