/*
 * Checks how pushes from the IM broker are routed in the app: what is stored, notified, broadcast
 * and what ends the session. Each test signs in, connects and subscribes the IM client and waits
 * for the connection before any push. Most pushes are triggered through the server's push endpoint
 * with a msgType; one message is built by hand and published straight to the user's topic. Results
 * are read from the message database, the notification manager shadow, recorded broadcasts and
 * started activities.
 */
package com.module.im.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.login.login.LoginSelectActivity;
import com.module.old.bean.FloatInfo;
import com.module.old.bean.ForbidInfo;
import com.module.other.msg.SystemMsgActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.core.db.MessageDao;
import app.client.core.db.MessageDbManager;
import app.core.module.storage.PreferenceStore;
import app.lib.common.chat.ChatInitializer;
import app.lib.im.connect.ImClient;
import app.lib.im.mqtt.client.ImServiceHolder;
import stubs.server.ImBroker;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImMsgRouterTest {

    @Before
    public void signInAndConnect() {
        SignedIn.as(SignedIn.PHONE);
        ChatInitializer.init();
        ImServiceHolder.getInstance().connect(RuntimeEnvironment.getApplication(), UserInfoManager.getInstance().getUid(), false);
        ImServiceHolder.getInstance().subscribe(IMTopic.globalMsgTopic(), IMTopic.globalMsgOps(), null);
        assertTrue(SignedIn.await(() -> ImClient.getInstance().isConnected()));
    }

    /** A system message pushed through the broker is stored, notified and listed. */
    @Test
    public void pushedSystemMessageIsStoredNotifiedAndListed() {
        // The count before the push, so the test can expect exactly one more row.
        MessageDao dao = new MessageDao(MessageDbManager.getInstance().getDatabase());
        int before = dao.queryMessagePage(0).size();
        // msgType 50 is a system message.
        SignedIn.post("api/stub/push", "msgType", 50, "uid", UserInfoManager.getInstance().getUid(),
                "title", "维护通知", "content", "今晚十点停机维护");

        assertTrue(SignedIn.await(() -> dao.queryMessagePage(0).size() == before + 1));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(SignedIn.await(() -> shadowOf(nm).getAllNotifications().size() == 1));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("维护通知", shadowOf(n).getContentTitle().toString());

        SystemMsgActivity list = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "今晚十点停机维护") != null));
    }

    /** A system message whose send time is not in the app's format still shows its notification. */
    @Test
    public void systemMessageWithOtherTimeFormatIsStillNotified() throws Exception {
        // The send time uses a T-separated date-time, and the body is a JSON string with needSave
        // 0.
        JSONObject data = new JSONObject().put("id", "push-iso").put("sendTime", "2026-12-19T18:00:00")
                .put("body", "{\"pushTitle\":\"维护通知\",\"pushMsg\":\"今晚十点停机维护\",\"needSave\":0}");
        Map<String, Object> msg = new HashMap<>();
        // The broker message is built by hand: notify type, subType 50, and the data object as a
        // string under attachment.
        msg.put("type", ImMsg.TYPE_NOTIFY);
        msg.put("subType", 50);
        msg.put("attachment", Map.of("data", data.toString()));
        // Published directly to the signed-in user's topic, bypassing the push endpoint.
        ImBroker.publish("im/user/" + UserInfoManager.getInstance().getUid(), msg);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(SignedIn.await(() -> shadowOf(nm).getAllNotifications().size() == 1));
        assertEquals("维护通知", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString());
    }

    /**
     * Returns the first broadcast recorded with that action, or null if none has been sent yet.
     */
    private static Intent broadcast(String action) {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /** Package, room forbid and float pushes become the app's broadcasts; a ban signs the user out. */
    @Test
    public void pushesBecomeBroadcastsAndBanSignsOut() {
        long uid = UserInfoManager.getInstance().getUid();
        // msgType 8 is the package push, 6 the room forbid push and 2 the float banner with its
        // sender.
        SignedIn.post("api/stub/push", "msgType", 8, "uid", uid, "content", "背包有新物品");
        SignedIn.post("api/stub/push", "msgType", 6, "uid", uid, "content", "房间操作被禁止");
        SignedIn.post("api/stub/push", "msgType", 2, "uid", uid, "fromUid", 100002, "name", "客服", "content", "恭喜抓中");
        assertTrue(SignedIn.await(() -> broadcast("com.module.old.action.main_float") != null
                && broadcast("com.module.old.action.room_forbid_operation") != null
                && broadcast("com.module.old.action.package_has_new") != null));
        // The package push sets the stored red point to 1.
        assertEquals(1, new PreferenceStore(RuntimeEnvironment.getApplication()).getInt("package_red_point", 0));
        // The forbid broadcast carries the push's msgType 6 as its "type" extra.
        assertEquals(6, broadcast("com.module.old.action.room_forbid_operation").getIntExtra("type", 0));
        FloatInfo banner = (FloatInfo) broadcast("com.module.old.action.main_float").getSerializableExtra("floatInfo");
        assertEquals("客服", banner.getName());
        assertEquals("恭喜抓中", banner.getContent());
        assertEquals(100002, banner.getUid());

        // msgType 7 is the ban; its body names the user, a title and the reason.
        SignedIn.post("api/stub/push", "msgType", 7, "uid", uid,
                "body", "{\"uid\":" + uid + ",\"title\":\"账号封禁\",\"content\":\"多次违规操作\"}");
        assertTrue(SignedIn.await(() -> !UserInfoManager.getInstance().isLogin()));
        ForbidInfo forbid = (ForbidInfo) broadcast("com.module.old.action.logout").getSerializableExtra("forbidInfo");
        assertEquals("多次违规操作", forbid.getForbid_reason());
        // After sign-out the app opens the login selection screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), started.getComponent().getClassName());
    }
}
