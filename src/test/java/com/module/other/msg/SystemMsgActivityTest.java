/*
 * Writes notifications directly into a NotificationStore on MessageDbManager's database, then
 * opens SystemMsgActivity and searches its views for their text. The tests cover three cases. A
 * repeated server id is stored once, recreating the screen does not duplicate rows, and a
 * different signed-in account lists only the messages stored under it.
 */
package com.module.other.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.old.bean.NotificationIQ;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.client.core.db.MessageDbManager;
import app.core.module.storage.NotificationStore;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /**
     * Builds a JSON body with target -1 and needSave 0. The content is inserted unescaped, so it
     * must not contain quotes or backslashes. JSONObject.quote embeds the body as a string in the
     * envelope with the id. setId runs after parsing, so the given id is the one stored.
     */
    private static void store(String id, String content) {
        NotificationIQ iq = new NotificationIQ();
        String body = "{\"target\":-1,\"title\":\"通知\",\"content\":\"" + content + "\",\"body\":\"" + content
                + "\",\"needSave\":0}";
        iq.setBody(body);
        iq.parseCommMessageNew("{\"id\":\"" + id + "\",\"body\":" + org.json.JSONObject.quote(body) + "}", 50);
        iq.setId(id);
        // The store uses whatever database MessageDbManager returns at call time, which is why the
        // third test stores only after switching accounts.
        new NotificationStore(MessageDbManager.getInstance().getDatabase()).save(iq);
    }

    /** Stored system messages are listed; the same server id is stored once. */
    @Test
    public void listsStoredSystemMessages() {
        store("list-1", "第一条系统消息");
        store("list-2", "第二条系统消息");
        // This reuses id list-2 with different content; the test expects the first content to stay
        // and this one never to be listed.
        store("list-2", "重复的系统消息");

        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "第二条系统消息") != null));
        assertTrue(SignedIn.findText(root, "第一条系统消息") != null);
        assertNull(SignedIn.findText(root, "重复的系统消息"));
    }

    /** A screen recreated (as on rotation) lists each stored message once. */
    @Test
    public void recreatedScreenListsEachMessageOnce() {
        store("turn-1", "旋转前的消息");
        ActivityController<SystemMsgActivity> controller = Robolectric.buildActivity(SystemMsgActivity.class).setup();
        assertTrue(SignedIn.await(() -> SignedIn.findText(controller.get().getWindow().getDecorView(), "旋转前的消息") != null));
        // The row count is taken before recreation so it can be compared afterwards.
        int shown = ((RecyclerView) controller.get().findViewById(com.module.other.R.id.sys_msg_list)).getAdapter().getItemCount();
        // the reload reads the database at once, so it has shown when the recreated screen is up
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            controller.recreate();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        SignedIn.await(() -> true);
        // Equal counts show the recreated screen did not add duplicate rows.
        assertEquals(shown, ((RecyclerView) controller.get().findViewById(com.module.other.R.id.sys_msg_list)).getAdapter().getItemCount());
    }

    /** After an account switch the list reads the new account's own message database. */
    @Test
    public void anotherAccountListsItsOwnMessages() {
        store("first-1", "第一个账号的消息");
        // The second message is stored after the switch, so the list must show it and not the
        // first account's message.
        SignedIn.as(SignedIn.FRIEND_PHONE);
        store("second-1", "第二个账号的消息");

        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "第二个账号的消息") != null));
        assertNull(SignedIn.findText(root, "第一个账号的消息"));
    }
}
