/*
 * Where the user is, for the chat badges: inChatRoom is true while a ChatActivity is showing
 * (set in its onResume/onPause), so MainActivity and MeFragment then only take the total unread
 * count (type -100) and show no snackbar for a message the user is already reading.
 */
package com.module.im.message;

public class MsgSwitchHelper {
    public static volatile boolean inChatRoom = false;
}
