/*
 * Tests the Me tab and the account screens it opens, each time after signing in the demo account
 * with SignedIn.demo. The tests drive the real activities and dialogs, then check both what they
 * show and what the server now holds. call sends raw form posts to the URL returned by
 * StubServer.start, as the signed-in user, to set up data such as played rounds and exchanged
 * dolls, and to read it back. serverUser reads the stored profile through a key login. Static
 * GameEndpoints.catchPercent is set to 100 and put back to 30 in finally.
 */
package com.module.user.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.user.R;
import com.module.old.activity.me.userinfo.UserInfoEditActivity;
import com.module.user.bill.UserBillActivity;
import com.module.user.bill.card.CardPackageActivity;
import com.module.user.header.SelectHeaderActivity;
import app.client.common.widget.dialog.SignInDialog;
import com.module.user.invite.UseInviteActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** The Me tab and its account screens against the stand-in server, signed in as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * The address StubServer.start returned; call puts each path right after it.
     */
    static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    /** A call to the stand-in as the signed-in user (for making input: games played, dolls exchanged). */
    static JsonObject call(String path, String form) throws Exception {
        // The uid and loginKey of the current account are sent with every request ahead of form,
        // so the call acts as whoever is signed in; an empty form leaves a trailing "&".
        UserInfoManager m = UserInfoManager.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // try-with-resources closes the request body before getInputStream, which sends the
        // request and reads the reply.
        try (OutputStream o = c.getOutputStream()) {
            o.write(("uid=" + m.getUid() + "&loginKey=" + m.getLoginKey() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    static long serverCoin() throws Exception {
        // Reads the "coin" field of the coin reply as a long.
        return call("api/user/coin", "").get("coin").getAsLong();
    }

    @Test
    public void meTabShowsTheSignedInUserAndOpensTheBill() throws Exception {
        SignedIn.demo();
        MeActivity me = Robolectric.buildActivity(MeActivity.class, new Intent()).setup().get();
        TextView money = me.findViewById(R.id.money);
        // Read from the server first, so the screen is compared with the server's current value
        // and not with the one from the login reply.
        long coin = serverCoin();
        TextView level = me.findViewById(R.id.levelTV);
        // The login reply's coin may already show: the level comes with the coin reply.
        SignedIn.waitFor(() -> money.getText().toString().equals(coin + "") && level.getText().toString().startsWith("Lv."));
        assertEquals(UserInfoManager.getInstance().getUserInfo().getName(), ((TextView) me.findViewById(R.id.userName)).getText().toString());
        // The id line is "ID:" followed by the uid from UserInfoManager.
        assertEquals("ID:" + UserInfoManager.getInstance().getUid(), ((TextView) me.findViewById(R.id.userId)).getText().toString());

        me.findViewById(R.id.billRl).performClick();
        // Only the target class is checked, read from the activity's queue of started intents.
        assertEquals(UserBillActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());

        // the sign-in entry asks the server for the board and shows it
        me.findViewById(R.id.siginInRl).performClick();
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A Me screen recreated (as on rotation) holds one profile page, not two. */
    @Test
    public void recreatedMeScreenHoldsOneProfile() {
        SignedIn.demo();
        org.robolectric.android.controller.ActivityController<MeActivity> controller = Robolectric.buildActivity(MeActivity.class, new Intent()).setup();
        controller.recreate();
        // Counts the MeFragment instances in the recreated activity's fragment manager; more than
        // one would mean the restored page and a newly added one both exist.
        long profiles = controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).count();
        assertEquals(1, profiles);
    }

    /** The user's fields on the stand-in (as a key login returns them). */
    static JsonObject serverUser() {
        // A key login returns the stored user, so its "user" object shows what the server saved.
        return new Gson().fromJson(SignedIn.post("api/user/login/key", "uid", SignedIn.uid(), "loginKey", SignedIn.key()),
                JsonObject.class).getAsJsonObject("user");
    }

    /** The edit button opens profile edit; a new nickname is saved on the server and shown on the Me tab. */
    @Test
    public void profileEditFromTheMeTabSavesTheNickname() throws Exception {
        SignedIn.demo();
        org.robolectric.android.controller.ActivityController<MeActivity> controller = Robolectric.buildActivity(MeActivity.class, new Intent()).setup();
        MeActivity me = controller.get();
        me.findViewById(R.id.btn_edit).performClick();
        Intent intent = SignedIn.nextStarted(me, UserInfoEditActivity.class);
        assertNotNull("edit not opened", intent);
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, intent).setup().get();
        // The edit screen gets the uid from the current account, shown with the "ID:" prefix.
        assertEquals("ID:" + SignedIn.uid(), ((TextView) edit.findViewById(R.id.user_edit_uid)).getText().toString());
        // an empty nickname is refused on the device
        ((EditText) edit.findViewById(R.id.user_edit_name)).setText(" ");
        edit.findViewById(R.id.user_edit_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The suffix is the clock in milliseconds modulo 1000, so 0 to 999.
        String name = "新昵称" + (System.currentTimeMillis() % 1000);
        ((EditText) edit.findViewById(R.id.user_edit_name)).setText(name);
        edit.findViewById(R.id.user_edit_save).performClick();
        SignedIn.waitFor(edit::isFinishing);
        assertEquals(name, serverUser().get("name").getAsString());

        // The Me tab is paused and resumed, and after the resume it must show the name the server
        // saved.
        controller.pause().resume();
        assertEquals(name, ((TextView) me.findViewById(R.id.userName)).getText().toString());
    }

    /** The avatar row of profile edit opens the default-avatar picker; the picked one becomes the head. */
    @Test
    public void defaultAvatarPickedBecomesTheHead() throws Exception {
        SignedIn.demo();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, new Intent()).setup().get();
        edit.findViewById(R.id.user_edit_avatar_row).performClick();
        // Read from the application's queue, since the picker is started from the edit screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectHeaderActivity.class.getName(), intent.getComponent().getClassName());

        SelectHeaderActivity picker = Robolectric.buildActivity(SelectHeaderActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.header_list);
        // The picker offers 12 avatars once its list has loaded.
        SignedIn.waitFor(() -> grid.getAdapter().getItemCount() == 12);
        // confirming with nothing picked sends nothing
        picker.findViewById(R.id.header_sure).performClick();
        assertEquals("请选择一个头像", ShadowToast.getTextOfLatestToast());
        // Plain ints are passed as measure specs, which gives UNSPECIFIED mode; the layout gives
        // the grid children, so getChildAt below finds a row.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(2).performClick();
        picker.findViewById(R.id.header_sure).performClick();
        SignedIn.waitFor(picker::isFinishing);
        String head = serverUser().get("head").getAsString();
        // The third cell (index 2) is picked, and the saved head ends in n=3.
        assertTrue(head, head.endsWith("avatar?n=3"));
        // The local user must hold the same head as the server, so the screens that read
        // UserInfoManager show the new one.
        assertEquals(head, UserInfoManager.getInstance().getUserInfo().getHead());
    }

    /** The wallet lists free-play, time and PK cards; a time card is activated, a PK card leads to PK. */
    @Test
    public void cardWalletActivatesATimeCard() throws Exception {
        SignedIn.demo();
        MeActivity me = Robolectric.buildActivity(MeActivity.class, new Intent()).setup().get();
        me.findViewById(R.id.card_package).performClick();
        Intent intent = SignedIn.nextStarted(me, CardPackageActivity.class);
        assertNotNull("wallet not opened", intent);
        CardPackageActivity wallet = Robolectric.buildActivity(CardPackageActivity.class, intent).setup().get();
        RecyclerView list = wallet.findViewById(R.id.user_card_list);
        // The wallet's list has 5 cards once it has loaded.
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // An exact 1080 by 4000 measure makes room for all five rows, so findText can reach every
        // card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertNotNull(SignedIn.findText(list, "免费体验卡"));

        View weekRow = SignedIn.rowOf(SignedIn.findText(list, "周卡"));
        weekRow.findViewById(R.id.user_card_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(com.module.common.R.id.btn_dialog2).performClick();
        SignedIn.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the server's card list: the second card (index 1) must be the week card, with
        // status 1 after activation.
        JsonObject week = call("api/user/card/list", "type=0&page=1").getAsJsonArray("cardList").get(1).getAsJsonObject();
        assertEquals("周卡", week.get("title").getAsString());
        assertEquals(1, week.get("status").getAsInt());

        // the window's own layout pass keeps only the rows on screen: lay out all five again
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The PK card's confirm button leads to a start and not to an activation.
        View pkRow = SignedIn.rowOf(SignedIn.findText(list, "初级PK卡"));
        pkRow.findViewById(R.id.user_card_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.module.common.R.id.btn_dialog2).performClick();
        Intent pk = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The expected class is the one ARouter resolves for path "/pk/main/index", so the test
        // does not need to know that class.
        assertEquals(com.alibaba.android.arouter.launcher.ARouter.getInstance().getDestination("/pk/main/index").getName(),
                pk.getComponent().getClassName());
    }

    /** 20 rows a page: a second page is appended below the first. */
    @Test
    public void coinBillLoadsTwentyRowsAPageAndAppendsTheNext() throws Exception {
        SignedIn.demo();
        // Make more than a page of ledger rows: play a round with a sure catch, exchange the doll.
        GameEndpoints.catchPercent = 100;
        try {
            // Eleven rounds of play and exchange are expected to leave more than 20 ledger rows,
            // so the first page fills and a second one has rows.
            for (int i = 0; i < 11; i++) {
                assertTrue(call("api/phone/room/apply", "busId=101").get("state").getAsBoolean());
                // The control call's reply is not checked; the doll list read below shows whether
                // the catch happened.
                call("api/phone/room/control", "busId=101&code=9");
                // The coin reply is discarded here; only the call is made.
                serverCoin();
                // Takes the id of the first doll in the user's list and exchanges it for coins.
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
        // The balance shown is the server's coin count followed by 币.
        assertEquals(serverCoin() + "币", ((TextView) bill.findViewById(R.id.money_tv)).getText().toString());
        // The pull-up itself needs a laid-out screen: hand the gesture's result to the screen's listener.
        SmartRefreshLayout refresh = bill.findViewById(R.id.user_bill_refresh);
        // Reads the screen's load-more listener out of the private field and calls it directly,
        // with the same effect as a finished pull-up.
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() > 20);
    }

    /** An official code pays once; one's own uid as a friend code is refused. */
    @Test
    public void inviteCodeSubmitPaysOnceAndRefusesOwnCode() throws Exception {
        SignedIn.demo();
        // The balance before any code is used; the reward is measured against it.
        long before = serverCoin();
        UseInviteActivity invite = Robolectric.buildActivity(UseInviteActivity.class, new Intent()).setup().get();
        // The form is treated as ready once the friend-code commit button shows.
        SignedIn.waitFor(() -> invite.findViewById(R.id.invite_friend_code_commit).getVisibility() == android.view.View.VISIBLE);

        ((EditText) invite.findViewById(R.id.user_appcompatedittext2)).setText("WELCOME");
        invite.findViewById(R.id.invite_reward_code_commit).performClick();
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The official code must add exactly 30 coins.
        assertEquals(before + 30, serverCoin());

        ((EditText) invite.findViewById(R.id.user_appcompatedittext)).setText(UserInfoManager.getInstance().getUid() + "");
        invite.findViewById(R.id.invite_friend_code_commit).performClick();
        // Waits for a second toast, the reply to the own-uid code.
        SignedIn.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(before + 30, serverCoin());
        // The balance is unchanged and the friend-code button stays visible after the refusal, so
        // the form can still be used.
        assertEquals(android.view.View.VISIBLE, invite.findViewById(R.id.invite_friend_code_commit).getVisibility());
    }
}
