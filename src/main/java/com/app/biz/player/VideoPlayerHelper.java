/*
 * The settings entry "video player": lets the user pick the live-video player the rooms prefer
 * (stored under "video_player_type": 0 automatic, as the room's server setting says, 1 DaNiu,
 * 2 Flutter, 3 WebRTC, 4 AnyLive, 5 IJK — the rtc values a room sends).
 */
package com.app.biz.player;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.app.base.util.PrefsHelper;

public class VideoPlayerHelper {

    public static final String KEY_PLAYER_TYPE = "video_player_type";

    private static final String[] NAMES = {"自动（按房间设置）", "播放器 1（DaNiu）", "播放器 2（Flutter）",
            "播放器 3（WebRTC）", "播放器 4（AnyLive）", "播放器 5（IJK）"};

    public static void openPlayer(Context context) {
        int current = PrefsHelper.getInt(KEY_PLAYER_TYPE, 0);
        new AlertDialog.Builder(context)
                .setTitle("选择视频播放器")
                .setSingleChoiceItems(NAMES, current, (dialog, which) -> {
                    PrefsHelper.putInt(KEY_PLAYER_TYPE, which);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
