/*
 * Row of every chat message but the user's own videos (ChatRightVideoItemHolder): text (101/201),
 * voice (103/203, the seconds, tap to play), pictures (102/202) and the friend's videos (204, tap
 * to play). Own messages show on the right with the sending / failed marks, the friend's on the
 * left. A tap on a failed own text sends it again is not offered: the failed mark only shows.
 */
package com.module.im.chat.item;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.image.loader.ImageLoader;
import lib.core.support.util.ToastUtil;

import com.media.player.core.VideoPlayer;
import com.module.common.recycleview.BaseViewHolder;
import com.module.im.R;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.databinding.ItemChatMsgBinding;

import java.io.IOException;

public class ChatMsgItemHolder extends BaseViewHolder<ItemChatMsgBinding> {
    /**
     * One player shared by every row, so a new voice tap releases the sound that is playing; it is
     * null when nothing plays or after playback completes.
     */
    private static MediaPlayer player;
    private ChatMsgBean message;
    /**
     * The left image's layout size, read once at construction, so bind can restore it after a
     * friend's video row has resized the view.
     */
    private final int leftImgWidth;
    private final int leftImgHeight;

    public ChatMsgItemHolder(ViewDataBinding binding) {
        super(binding);
        ViewGroup.LayoutParams leftLp = getBinding().chatMsgLeftImg.getLayoutParams();
        leftImgWidth = leftLp.width;
        leftImgHeight = leftLp.height;
        // One listener serves all three views and reads message at tap time, so it follows the
        // latest bind; kind is subType % 100, e.g. 203 gives 3 and plays the voice, while 102 (a
        // picture) does nothing.
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kind = message.subType % 100;
                if (kind == 3) {
                    playVoice(message.voiceUrl);
                } else if (kind == 4) {
                    // The view's context is cast to Activity, so the row must be inflated with an
                    // Activity context.
                    VideoPlayer.with((Activity) v.getContext()).play(message.videoPlayUrl);
                }
            }
        };
        getBinding().chatMsgLeftContent.setOnClickListener(open);
        getBinding().chatMsgLeftImg.setOnClickListener(open);
        getBinding().chatMsgRightContent.setOnClickListener(open);
    }

    public static ChatMsgItemHolder create(ViewGroup parent) {
        return new ChatMsgItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_chat_msg, parent, false));
    }

    /** Plays a voice message (a local file or the stored file's address); one at a time. */
    private static void playVoice(String url) {
        try {
            // Releasing the previous player first keeps at most one voice playing.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener as well,
                    // which then releases this player.
                    ToastUtil.show("播放失败");
                    return false;
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // A later playVoice may already have replaced the shared field, so it is
                    // cleared only if it still refers to the finished player.
                    if (player == mp) {
                        player = null;
                    }
                }
            });
            // Preparation runs asynchronously so a remote address does not block the main thread;
            // onPrepared starts playback.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // setDataSource can throw IOException, and a player in the wrong state throws a
            // RuntimeException; both show the same toast as the error listener.
            ToastUtil.show("播放失败");
        }
    }

    public void bind(ChatMsgBean message) {
        this.message = message;
        ItemChatMsgBinding b = getBinding();
        // showTime and time were set by ChatModel.stamp when the list was built or the message was
        // added.
        b.chatMsgTime.setVisibility(message.showTime ? View.VISIBLE : View.GONE);
        b.chatMsgTime.setText(message.time);
        boolean mine = message.isMine();
        int kind = message.subType % 100;
        b.chatMsgLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
        b.chatMsgRight.setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine) {
            ImageLoader.load(b.chatMsgRightUser, message.header, R.mipmap.pic_avatar_round);
            // Status 1 shows the progress bar and -100 the failed mark; status 0 shows neither.
            b.chatMsgRightProgress.setVisibility(message.status == 1 ? View.VISIBLE : View.GONE);
            b.chatMsgRightFailed.setVisibility(message.status == -100 ? View.VISIBLE : View.GONE);
            // Own videos never reach this holder, so the right side handles only text, voice and
            // pictures; a picture (kind 2) hides the text and shows the image.
            b.chatMsgRightContent.setVisibility(kind == 2 ? View.GONE : View.VISIBLE);
            // A voice row shows its seconds text with a play mark in front, e.g. 12″ becomes "▶
            // 12″".
            b.chatMsgRightContent.setText(kind == 3 ? "▶ " + message.txtContent : message.txtContent);
            b.chatMsgRightImg.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
            if (kind == 2) {
                ImageLoader.load(b.chatMsgRightImg, message.imgUrl);
            }
        } else {
            ImageLoader.load(b.chatMsgLeftUser, message.header, R.mipmap.pic_avatar_round);
            boolean media = kind == 2 || kind == 4;
            b.chatMsgLeftContent.setVisibility(media ? View.GONE : View.VISIBLE);
            b.chatMsgLeftContent.setText(kind == 3 ? "▶ " + message.txtContent : message.txtContent);
            b.chatMsgLeftImg.setVisibility(media ? View.VISIBLE : View.GONE);
            // A recycled holder may still carry a video's size, so each bind resets the image to
            // the size captured at construction.
            ViewGroup.LayoutParams lp = b.chatMsgLeftImg.getLayoutParams();
            lp.width = leftImgWidth;
            lp.height = leftImgHeight;
            if (kind == 2) {
                b.chatMsgLeftImg.setLayoutParams(lp);
                ImageLoader.load(b.chatMsgLeftImg, message.imgUrl);
            } else if (kind == 4) {
                // A zero dimension keeps the default, e.g. a video row whose size was never set by
                // changeWH.
                if (message.width != 0) lp.width = message.width;
                if (message.height != 0) lp.height = message.height;
                b.chatMsgLeftImg.setLayoutParams(lp);
                ImageLoader.loadRounded(b.chatMsgLeftImg, message.videoBg, 24);
            }
        }
    }
}
