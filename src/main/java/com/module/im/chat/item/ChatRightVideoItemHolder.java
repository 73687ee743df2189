/*
 * Renders an outgoing video chat message and lets the user play it or resend it after a failed
 * upload. The constructor wires the click listeners once per holder, and bind swaps in the current
 * ChatMsgBean, so both listeners always act on the most recently bound message. The retry listener
 * builds an UploadBean through the shared ChatModel and enqueues it on FileOptService, while bind
 * maps the message status to the progress and failure views.
 */
package com.module.im.chat.item;

import com.media.player.core.VideoPlayer;
import app.viewmodel.ViewModelUtils;
import app.image.loader.ImageLoader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.common.recycleview.BaseViewHolder;
import com.module.im.R;
import com.module.im.chat.ChatActivity;
import com.module.im.chat.data.ChatModel;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.upload.FileOptService;
import com.module.im.chat.upload.UploadBean;
import com.module.im.databinding.ItemChatRightVideoBinding;

public class ChatRightVideoItemHolder extends BaseViewHolder<ItemChatRightVideoBinding> {

    /**
     * Kept from the constructor so bind can resize the thumbnail in place from the message's width
     * and height.
     */
    private ViewGroup.LayoutParams layoutParams;
    private int defaultWidth;
    private int defaultHeight;
    private ChatModel chatModel;
    private ChatMsgBean message;

    public ChatRightVideoItemHolder(ViewDataBinding binding) {
        super(binding);
        // Looked up from the row's context, so it is the same ChatModel the hosting screen uses.
        chatModel = ViewModelUtils.getViewModelFromContext(binding.getRoot().getContext(), ChatModel.class);
        layoutParams = getBinding().chatMsgVideoBg.getLayoutParams();
        defaultWidth = layoutParams.width;
        defaultHeight = layoutParams.height;
        getBinding().chatMsgVideoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row must sit inside a ChatActivity; any other context makes this cast throw
                // ClassCastException.
                ChatActivity activity = (ChatActivity) v.getContext();
                playVideo(activity, message.videoPlayUrl);
            }
        });

        // Retry a failed upload
        getBinding().chatMsgFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().chatMsgProgress.setVisibility(View.VISIBLE);
                getBinding().chatMsgFailed.setVisibility(View.GONE);

                // Setting status to 1 before enqueuing keeps the bean in step with the visible
                // progress bar, so a later bind of this message shows uploading rather than the
                // failure icon.
                message.status = 1;
                UploadBean uploadBean = chatModel.createUploadBean(message);
                FileOptService.startUpload(v.getContext(), uploadBean);
            }
        });

    }

    private void playVideo(Activity activity, String videoUrl) {
        VideoPlayer.with(activity).play(videoUrl);
    }


    public static ChatRightVideoItemHolder create(ViewGroup parent) {
        return new ChatRightVideoItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_chat_right_video, parent, false));
    }

    public void bind(ChatMsgBean message) {
        this.message = message;

        ImageLoader.load(getBinding().chatMsgUser, message.header, R.mipmap.pic_avatar_round);
        getBinding().chatMsgTime.setVisibility(message.showTime ? View.VISIBLE : View.GONE);
        getBinding().chatMsgTime.setText(message.time);

        // A zero width or height falls back to the layout's original size for that dimension, so
        // only sizes the message carries are applied.
        layoutParams.width = message.width != 0 ? message.width : defaultWidth;
        layoutParams.height = message.height != 0 ? message.height : defaultHeight;
        ImageLoader.loadRounded(getBinding().chatMsgVideoBg, message.videoBg, 24);
        // status 1: uploading, -100: upload failed
        getBinding().chatMsgProgress.setVisibility(message.status == 1 ? View.VISIBLE : View.GONE);
        getBinding().chatMsgFailed.setVisibility(message.status == -100 ? View.VISIBLE : View.GONE);

    }
}
