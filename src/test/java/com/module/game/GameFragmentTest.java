/*
 * Drives the real lobby screens against the stub server after signing in through SignedIn.as: the
 * cards, pull to refresh, the shortcuts and the topic pages of the dynamic home. Each test waits
 * on the main looper for the server's replies before it clicks, then follows the started
 * activities through nextStarted, which consumes the intents it skips. Tests that set the static
 * AppConfig.dynamicEnabled reset it in finally, because later tests run in the same JVM and would
 * otherwise see the flag set.
 */
package com.module.game;

import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.findText;
import static com.module.common.SignedIn.key;
import static com.module.common.SignedIn.nextStarted;
import static com.module.common.SignedIn.post;
import static com.module.common.SignedIn.rowOf;
import static com.module.common.SignedIn.uid;
import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.comm.dynamic.DynamicTopicActivity;
import com.module.game.home.HomeActivity;
import com.module.game.room.GameCoinActivity;
import com.module.game.room.RoomApi;
import com.module.im.chat.friends.FriendsActivity;
import com.module.login.main.MainActivity;
import com.module.old.activity.WebViewActivity;
import com.module.old.activity.act.DailyActFragment;
import com.module.old.activity.me.InviteFriendActivity;
import com.module.other.CommonActivity;
import com.module.other.msg.SystemMsgActivity;
import com.module.rank.RankingFragment;
import com.module.user.recharge.daily.DailyRechargeActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.client.common.widget.dialog.SignInDialog;
import app.net.intercept.ServiceLocator;
import lib.core.base.config.AppConfig;
import stubs.server.GameEndpoints;
import stubs.server.StubServer;

import java.util.ArrayList;
import java.util.List;

/** The game lobby: HomeActivity's lobby, pull to refresh, and where a machine card leads. */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Signs in and builds HomeActivity through create, start and resume. It returns only once
     * machine 101's card is shown, meaning the first category's room list has been bound.
     */
    private static HomeActivity lobby() {
        as(PHONE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor("the first category's machines", () -> findText(root, "101号机") != null);
        return home;
    }

    /** A finger pulled down over the lobby. */
    private static void pullDown(View v) {
        // The drag runs from y=10 to y=720 at x=200, with moves 16 ms apart and the up event at
        // 120 ms. The 710 px pull is what makes the layout enter refreshing, which the caller
        // checks.
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 160, 320, 520, 720};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, ys[ys.length - 1], 0));
    }

    /** What the spinner's animation end does after a pull (Robolectric runs no view animations). */
    private static void spinnerAnimationEnds(androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull) {
        try {
            // Reads the layout's private refresh listener and calls onRefresh directly. If the
            // field is absent, the test fails with an AssertionError.
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeShowsTheLobbyAndPullToRefreshShowsANewWinner() {
        HomeActivity home = lobby();
        View root = home.getWindow().getDecorView();
        assertNotNull(findText(root, "娃娃机"));
        assertNotNull(findText(root, "10币/次"));
        // each card's tag names the machine's state
        assertEquals("有空闲~", ((TextView) rowOf(findText(root, "101号机")).findViewById(R.id.dollFlag)).getText().toString());

        // Meanwhile the user catches a Pikachu on another device.
        GameEndpoints.catchPercent = 100;
        // Applies for machine 102 and controls it with the catch chance forced to 100 percent, so
        // the server records a win that the refresh then brings into the marquee.
        RoomApi api = ServiceLocator.get(RoomApi.class);
        assertTrue(api.apply(uid(), key(), 102).blockingFirst().isState());
        assertTrue(api.control(uid(), key(), 102, "tk102", 9, 1, 0).blockingFirst().isState());

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = root.findViewById(R.id.swipeRefreshLayout);
        pullDown(pull);
        // The pull alone must put the layout into refreshing; the reload itself starts only when
        // onRefresh is called below.
        assertTrue(pull.isRefreshing());
        // The spinner's animation ends (Robolectric runs no view animations): its end starts the refresh.
        spinnerAnimationEnds(pull);
        waitFor("the new winner in the marquee", () -> findText(root, "抓中了 皮卡丘") != null);
    }

    @Test
    public void cardsLeadByStatusRoomTypeAndPlayMode() {
        HomeActivity home = lobby();
        View root = home.getWindow().getDecorView();

        // Status 2 (under maintenance): the status notice, no room.
        // The list of the shown category (the one holding machine 101; the pager may hold others),
        // found and scrolled again on each step: a later lobby reply may rebuild the pages.
        waitFor("the fourth machine", () -> {
            TextView first = findText(root, "101号机");
            if (first != null) {
                ((androidx.recyclerview.widget.RecyclerView) rowOf(first).getParent()).scrollToPosition(3);
            }
            return findText(root, "104号机") != null;
        });
        // Machine 104 is the card with status 2.
        rowOf(findText(root, "104号机")).performClick();
        // Requiring the alertTitle view means an AlertDialog with a title is shown, not just any
        // dialog.
        waitFor("the maintenance notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView title = notice.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("机器维护中", title.getText().toString());
        notice.dismiss();

        // Play mode 1: the coin pusher's room.
        findText(root, "推币机").performClick();
        waitFor("the coin pushers", () -> findText(root, "201号机") != null);
        rowOf(findText(root, "201号机")).performClick();
        // One-element array so the lambda can store the intent it finds; it is reused by the
        // web-room wait below.
        Intent[] started = new Intent[1];
        waitFor("the coin room", () -> (started[0] = nextStarted(home, GameCoinActivity.class)) != null);
        // the coin room is left by itself two minutes after the last push, not after the first two
        GameCoinActivity coin = Robolectric.buildActivity(GameCoinActivity.class, started[0]).setup().get();
        // With a 120 s timeout: 100 s here, a push, then 100 s more leaves the room open, because
        // 200 s counted from the start would already have closed it. Another 30 s, 130 s after the
        // push, closes it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(100));
        findText(coin.getWindow().getDecorView(), "投币").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(100));
        assertFalse(coin.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertTrue(coin.isFinishing());

        // Room type 1 (H5): the web screen with the room's page.
        findText(root, "新品").performClick();
        waitFor("the new machines", () -> findText(root, "302号机") != null);
        rowOf(findText(root, "302号机")).performClick();
        waitFor("the web room", () -> (started[0] = nextStarted(home, WebViewActivity.class)) != null);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the URL instead of loading it; the URL must name
        // the room page and machine 302.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("room.html") && url.contains("busId=302"));
    }

    /**
     * Asks the server again for category 9's list and reads the follow flag of the given topic. It
     * fails the test if the topic is not in that list.
     */
    private static int followed(int topicId) {
        for (com.comm.dynamic.bean.HomeTopicBean t : ServiceLocator.get(RoomApi.class).roomList(uid(), key(), 9).blockingFirst().topics) {
            if (t.topicId == topicId) {
                return t.hasFollow;
            }
        }
        throw new AssertionError("no topic " + topicId);
    }

    @Test
    public void theDynamicHomeShowsTopicCardsWhoseFollowToggles() {
        as(PHONE);
        AppConfig.dynamicEnabled = true;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            waitFor("the topic category", () -> findText(root, "话题") != null);
            findText(root, "话题").performClick();
            waitFor("the topic cards", () -> findText(root, "今日抓娃娃") != null);
            View card = rowOf(findText(root, "今日抓娃娃"));
            TextView people = card.findViewById(R.id.home_people_num);
            // The count changes right on the click, before the server confirms: 128 becomes 129,
            // and the next click brings it back to 128. The follow state on the server is then
            // awaited separately.
            assertEquals("128人", people.getText().toString());

            card.findViewById(R.id.home_topic_btn).performClick();
            assertEquals("129人", people.getText().toString());
            waitFor("the follow on the server", () -> followed(1) == 1);
            card.findViewById(R.id.home_topic_btn).performClick();
            assertEquals("128人", people.getText().toString());
            waitFor("the unfollow on the server", () -> followed(1) == 0);

            // The lobby's ranking opens a screen of its own: the main screen keeps its tab pages.
            List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
            ((GameFragment) tabs.get(0)).binding.homeTabRank.performClick();
            assertNotNull(nextStarted(main, CommonActivity.class));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // After the looper runs, the fragment list must be unchanged, so opening the ranking
            // added no page to the main screen.
            assertEquals(tabs, main.getSupportFragmentManager().getFragments());
        } finally {
            AppConfig.dynamicEnabled = false;
        }
    }

    /** A category page that showed machines in two columns lists topics, when reused for them, in one. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aMachinePageReusedForTheTopicsListsThemInOneColumn() {
        as(PHONE);
        AppConfig.dynamicEnabled = true;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the topic category", () -> findText(main.getWindow().getDecorView(), "话题") != null);
            GameFragment lobby = (GameFragment) main.getSupportFragmentManager().getFragments().get(0);
            // The pager's first child is the RecyclerView that holds its pages; binding its
            // adapter by hand reproduces a page being reused.
            RecyclerView pages = (RecyclerView) lobby.binding.gameTabPager.getChildAt(0);
            RecyclerView.Adapter adapter = pages.getAdapter();
            // One holder is bound first to position 0, a machine page laid out in a grid, and then
            // to the last position, the topic page. The list must then have left the grid layout.
            RecyclerView.ViewHolder page = adapter.createViewHolder(pages, 0);
            adapter.bindViewHolder(page, 0);
            adapter.bindViewHolder(page, adapter.getItemCount() - 1);
            RecyclerView list = page.itemView.findViewById(R.id.game_tab_list);
            assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        } finally {
            AppConfig.dynamicEnabled = false;
        }
    }

    private static Fragment pageShown(Intent intent) {
        // Builds the CommonActivity that the intent asks for and returns its first fragment, which
        // is the page it shows.
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
    }

    /** The lobby's shortcuts open the app's screens: recharge, sign-in, service, invite friends, messages, ranking, activities. */
    @Test
    public void shortcutsOpenTheirScreens() {
        HomeActivity home = lobby();
        GameFragment lobby = (GameFragment) home.getSupportFragmentManager().getFragments().get(0);
        lobby.binding.homeTabRecharge.performClick();
        assertNotNull(nextStarted(home, DailyRechargeActivity.class));
        lobby.binding.homeTabKefu.performClick();
        assertNotNull(nextStarted(home, FriendsActivity.class));
        lobby.binding.homeInvite.performClick();
        assertNotNull(nextStarted(home, InviteFriendActivity.class));
        lobby.binding.homeTabMsg.performClick();
        assertNotNull(nextStarted(home, SystemMsgActivity.class));
        lobby.binding.homeTabSign.performClick();
        // Sign-in opens a dialog instead of a screen, so the test waits until a SignInDialog is
        // the latest dialog and is showing.
        waitFor("the sign-in board", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // This home has no tabs: ranking and activities show in a screen of their own.
        lobby.binding.homeTabRank.performClick();
        assertTrue(pageShown(nextStarted(home, CommonActivity.class)) instanceof RankingFragment);
        lobby.binding.homeTabAct.performClick();
        assertTrue(pageShown(nextStarted(home, CommonActivity.class)) instanceof DailyActFragment);
    }

    /** A topic card of the dynamic home opens the topic's screen, listing that topic's posts only. */
    @Test
    public void topicCardOpensTheTopicsPosts() {
        as(PHONE);
        // Two posts under different topics are published through the form endpoint before the
        // screen opens, so the topic page has one post to show and one to leave out.
        post("api/dynamic/publish", "uid", uid(), "loginKey", key(), "content", "夹到第三个了", "topic", "今日抓娃娃", "topicId", 1);
        post("api/dynamic/publish", "uid", uid(), "loginKey", key(), "content", "我的娃娃墙", "topic", "晒娃娃", "topicId", 2);
        AppConfig.dynamicEnabled = true;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = main.getWindow().getDecorView();
            waitFor("the topic category", () -> findText(root, "话题") != null);
            findText(root, "话题").performClick();
            waitFor("the topic cards", () -> findText(root, "今日抓娃娃") != null);
            rowOf(findText(root, "今日抓娃娃")).performClick();
            // The row click starts the activity at once, so no wait is needed here.
            Intent started = nextStarted(main, DynamicTopicActivity.class);
            assertNotNull(started);

            View topic = Robolectric.buildActivity(DynamicTopicActivity.class, started).setup().get().getWindow().getDecorView();
            assertNotNull(findText(topic, "今日抓娃娃"));
            waitFor("the topic's posts", () -> findText(topic, "夹到第三个了") != null);
            // Checked after the topic's own post has appeared, so the list has loaded and the
            // other topic's post is truly absent.
            assertNull(findText(topic, "我的娃娃墙"));
        } finally {
            AppConfig.dynamicEnabled = false;
        }
    }
}
