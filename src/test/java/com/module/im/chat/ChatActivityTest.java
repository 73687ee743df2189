package com.module.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.core.data.remote.api.ApiService;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.im.R;
import com.module.im.chat.friends.FriendsActivity;
import com.module.im.message.IMTopic;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lib.common.chat.ChatInitializer;
import app.lib.im.connect.ImClient;
import app.lib.im.mqtt.client.ImServiceHolder;
import app.net.intercept.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private LoginInfoBean friend;

    @Before
    public void signInAndConnect() {
        SignedIn.as(SignedIn.PHONE);
        friend = ServiceLocator.get(ApiService.class).login(SignedIn.FRIEND_PHONE, SignedIn.PASSWORD, "").blockingFirst();
        ChatInitializer.init();
        ImServiceHolder.getInstance().connect(RuntimeEnvironment.getApplication(), UserInfoManager.getInstance().getUid(), false);
        ImServiceHolder.getInstance().subscribe(IMTopic.globalMsgTopic(), IMTopic.globalMsgOps(), null);
        assertTrue(SignedIn.await(() -> ImClient.getInstance().isConnected()));
    }

    /** From the friend list into the chat: a text goes out, the friend's answer comes in through the broker. */
    @Test
    public void textRoundTrip() {
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        View friendsRoot = friends.getWindow().getDecorView();
        String name = friend.user.getName();
        assertTrue(SignedIn.await(() -> SignedIn.findText(friendsRoot, name) != null));
        SignedIn.rowOf(SignedIn.findText(friendsRoot, name)).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        View root = chat.getWindow().getDecorView();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好，在吗");
        chat.findViewById(R.id.chat_send).performClick();
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "你好，在吗") != null));

        SignedIn.post("api/phone/chat/send", "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(),
                "tid", UserInfoManager.getInstance().getUid(), "msgType", 0, "content", "在的，请讲");
        assertTrue(SignedIn.await(() -> SignedIn.findText(root, "在的，请讲") != null));
    }
}
