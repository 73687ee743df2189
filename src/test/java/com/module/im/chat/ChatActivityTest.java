/*
 * Drives the chat screen end to end under Robolectric against a signed-in account and a second
 * "friend" account, checking what reaches the server, the broker and the screen. Each test first
 * signs in, connects the IM client and waits for the connection, so messages the friend sends
 * through the API arrive as broker pushes. Outgoing messages are checked by reading the server's
 * chat history through newest(), and uploaded media by fetching its URL back. A custom job
 * scheduler shadow really runs the JobIntentService work that moves files, on its own thread, so
 * results are only visible by polling.
 */
package com.module.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.core.app.JobIntentService;
import androidx.viewpager.widget.ViewPager;

import com.core.data.remote.api.ApiService;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.im.R;
import com.module.im.chat.data.ChatHistoryListBean;
import com.module.im.chat.data.ChatMsgBean;
import com.module.im.chat.download.DownloadBean;
import com.module.im.chat.download.ChatHistoryMsg;
import com.module.im.chat.friends.FriendsActivity;
import com.module.im.chat.item.ChatMsgItemHolder;
import com.module.im.view.ChatVoiceButton;
import com.module.im.view.ScrollFaceOperationChat;
import com.module.im.message.IMTopic;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.core.lib.im.chat.ChatService;
import app.core.lib.storage.StorageUtils;
import core.common.chat.helper.FaceHelper;
import core.common.chat.helper.RecordFileHelper;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.Response;

import app.lib.common.chat.ChatInitializer;
import app.lib.im.connect.ImClient;
import app.lib.im.mqtt.client.ImServiceHolder;
import app.net.intercept.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatActivityTest.RunningJobScheduler.class)
public class ChatActivityTest {
    /**
     * The device's job scheduler: Robolectric's keeps enqueued JobIntentService work (FileOptService's
     * uploads and downloads) without running it; a device runs it in the service on a worker thread.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RunningJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Loads the job's service class by name and creates a fresh instance of it for every
         * enqueue, then runs its onHandleWork with the work item's intent on a new thread.
         * RESULT_SUCCESS is returned at once, before the work has run.
         */
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            try {
                Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type).create().get();
                // The method is looked up on JobIntentService, where it is declared, and invoking
                // it dispatches to the subclass's override; setAccessible is needed because it is
                // protected.
                Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                handle.setAccessible(true);
                // A separate thread keeps the work off the main looper, as on a device, so callers
                // must wait for its effects instead of expecting them on return.
                new Thread(() -> {
                    try {
                        handle.invoke(service, work.getIntent());
                    } catch (ReflectiveOperationException e) {
                        // An exception from the work is only printed, so a failing upload or
                        // download shows up only through the later assertions.
                        e.printStackTrace();
                    }
                }).start();
                return JobScheduler.RESULT_SUCCESS;
            } catch (ReflectiveOperationException e) {
                // A job whose service class cannot be loaded, or a missing onHandleWork, fails the
                // enqueue call itself.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The second account's login result, set before each test; it supplies the uid, name and
     * loginKey used to act as the friend.
     */
    private LoginInfoBean friend;

    /**
     * Order matters: the app user is signed in first, the friend's login is only fetched through
     * the API, and the IM client connects with the signed-in uid and subscribes to the global
     * topic before the test waits for the connection.
     */
    @Before
    public void signInAndConnect() {
        SignedIn.as(SignedIn.PHONE);
        // blockingFirst holds the test thread until the login call emits.
        friend = ServiceLocator.get(ApiService.class).login(SignedIn.FRIEND_PHONE, SignedIn.PASSWORD, "").blockingFirst();
        ChatInitializer.init();
        ImServiceHolder.getInstance().connect(RuntimeEnvironment.getApplication(), UserInfoManager.getInstance().getUid(), false);
        ImServiceHolder.getInstance().subscribe(IMTopic.globalMsgTopic(), IMTopic.globalMsgOps(), null);
        // Every test depends on this connection, since the friend's messages reach the screen only
        // through the broker.
        assertTrue(SignedIn.await(() -> ImClient.getInstance().isConnected()));
    }

    /**
     * Opens the chat the way a caller would, with the friend under the "friend" extra; setup runs
     * create, start and resume.
     */
    private ChatActivity openChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("friend", friendData());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The condition is true at once and the result is ignored; the call only gives pending
        // work a chance to run before the activity is handed back.
        SignedIn.await(() -> true);
        return chat;
    }

    /**
     * Fills only the friend's uid and name; nothing else of the friend data is set.
     */
    private app.core.lib.im.chat.bean.ChatFriendData friendData() {
        app.core.lib.im.chat.bean.ChatFriendData data = new app.core.lib.im.chat.bean.ChatFriendData();
        data.user = new com.module.im.chat.data.ChatUserInfo();
        data.user.uid = friend.user.getUid();
        data.user.name = friend.user.getName();
        return data;
    }

    /** The newest message between the signed-in user and the friend, as the server keeps it. */
    private ChatHistoryMsg newest() {
        // The last history entry is taken as the newest; an empty history gives null, which the
        // wait conditions check before reading fields.
        ChatHistoryListBean h = ServiceLocator.get(ChatService.class)
                .getHistory(UserInfoManager.getInstance().getUid(), friend.user.getUid()).blockingFirst();
        return h.data.isEmpty() ? null : h.data.get(h.data.size() - 1);
    }

    /**
     * Runs the request synchronously on the calling thread with the app's shared client; the
     * response is closed by try-with-resources after its body is read.
     */
    private static byte[] fetch(String url) throws Exception {
        try (Response r = ServiceLocator.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    /** From the friend list into the chat: a text goes out, the friend's answer comes in through the broker. */
    @Test
    public void textRoundTrip() {
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View friendsRoot = friends.getWindow().getDecorView();
        String name = friend.user.getName();
        // The friend list loads asynchronously, so the test waits until the friend's name is shown
        // before clicking its row.
        assertTrue(SignedIn.await(() -> SignedIn.findText(friendsRoot, name) != null));
        SignedIn.rowOf(SignedIn.findText(friendsRoot, name)).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());

        // The chat is built from the intent the list actually started, so it gets whatever extras
        // the list put in.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        View root = chat.getWindow().getDecorView();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好，在吗");
        chat.findViewById(R.id.chat_send).performClick();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "你好，在吗") != null));

        // Posts as the friend: uid and loginKey are the friend's, tid is the signed-in user, and
        // msgType 0 is a text; the reply can only appear if the broker push is received.
        SignedIn.post("api/phone/chat/send", "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(),
                "tid", UserInfoManager.getInstance().getUid(), "msgType", 0, "content", "在的，请讲");
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "在的，请讲") != null));
    }

    /** Holding the voice button records; a release after 3 s uploads the clip and sends it as a voice message. */
    @Test
    public void holdToTalkSendsVoice() throws Exception {
        // Permissions are granted before the chat opens so recording is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat();
        View root = chat.getWindow().getDecorView();
        chat.findViewById(R.id.chat_voice_switch).performClick();
        ChatVoiceButton button = chat.findViewById(R.id.chat_voice_btn);
        assertEquals(View.VISIBLE, button.getVisibility());

        // ACTION_DOWN at event time 0 starts recording and shows the recording overlay.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_voice_record).getVisibility());
        // the microphone: Robolectric's MediaRecorder writes nothing, so the clip is put where it records
        byte[] clip = "voice clip bytes".getBytes();
        Files.write(new File(RecordFileHelper.getRecordFilePath()).toPath(), clip);
        // Advances the main looper's simulated clock by 3500 ms; the time label counts whole
        // seconds, so it reads 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("3″", ((android.widget.TextView) chat.findViewById(R.id.record_time_tv)).getText().toString());
        // The release carries event time 3000, three seconds after the press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, chat.findViewById(R.id.chat_voice_record).getVisibility());

        // msgType 3 marks a voice message.
        assertTrue(SignedIn.await(() -> newest() != null && newest().msgType == 3));
        // Voice content is "url^^seconds"; the carets are escaped because split takes a regex,
        // giving the clip URL in content[0] and "3" in content[1].
        String[] content = newest().content.split("\\^\\^");
        assertEquals("3", content[1]);
        assertTrue(Arrays.equals(clip, fetch(content[0])));
        assertTrue(SignedIn.findText(root, "▶ 3″") != null);
    }

    /** Emoji picked on the panel's second page go into the input; the delete cell removes one; the text is sent. */
    @Test
    public void emojiPanelFillsInput() {
        ChatActivity chat = openChat();
        View root = chat.getWindow().getDecorView();
        chat.findViewById(R.id.chat_face_switch).performClick();
        ScrollFaceOperationChat panel = chat.findViewById(R.id.chat_face_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager pager = panel.findViewById(R.id.myImageScrollView);
        // Three emoji pages, and the page indicator has one dot per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) ((android.view.ViewGroup) panel.findViewById(R.id.myPageControlView)).getChildAt(0)).getChildCount());
        // Index 1 is the second page.
        pager.setCurrentItem(1);
        SignedIn.await(() -> true);
        // The grid is found in the adapter's own view for page 1, not through the activity.
        GridView grid = (GridView) SignedIn.find(((ScrollFaceOperationChat.FacePagerAdapter) pager.getAdapter()).getViews().get(1),
                R.id.message_face_bar_gv_emotes, false);
        // Two faces are picked at positions 3 and 4, then the last cell, the delete cell, removes
        // the second one, so only the first pick is left.
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 4, 4);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // The face expected to remain is face 30.
        String face = FaceHelper.getFaceText(30);
        EditText input = chat.findViewById(R.id.chat_input);
        assertEquals(face, input.getText().toString());

        chat.findViewById(R.id.chat_send).performClick();
        assertTrue(SignedIn.await(() -> newest() != null && face.equals(newest().content)));
        assertTrue(SignedIn.findText(root, face) != null);
    }

    /** A picked video is uploaded and sent; the friend's video comes in and is downloaded into the cache. */
    @Test
    public void videoUploadAndDownload() throws Exception {
        ChatActivity chat = openChat();
        byte[] mine = "my video bytes".getBytes();
        // the picker hands a content Uri; the copy of a large video is read off the main thread
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // A one-element array lets the anonymous stream record which thread read it.
        Thread[] reader = new Thread[1];
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(mine) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                reader[0] = Thread.currentThread();
                return super.read(b, off, len);
            }
        });
        chat.findViewById(R.id.chat_video).performClick();
        // The picker intent started by the video button.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the picked Uri as if the picker had returned it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // msgType 2 marks a video; its content is the uploaded file's URL itself.
        assertTrue(SignedIn.await(() -> newest() != null && newest().msgType == 2));
        assertTrue(Arrays.equals(mine, fetch(newest().content)));
        // The copy must not have been read on the main looper's thread.
        assertNotSame(android.os.Looper.getMainLooper().getThread(), reader[0]);
        View progress = SignedIn.find(chat.getWindow().getDecorView(), R.id.chat_msg_progress, false);
        // The row's progress view is hidden once the upload is done.
        assertTrue(SignedIn.await(() -> progress.getVisibility() == View.GONE));

        // the friend uploads a video of its own and sends it
        byte[] theirs = "friend video bytes".getBytes();
        // Requests an upload token as the friend; the "data" object holds key, fileName and token.
        org.json.JSONObject token = new org.json.JSONObject(SignedIn.post("api/phone/upload/token",
                "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(), "ext", "mp4", "type", 2))
                .getJSONObject("data");
        // The storage key is the key prefix followed by the file name.
        String key = token.getString("key") + token.getString("fileName");
        SignedIn.post("qiniu/upload", "key", key, "token", token.getString("token"),
                "file", java.util.Base64.getEncoder().encodeToString(theirs));
        String url = "http://media.example/" + key;
        SignedIn.post("api/phone/chat/send", "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(),
                "tid", UserInfoManager.getInstance().getUid(), "msgType", 2, "content", url);
        // The cache path is the cache dir string, the URL's hashCode and ".mp4" joined with no
        // separator; a negative hashCode gives a leading minus sign.
        File cached = new File(StorageUtils.getCacheDir(RuntimeEnvironment.getApplication()) + url.hashCode() + ".mp4");
        // The download is written over time, so the test waits until the file reaches the full
        // length.
        assertTrue(SignedIn.await(() -> cached.length() == theirs.length));
        assertTrue(Arrays.equals(theirs, Files.readAllBytes(cached.toPath())));
    }

    /** A video the media host does not have leaves no cache file, so it is fetched again next time. */
    @Test
    public void failedDownloadLeavesNoCacheFile() {
        DownloadBean download = new DownloadBean();
        download.url = "http://media.example/media/chat/missing.mp4";
        // Built the same way as the cache path in the video test.
        File cached = new File(StorageUtils.getCacheDir(RuntimeEnvironment.getApplication()) + download.url.hashCode() + ".mp4");
        download.start(RuntimeEnvironment.getApplication());
        Dispatcher calls = ServiceLocator.getClient().dispatcher();
        // Waits until the shared client's dispatcher has no running or queued calls, that is, the
        // download request has finished.
        assertTrue(SignedIn.await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        assertFalse(cached.exists());
    }

    /** A row that showed the friend's video at its size shows the friend's picture next at the row's own size. */
    @Test
    public void pictureAfterVideoInSameRow() {
        // A single row holder, bound twice to see what one bind leaves for the next.
        ChatMsgItemHolder row = ChatMsgItemHolder.create(openChat().findViewById(R.id.chat_list));
        View img = row.itemView.findViewById(R.id.chat_msg_left_img);
        // The image size from the layout before any message is bound.
        int width = img.getLayoutParams().width;
        int height = img.getLayoutParams().height;
        ChatMsgBean video = new ChatMsgBean();
        // 204 is a video message, 202 below a picture.
        video.subType = 204;
        video.changeWH(720, 1280);
        row.bind(video);
        ChatMsgBean picture = new ChatMsgBean();
        picture.subType = 202;
        row.bind(picture);
        // The picture must get back the row's original size, not the video's 720 by 1280.
        assertEquals(width, img.getLayoutParams().width);
        assertEquals(height, img.getLayoutParams().height);
    }
}
