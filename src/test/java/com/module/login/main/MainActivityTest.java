/*
 * Robolectric tests of MainActivity and the screens and dialogs it opens after login. Each test
 * first signs in, either through the login helper (ApiService login, then
 * UserInfoManager.saveInfo) or through SignedIn. Each then builds MainActivity and advances the
 * main looper with idle or idleFor, or polls with waitFor. Assertions cover shown tab fragments,
 * selected tab views, dialogs, toasts, badges and started intents. StubServer answers the app's
 * requests; some tests first change what it will answer, or push messages to it with
 * SignedIn.post.
 */
package com.module.login.main;

import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.base.util.PrefsHelper;
import com.core.api.LoginService;
import com.core.data.remote.api.ApiService;
import com.module.antiaddi.RealNameAuthActivity;
import com.module.common.SignedIn;
import com.module.old.activity.BindPhoneActivity;
import com.module.old.activity.WebViewActivity;
import com.module.common.bean.JumpHomeBean;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.login.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.client.common.widget.dialog.SignInDialog;
import app.core.api.user.UserApi;
import com.module.old.bean.UserSignInBean;
import app.lib.im.connect.ImClient;
import app.net.intercept.ServiceLocator;
import stubs.server.StubServer;

/** Jobs 7 and 8: the main screen's four tabs, back to exit, jump home, chat badge and snackbar, the daily activities tab; the daily sign-in dialog, bind phone, real-name and patch checks. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        // Started once before all tests of the class, so the login calls below have a server to
        // answer them.
        StubServer.start();
    }

    /** Signs in through the app's login call and keeps the login as the phone screen does. */
    private static void login(String number, String password) {
        // The same login call the phone screen uses; a refused login fails the test with the
        // server's message.
        LoginInfoBean bean = ServiceLocator.get(ApiService.class).login(number, password, "").blockingFirst();
        assertTrue(bean.getMsg(), bean.isState());
        // Stored as the current login, which MainActivity reads when it is built.
        UserInfoManager.getInstance().saveInfo(bean);
    }

    /**
     * Tabs are kept as fragments in one container, so a visible tab is one that is added to it and
     * not hidden.
     */
    private static List<Fragment> shownTabs(MainActivity main) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments with another id, such as those outside the container, are left out.
            if (f.getId() == R.id.login_main_container && f.isAdded() && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown;
    }

    /**
     * Returns the first sign-in dialog that is still showing, or null so that it can serve as a
     * waitFor condition.
     */
    private static SignInDialog signInDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SignInDialog && d.isShowing()) {
                return (SignInDialog) d;
            }
        }
        return null;
    }

    @Test
    public void fourTabsShareOneContainer() {
        login("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs posted work, such as the first fragment transaction, before the tabs are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        int[] tabs = {R.id.main_tab_one, R.id.main_tab_two, R.id.main_tab_three, R.id.main_tab_four};
        List<Fragment> seen = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Each click's fragment change runs only once the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> shown = shownTabs(main);
            // Exactly one fragment may be visible after each click.
            assertEquals("one tab shown at a time", 1, shown.size());
            // A fragment seen on an earlier click fails here, so four clicks must show four
            // different pages.
            assertFalse("each tab has its own page", seen.contains(shown.get(0)));
            seen.add(shown.get(0));
            for (int j = 0; j < tabs.length; j++) {
                // Only the clicked tab is selected; for example, with i = 2 only main_tab_three
                // is.
                assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
            }
        }

        // JumpHomeBean is delivered through EventBus, and its effect runs later on the main
        // looper.
        EventBus.getDefault().post(new JumpHomeBean());
        // One second of looper time lets the delayed jump run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("jump home selects the first tab", main.findViewById(R.id.main_tab_one).isSelected());
        // The first tab shows the same fragment instance as on its first click, not a new one.
        assertEquals(seen.get(0), shownTabs(main).get(0));
    }

    /** The delayed jump home lands after the screen's state was saved: the first tab is still selected. */
    @Test
    public void jumpHomeAfterStateSavedSelectsTheFirstTab() {
        login("13800138000", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The third tab is selected so that the jump has something to move away from.
        main.findViewById(R.id.main_tab_three).performClick();
        // The activity is paused, has its state saved and is stopped before the jump arrives.
        controller.pause().saveInstanceState(new Bundle()).stop();

        EventBus.getDefault().post(new JumpHomeBean());
        // The jump is handled while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.findViewById(R.id.main_tab_one).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_three).isSelected());
    }

    @Test
    public void secondBackPressLeavesTheApp() {
        login("13800138000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first press only shows the toast and keeps the screen open.
        main.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A second press right after the first finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A new account has not signed in today: the board opens, and signing in marks the day done. */
    @Test
    public void dailySignInDialogSignsIn() {
        // A new number means a new account, which has not signed in today.
        String number = "137" + String.format("%08d", new Random().nextInt(100_000_000));
        ApiService api = ServiceLocator.get(ApiService.class);
        api.sendCheckCode(number, "86", 1, "test").blockingFirst();
        assertTrue(api.register(number, "123456", "86", StubServer.lastSmsCode(number), "0", "").blockingFirst().isState());
        login(number, "123456");

        // The controller is not kept; the dialog is found through ShadowDialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The board opens asynchronously after the screen starts, so the test polls for a showing
        // dialog.
        waitFor("sign-in board shown", () -> signInDialog() != null);
        SignInDialog dialog = signInDialog();
        // The dialog's views come from the com.module.old resources, not from this module's.
        View signIn = dialog.findViewById(com.module.old.R.id.sign_in_img);
        assertEquals(View.VISIBLE, signIn.getVisibility());

        signIn.performClick();
        // The done image replaces the sign-in image once the server has accepted the sign-in.
        waitFor("signed in", () -> dialog.findViewById(com.module.old.R.id.sign_in_done_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, signIn.getVisibility());
        UserSignInBean today = ServiceLocator.get(UserApi.class)
                .getSignIn(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey()).blockingFirst();
        // signinStatus 1 from the server confirms that the day is recorded there, not only on
        // screen.
        assertEquals("the server has the day signed", 1, today.signinStatus);
    }

    /** A friend's chat message reaches the main screen through the broker: chat badge and snackbar. */
    /** The server offers a newer version than the one the app sends in headKey: the update dialog shows. */
    @Test
    public void newerVersionOpensTheUpdateDialog() {
        // Offered once per app run: earlier tests of this class ran in the same JVM.
        org.robolectric.util.ReflectionHelpers.setStaticField(app.lib.common.startup.UpdateChecker.class, "shown", false);
        // SignedIn.PHONE is the account used for this test's login.
        SignedIn.as(SignedIn.PHONE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Passes once any showing dialog's window contains the release-note text.
        waitFor("update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && SignedIn.findText(d.getWindow().getDecorView(), "新增 JP 奖励页") != null));
    }

    @Test
    public void chatMessageShowsBadgeAndSnackbar() {
        SignedIn.as(SignedIn.PHONE);
        // The friend's uid and loginKey are needed to send a message as the friend.
        LoginInfoBean friend = ServiceLocator.get(ApiService.class).login(SignedIn.FRIEND_PHONE, SignedIn.PASSWORD, "").blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the IM connection before sending, so that the message comes in over a
        // live connection.
        SignedIn.waitFor("IM connected", () -> ImClient.getInstance().isConnected());
        TextView chatBadge = main.findViewById(R.id.chatMsgNum);
        // The badge starts hidden, so a visible badge later can only come from this message.
        assertEquals(View.GONE, chatBadge.getVisibility());

        // msgType 0 with tid set to the signed-in uid sends a chat message from the friend to this
        // account.
        SignedIn.post("api/phone/chat/send", "uid", friend.user.getUid(), "loginKey", friend.user.getLoginKey(),
                "tid", SignedIn.uid(), "msgType", 0, "content", "晚上一起抓娃娃吗");
        View root = main.getWindow().getDecorView();
        // The message text appearing anywhere in the window stands for the snackbar.
        SignedIn.waitFor("the snackbar", () -> SignedIn.findText(root, "晚上一起抓娃娃吗") != null);

        assertEquals(View.VISIBLE, chatBadge.getVisibility());
        // The badge shows the unread count stored under "chat_unread".
        assertEquals(String.valueOf(PrefsHelper.getInt("chat_unread", 0)), chatBadge.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.msgNum).getVisibility());
    }

    /** A pushed system message reaches the main screen and the open Me tab: snackbar and message badge. */
    @Test
    public void systemMessageShowsSnackbarAndMeBadge() {
        SignedIn.as(SignedIn.PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab is opened first so that its fragment view exists and holds the badge.
        main.findViewById(R.id.main_tab_four).performClick();
        SignedIn.waitFor("IM connected", () -> ImClient.getInstance().isConnected());
        // This is the badge inside the visible tab fragment's view, not the activity's msgNum.
        TextView meBadge = shownTabs(main).get(0).getView().findViewById(R.id.msgNum);
        assertEquals(View.GONE, meBadge.getVisibility());

        // The push is addressed to the signed-in uid, with a title and content.
        SignedIn.post("api/stub/push", "msgType", 50, "uid", SignedIn.uid(), "title", "维护通知", "content", "今晚十点停机维护");
        View root = main.getWindow().getDecorView();
        SignedIn.waitFor("the snackbar", () -> SignedIn.findText(root, "今晚十点停机维护") != null);
        assertEquals(View.VISIBLE, meBadge.getVisibility());
        // The badge shows the count stored under "system_message_count".
        assertEquals(String.valueOf(PrefsHelper.getInt("system_message_count", 0)), meBadge.getText().toString());
    }

    /** The third tab (dynamic feed off) lists today's activities; a card opens its page. */
    @Test
    public void dailyActivitiesTabListsTodaysActivities() {
        SignedIn.as(SignedIn.PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the third tab makes it load the day's activities.
        main.findViewById(R.id.main_tab_three).performClick();
        View root = main.getWindow().getDecorView();
        // The list is asynchronous; the test waits until the card title is drawn.
        SignedIn.waitFor("the activities", () -> SignedIn.findText(root, "新人福利") != null);

        // The click goes to the row holding the title, since the text view alone may not be the
        // clickable view.
        SignedIn.rowOf(SignedIn.findText(root, "新人福利")).performClick();
        Intent page = SignedIn.nextStarted(main, WebViewActivity.class);
        // The started WebViewActivity carries the card's page address in its intent.
        assertTrue(page.toUri(0).contains("agreement.html"));
    }

    /** An account without a phone (a WeChat login) is sent to bind one when the main screen opens. */
    @Test
    public void accountWithoutPhoneIsSentToBindPhone() {
        // A random "wx" login creates an account that has no phone yet.
        LoginInfoBean bean = ServiceLocator.get(LoginService.class).loginByType("wx" + new Random().nextInt(1_000_000), "", 1).blockingFirst();
        UserInfoManager.getInstance().saveInfo(bean);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A one-element array lets the lambda store the intent, because captured locals must be
        // effectively final.
        Intent[] bind = new Intent[1];
        SignedIn.waitFor("bind phone", () -> (bind[0] = SignedIn.nextStarted(main, BindPhoneActivity.class)) != null);
    }

    /** The server asks this account for real-name verification: it opens over the main screen and is done there. */
    @Test
    public void realNameCheckOpensVerification() {
        // A new number so that the real-name requirement applies to this account alone.
        String number = "136" + String.format("%08d", new Random().nextInt(100_000_000));
        ApiService api = ServiceLocator.get(ApiService.class);
        api.sendCheckCode(number, "86", 1, "test").blockingFirst();
        // The uid from registration is needed to flag the account before login.
        long uid = api.register(number, "123456", "86", StubServer.lastSmsCode(number), "0", "").blockingFirst().user.getUid();
        // The requirement is set before login, so the login response already asks for
        // verification.
        SignedIn.post("api/stub/realname/require", "uid", uid);
        login(number, "123456");
        assertTrue(UserInfoManager.getInstance().needCheckRealName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Verification is started from the main screen at creation.
        Intent started = SignedIn.nextStarted(main, RealNameAuthActivity.class);
        RealNameAuthActivity auth = Robolectric.buildActivity(RealNameAuthActivity.class, started).setup().get();
        ((EditText) auth.findViewById(com.module.antiaddi.R.id.real_name_et)).setText("张三");
        ((EditText) auth.findViewById(com.module.antiaddi.R.id.id_card_et)).setText("11010519491231002x");
        // Submit sends the name and ID number, then waits for the verification screen to finish.
        auth.findViewById(com.module.antiaddi.R.id.real_name_submit_btn).performClick();
        waitFor("verified", auth::isFinishing);

        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // After success the login no longer needs real-name verification.
        assertFalse(UserInfoManager.getInstance().needCheckRealName());
    }

    /** A hot patch the server announces is taken once (recorded); none is the default. */
    @Test
    public void announcedPatchIsRecorded() {
        login("13800138000", "123456");
        // The property is set before MainActivity is built, so the patch announcement is already
        // in place when the screen starts.
        System.setProperty("stub.app.patch", "3");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The app records the taken patch number under "app_patch".
            waitFor("patch recorded", () -> PrefsHelper.getInt("app_patch", 0) == 3);
        } finally {
            // Cleared in finally, so later tests see no patch even if this one fails.
            System.clearProperty("stub.app.patch");
        }
    }
}
