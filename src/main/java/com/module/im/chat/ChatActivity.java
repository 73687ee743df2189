/*
 * The chat with one friend (opened from a friend row: start(ctx, ChatFriendData)). It shows the
 * messages of ChatModel, sends text from the input, voice by holding ChatVoiceButton (the record
 * overlay shows the seconds), emoji from the ScrollFaceOperationChat panel into the input, and a
 * video picked from the device. It listens on EventBus for the UploadBean of a finished upload
 * (the message is then sent), for a finished DownloadBean (the row can play the cached file) and
 * for ChatMsgBean pushes of this friend (the list is loaded again, which also marks them read).
 * While it shows, MsgSwitchHelper.inChatRoom is true.
 */
package com.module.im.chat;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.lib.im.chat.bean.ChatFriendData;
import app.viewmodel.ViewModelUtils;
import core.common.chat.helper.FaceHelper;
import lib.core.support.util.ToastUtil;

import com.module.common.base.BaseActivity;
import com.module.im.R;
import com.module.im.chat.data.ChatModel;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.download.DownloadBean;
import com.module.im.chat.item.ChatMsgAdapter;
import com.module.im.chat.upload.UploadBean;
import com.module.im.message.MsgSwitchHelper;
import com.module.im.view.ChatVoiceButton;
import com.module.im.view.ChatVoiceRecordView;
import com.module.im.view.ScrollFaceOperationChat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The chat screen with one friend. onCreate reads the friend from the intent, observes ChatModel
 * with this activity, wires the list, voice button and emoji panel, and loads the history.
 * ChatModel reports changes as Integer codes, which onChanged turns into list updates and
 * scrolling. Sending goes through the model for text, voice and video; a picked video is first
 * copied to the cache on a worker thread and its size read before it is sent. The EventBus
 * handlers pass finished uploads to the model and refresh the list after downloads or this
 * friend's pushes.
 */
public class ChatActivity extends BaseActivity implements androidx.lifecycle.Observer<Integer> {
    /**
     * Request code of the video picker, matched again in onActivityResult.
     */
    public static final int REQUEST_VIDEO = 3001;

    private ChatModel model;
    private ChatMsgAdapter adapter;
    private RecyclerView list;
    private EditText input;
    private ChatVoiceButton voiceButton;
    private ScrollFaceOperationChat facePanel;
    private FaceHelper faceHelper;

    public static void start(Context context, ChatFriendData friend) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("friend", friend);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ChatFriendData friend = (ChatFriendData) getIntent().getSerializableExtra("friend");
        // Without a friend or its user the screen closes before any view or the model is set up;
        // onDestroy's null check on voiceButton covers this early return.
        if (friend == null || friend.user == null) {
            finish();
            return;
        }
        model = ViewModelUtils.getViewModelFromActivity(this, ChatModel.class);
        model.setFriend(friend);
        // This activity is the observer, so every model change arrives in onChanged.
        model.observe(this, this);

        ((TextView) findViewById(R.id.chat_title)).setText(friend.user.name);
        list = findViewById(R.id.chat_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatMsgAdapter(model.getMessages());
        list.setAdapter(adapter);
        input = findViewById(R.id.chat_input);
        faceHelper = new FaceHelper(this);

        voiceButton = findViewById(R.id.chat_voice_btn);
        ChatVoiceRecordView recordView = findViewById(R.id.chat_voice_record);
        voiceButton.init(this, recordView, new ChatVoiceButton.VoiceRecordListener() {
            @Override
            public void onRecordFinished(String filePath, int seconds, String fileName) {
                model.sendVoice(filePath, seconds);
            }
        });
        facePanel = findViewById(R.id.chat_face_panel);
        facePanel.init(this, 1);
        facePanel.setOnFaceEventListener(new ScrollFaceOperationChat.OnFaceEventListener() {
            @Override
            public void onFaceSelected(int pos, int type) {
                // Inserts the emoji's text at the cursor instead of appending it at the end.
                input.getText().insert(input.getSelectionStart(), faceHelper.getFaceText(pos));
            }

            @Override
            public void onDeleteClick() {
                int end = input.getSelectionStart();
                if (end > 0) {
                    // Steps back one code point, not one char, so a surrogate pair is removed
                    // whole: with the cursor at 5 after a two-char pair, start is 3.
                    int start = Character.offsetByCodePoints(input.getText(), end, -1);
                    input.getText().delete(start, end);
                }
            }
        });
        model.loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so the flag is true only while this screen is in front.
        MsgSwitchHelper.inChatRoom = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MsgSwitchHelper.inChatRoom = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voiceButton != null) {
            // Frees the voice button's recording resources; it is null when onCreate returned
            // early.
            voiceButton.release();
        }
    }

    @Override
    public void onChanged(Integer what) {
        // Code 2 means one message was appended, so only the last row is inserted; any other code
        // redraws the whole list.
        if (what == 2) {
            adapter.notifyItemInserted(model.getMessages().size() - 1);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Every code except 3 scrolls to the newest message: with 10 messages, to position 9.
        if (what != 3 && model.getMessages().size() > 0) {
            list.scrollToPosition(model.getMessages().size() - 1);
        }
    }

    /** Clicks of the screen's buttons (android:onClick in activity_chat). */
    public void onChatClick(View view) {
        int id = view.getId();
        if (id == R.id.chat_back) {
            finish();
        } else if (id == R.id.chat_send) {
            // Trimmed text that is empty sends nothing and leaves the input as it is.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            model.sendText(text);
            input.setText("");
        } else if (id == R.id.chat_voice_switch) {
            // Switches between the voice button and the text input, always hiding the emoji panel.
            boolean voice = voiceButton.getVisibility() != View.VISIBLE;
            voiceButton.setVisibility(voice ? View.VISIBLE : View.GONE);
            input.setVisibility(voice ? View.GONE : View.VISIBLE);
            facePanel.setVisibility(View.GONE);
        } else if (id == R.id.chat_face_switch) {
            facePanel.setVisibility(facePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.chat_video) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("video/*");
            startActivityForResult(pick, REQUEST_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from this request with a content URI continues; a cancelled pick
        // does nothing.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A picked video may be large, so it is copied off the main thread.
            Uri picked = data.getData();
            new Thread(() -> {
                String path = copyToCache(picked);
                // The copy runs off the main thread, so the result returns to the UI thread, where
                // a null path shows the toast.
                runOnUiThread(() -> {
                    if (path == null) {
                        ToastUtil.show("视频读取失败");
                        return;
                    }
                    sendVideoFile(path);
                });
            }).start();
        }
    }

    /** Sends a video file of this device, with its size read from the file. */
    public void sendVideoFile(String path) {
        // Width and height stay 0 when the file's metadata cannot be read.
        int width = 0;
        int height = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Integer.parseInt throws NumberFormatException, a RuntimeException, so a bad value is
            // caught below too.
            width = w == null ? 0 : Integer.parseInt(w);
            height = h == null ? 0 : Integer.parseInt(h);
        } catch (RuntimeException e) {
            // size unknown: the row keeps its default size
        } finally {
            try {
                // Any error from release is swallowed so that sendVideo below still runs.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        model.sendVideo(path, width, height);
    }

    private String copyToCache(Uri uri) {
        // Named by the current time so repeated picks do not overwrite each other; the .mp4 suffix
        // is used for any picked format.
        File out = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null, which ends the copy with null and the toast.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any failure gives null, which onActivityResult reports with the toast.
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploaded(UploadBean upload) {
        // The model sends the message once its upload has finished.
        model.onUploadFinished(upload);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloaded(DownloadBean download) {
        // Redraws all rows so the one whose file has just been cached can play it.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsg(ChatMsgBean msg) {
        // Only this friend's pushes that are not TYPE_UNREAD reload the history; pushes from other
        // chats are ignored here.
        if (msg.type != ChatMsgBean.TYPE_UNREAD && msg.tid == model.getFriend().user.uid) {
            model.loadHistory();
        }
    }
}
