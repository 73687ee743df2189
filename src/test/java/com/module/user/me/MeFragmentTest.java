package com.module.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.user.R;
import com.module.user.bill.UserBillActivity;
import com.module.user.invite.UseInviteActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

/** The Me tab and its account screens ([H]) against the stand-in server, signed in as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    /** A call to the stand-in as the signed-in user (for making input: games played, dolls exchanged). */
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

    static long serverCoin() throws Exception {
        return call("api/user/coin", "").get("coin").getAsLong();
    }

    @Test
    public void meTabShowsTheSignedInUserAndOpensTheBill() throws Exception {
        SignedIn.demo();
        MeActivity me = Robolectric.buildActivity(MeActivity.class, new Intent()).setup().get();
        TextView money = me.findViewById(R.id.money);
        long coin = serverCoin();
        SignedIn.waitFor(() -> money.getText().toString().equals(coin + ""));
        assertEquals(UserInfoManager.getInstance().getUserInfo().getName(), ((TextView) me.findViewById(R.id.userName)).getText().toString());
        assertEquals("ID:" + UserInfoManager.getInstance().getUid(), ((TextView) me.findViewById(R.id.userId)).getText().toString());
        assertTrue(((TextView) me.findViewById(R.id.levelTV)).getText().toString().startsWith("Lv."));

        me.findViewById(R.id.billRl).performClick();
        assertEquals(UserBillActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    /** 20 rows a page: a second page is appended below the first. */
    @Test
    public void coinBillLoadsTwentyRowsAPageAndAppendsTheNext() throws Exception {
        SignedIn.demo();
        // Make more than a page of ledger rows: play a round with a sure catch, exchange the doll.
        GameEndpoints.catchPercent = 100;
        try {
            for (int i = 0; i < 11; i++) {
                assertTrue(call("api/phone/room/apply", "busId=101").get("state").getAsBoolean());
                call("api/phone/room/control", "busId=101&code=9");
                serverCoin();
                long id = call("api/user/doll/mine", "type=0&page=1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsLong();
                assertTrue(call("api/user/doll/exchange/coin", "id=" + id).get("state").getAsBoolean());
                serverCoin();
            }
        } finally {
            GameEndpoints.catchPercent = 30;
        }
        UserBillActivity bill = Robolectric.buildActivity(UserBillActivity.class, new Intent()).setup().get();
        RecyclerView list = bill.findViewById(R.id.user_bill_list);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(serverCoin() + "币", ((TextView) bill.findViewById(R.id.money_tv)).getText().toString());
        // The pull-up itself needs a laid-out screen: hand the gesture's result to the screen's listener.
        SmartRefreshLayout refresh = bill.findViewById(R.id.user_bill_refresh);
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() > 20);
    }

    /** An official code pays once; one's own uid as a friend code is refused. */
    @Test
    public void inviteCodeSubmitPaysOnceAndRefusesOwnCode() throws Exception {
        SignedIn.demo();
        long before = serverCoin();
        UseInviteActivity invite = Robolectric.buildActivity(UseInviteActivity.class, new Intent()).setup().get();
        SignedIn.waitFor(() -> invite.findViewById(R.id.invite_friend_code_commit).getVisibility() == android.view.View.VISIBLE);

        ((EditText) invite.findViewById(R.id.user_appcompatedittext2)).setText("WELCOME");
        invite.findViewById(R.id.invite_reward_code_commit).performClick();
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before + 30, serverCoin());

        ((EditText) invite.findViewById(R.id.user_appcompatedittext)).setText(UserInfoManager.getInstance().getUid() + "");
        invite.findViewById(R.id.invite_friend_code_commit).performClick();
        SignedIn.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(before + 30, serverCoin());
        assertEquals(android.view.View.VISIBLE, invite.findViewById(R.id.invite_friend_code_commit).getVisibility());
    }
}
