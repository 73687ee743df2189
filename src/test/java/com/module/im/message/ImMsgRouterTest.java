package com.module.im.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.other.msg.SystemMsgActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.core.db.MessageDao;
import app.client.core.db.MessageDbManager;
import app.lib.common.chat.ChatInitializer;
import app.lib.im.connect.ImClient;
import app.lib.im.mqtt.client.ImServiceHolder;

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
        MessageDao dao = new MessageDao(MessageDbManager.getInstance().getDatabase());
        int before = dao.queryMessagePage(0).size();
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
}
