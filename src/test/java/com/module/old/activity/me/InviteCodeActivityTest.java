package com.module.old.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.old.R;
import com.module.old.activity.CommShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** Invite code, another user's dolls and the share dispatch ([N]) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    static JsonObject call(String path, String form) throws Exception {
        UserInfoManager m = UserInfoManager.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("uid=" + m.getUid() + "&loginKey=" + m.getLoginKey() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The screen shows the friend-code form and the official text; an official code pays its coins. */
    @Test
    public void officialInviteCodePaysItsReward() throws Exception {
        SignedIn.demo();
        long before = call("api/user/coin", "").get("coin").getAsLong();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, new Intent()).setup().get();
        TextView describe = invite.findViewById(R.id.inviteDescribe);
        SignedIn.waitFor(() -> describe.getText().length() > 0);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.inputFriendCoedLL).getVisibility());

        ((EditText) invite.findViewById(R.id.gfInviteCode)).setText("888888");
        invite.findViewById(R.id.gfCommit).performClick();
        SignedIn.waitFor(() -> "领取成功，获得50金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 50, call("api/user/coin", "").get("coin").getAsLong());
    }

    /** A user's page lists the dolls that user won in the rooms. */
    @Test
    public void hisDollsListsTheUsersCatches() throws Exception {
        SignedIn.demo();
        GameEndpoints.catchPercent = 100;
        try {
            call("api/phone/room/apply", "busId=102");
            call("api/phone/room/control", "busId=102&code=9");
        } finally {
            GameEndpoints.catchPercent = 30;
        }
        long uid = UserInfoManager.getInstance().getUid();
        HisDollActivity his = Robolectric.buildActivity(HisDollActivity.class,
                new Intent().putExtra("userId", uid)).setup().get();
        GridView grid = his.findViewById(R.id.gridView);
        SignedIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertTrue(((TextView) his.findViewById(R.id.getNum)).getText().toString().startsWith("共抓中:"));
    }

    /** A web-link share (type 3) goes to the share stand-in and the screen closes. */
    @Test
    public void webLinkShareClosesTheScreen() {
        Intent intent = new Intent().putExtra("share_type", 3).putExtra("share_title", "邀请")
                .putExtra("share_content", "来抓娃娃 ").putExtra("share_link", base + "html/download.html");
        CommShareActivity share = Robolectric.buildActivity(CommShareActivity.class, intent).setup().get();
        SignedIn.waitFor(share::isFinishing);
    }
}
