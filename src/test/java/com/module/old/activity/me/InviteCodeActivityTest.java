/*
 * Exercises the invite, other-user doll list and share screens under Robolectric against a
 * StubServer that is started once for the class. Each test picks the signed-in user through
 * SignedIn, builds an activity, waits with SignedIn.waitFor for its asynchronous loads, and then
 * checks views, toasts or the intent the screen started. The call helper posts straight to the
 * server with the current user's credentials. Reading the coin balance before and after a UI
 * action lets a reward be checked as an exact difference on the server.
 */
package com.module.old.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.old.R;
import com.module.old.activity.CommShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** Invite code, another user's dolls and the share dispatch against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {
    /**
     * Base URL returned by StubServer.start. It is set once in the class setup and read by call
     * and by the web-link test. Paths such as api/user/coin are concatenated straight onto it.
     */
    static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    /**
     * Sends a form POST, since setDoOutput switches HttpURLConnection to POST. The uid and
     * loginKey are read from UserInfoManager at call time, so they belong to whichever user was
     * signed in last. With an empty form the body still ends in a bare "&", for example
     * "uid=7&loginKey=k&". The reply is parsed as a JsonObject; an error status makes
     * getInputStream throw, which fails the test.
     */
    static JsonObject call(String path, String form) throws Exception {
        UserInfoManager m = UserInfoManager.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The stream must be closed before the response is read so that the request body is
        // complete.
        try (OutputStream o = c.getOutputStream()) {
            o.write(("uid=" + m.getUid() + "&loginKey=" + m.getLoginKey() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The screen shows the friend-code form and the official text; an official code pays its coins. */
    @Test
    public void officialInviteCodePaysItsReward() throws Exception {
        SignedIn.demo();
        // The balance is read before the screen opens, so the reward is asserted as a difference
        // rather than as an absolute amount.
        long before = call("api/user/coin", "").get("coin").getAsLong();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, new Intent()).setup().get();
        TextView describe = invite.findViewById(R.id.inviteDescribe);
        // The description is filled from the server, so its text appearing marks the load as done
        // before the form's visibility is checked.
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
        // Setting catchPercent to 100 makes the room calls produce a catch. The finally block puts
        // it back to 30 even if a call throws, so later tests see that value.
        GameEndpoints.catchPercent = 100;
        try {
            // The apply call for room 102 comes before the control call with code 9; the doll list
            // checked below depends on this sequence.
            call("api/phone/room/apply", "busId=102");
            call("api/phone/room/control", "busId=102&code=9");
        } finally {
            GameEndpoints.catchPercent = 30;
        }
        // Passing the current user's own uid as "userId" makes the page list the catches just
        // made.
        long uid = UserInfoManager.getInstance().getUid();
        HisDollActivity his = Robolectric.buildActivity(HisDollActivity.class,
                new Intent().putExtra("userId", uid)).setup().get();
        GridView grid = his.findViewById(R.id.gridView);
        // The adapter is set only after the load, so the wait checks both that it exists and that
        // it holds at least one row.
        SignedIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertTrue(((TextView) his.findViewById(R.id.getNum)).getText().toString().startsWith("共抓中:"));
    }

    /** Invite friends shows the server's invite picture; its WeChat button starts a WeChat share. */
    @Test
    public void inviteFriendShowsThePictureAndSharesToWeChat() {
        SignedIn.demo();
        InviteFriendActivity friend = Robolectric.buildActivity(InviteFriendActivity.class, new Intent()).setup().get();
        ImageView picture = friend.findViewById(R.id.bgImg);
        // The picture is fetched asynchronously; a null drawable means it has not arrived yet.
        SignedIn.waitFor("the invite picture", () -> picture.getDrawable() != null);
        friend.findViewById(R.id.shareWx).performClick();
        // A missing share_type extra defaults to 0, so this assertion also fails if the extra is
        // absent.
        assertEquals(1, SignedIn.nextStarted(friend, CommShareActivity.class).getIntExtra("share_type", 0));
    }

    /**
     * Invite rewards show the user's code and a friend who used it; the row's reward is claimed, the
     * tabs switch, the help shows the rules and a WeChat share sends the drawn invite picture.
     */
    @Test
    public void inviteRewardsShowTheCodeAndPayAFriendsReward() throws Exception {
        // The friend signs in first only to obtain its credentials. The second SignedIn.as makes
        // PHONE the current user, so call and the screens below act as PHONE.
        LoginInfoBean friend = SignedIn.as(SignedIn.FRIEND_PHONE);
        SignedIn.as(SignedIn.PHONE);
        long uid = SignedIn.uid();
        // Using the friend's credentials, the friend commits PHONE's uid as an invite code with
        // type 1. This gives PHONE exactly one invited friend.
        SignedIn.post("api/user/invite/commit", "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(),
                "type", 1, "inviteCode", uid);
        long before = call("api/user/coin", "").get("coin").getAsLong();

        InviteRewardActivtiy reward = Robolectric.buildActivity(InviteRewardActivtiy.class, new Intent()).setup().get();
        TextView code = reward.findViewById(R.id.inviteCode);
        SignedIn.waitFor("the invite code", () -> String.valueOf(uid).equals(code.getText().toString()));
        ListView invites = reward.findViewById(R.id.listview);
        // Exactly one child row is required, matching the single invite committed above.
        SignedIn.waitFor("the invited friend", () -> invites.getChildCount() == 1);
        assertEquals(friend.user.getName(), ((TextView) invites.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Claiming the row's reward must raise the server balance by exactly 10.
        invites.getChildAt(0).findViewById(R.id.btn_claim).performClick();
        SignedIn.waitFor(() -> "领取成功，获得10金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 10, call("api/user/coin", "").get("coin").getAsLong());

        // Clicking the getAssistsLL tab moves the ViewPager to page index 1.
        reward.findViewById(R.id.getAssistsLL).performClick();
        assertEquals(1, ((ViewPager) reward.findViewById(R.id.viewPager)).getCurrentItem());
        reward.findViewById(R.id.right_img).performClick();
        // The help button opens a dialog whose text includes the invite rules.
        assertTrue(SignedIn.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "好友填写你的邀请码") != null);

        // Storage permission is granted first, so the drawn picture can be written to a file. The
        // share intent must then carry imageOnly and a path to a file that exists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        reward.findViewById(R.id.shareWx).performClick();
        Intent share = SignedIn.nextStarted(reward, CommShareActivity.class);
        assertEquals(1, share.getIntExtra("share_type", 0));
        assertTrue(share.getBooleanExtra("imageOnly", false));
        assertTrue(new File(share.getStringExtra("share_image")).isFile());
    }

    /** A web-link share (type 3) goes to the share stand-in and the screen closes. */
    @Test
    public void webLinkShareClosesTheScreen() {
        // Share type 3 with a link under base makes CommShareActivity finish on its own; the test
        // only waits for isFinishing.
        Intent intent = new Intent().putExtra("share_type", 3).putExtra("share_title", "邀请")
                .putExtra("share_content", "来抓娃娃 ").putExtra("share_link", base + "html/download.html");
        CommShareActivity share = Robolectric.buildActivity(CommShareActivity.class, intent).setup().get();
        SignedIn.waitFor(share::isFinishing);
    }
}
