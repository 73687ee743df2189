/*
 * Drives the claw-machine room end to end under Robolectric against StubServer. The server is
 * started once for the whole class, so its state carries from test to test. Each test signs in
 * with as and opens GameDollActivity from a MainActivity lobby through the intent the lobby
 * starts. It then acts on views and reads results back from the screen, the room's view model or
 * GameEndpoints. Tests that need time to pass install a TestScheduler as RxJava's computation
 * scheduler and step it by hand, and realTime removes that hook after every test.
 */
package com.module.game.doll;

import static com.module.common.SignedIn.FRIEND_PHONE;
import static com.module.common.SignedIn.PASSWORD;
import static com.module.common.SignedIn.find;
import static com.module.common.SignedIn.findText;
import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.machine;
import static com.module.common.SignedIn.nextStarted;
import static com.module.common.SignedIn.post;
import static com.module.common.SignedIn.uid;
import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.core.data.remote.api.ApiService;
import com.module.common.SignedIn;
import com.module.common.user.User;
import com.module.game.R;
import com.module.game.room.PlayModel;
import com.module.game.room.bean.EnterRoomBean;
import com.module.game.view.InputDialog;
import com.module.login.main.MainActivity;
import com.module.old.activity.dollpage.MyDollActivity;
import com.module.user.recharge.RechargeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.net.intercept.ServiceLocator;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** The core job of the app: from the lobby into a claw room, one paid round, its result. */
@RunWith(RobolectricTestRunner.class)
public class GameDollActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void realTime() {
        // Clears the hook set by the TestScheduler tests, so a later test's timers run on RxJava's
        // default computation scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** The room of a claw machine of the first category, opened from the lobby (which connects IM) as its card opens it. */
    private static GameDollActivity open(int busId) {
        // The lobby is built and set up first because the room is reached through an intent it
        // starts; launch gets it as the caller, as the lobby card would.
        Activity lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameDollActivity.launch(lobby, machine(1, busId));
        // nextStarted yields the intent launch just started from the lobby, so the room is built
        // with the same extras the real flow passes.
        GameDollActivity doll = Robolectric.buildActivity(GameDollActivity.class, nextStarted(lobby, GameDollActivity.class)).setup().get();
        TextView coin = doll.findViewById(R.id.coin_tv);
        // Returning only once the balance text is non-empty means the room has finished its first
        // load, so callers can tap controls straight away.
        waitFor("the balance", () -> coin.getText().length() > 0);
        return doll;
    }

    /** Taps item position of the shown menu (ReportDialog). */
    private static void tapMenuItem(int position) {
        // The menu is the first ListView found depth first in the latest dialog's window.
        ListView items = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The row view is made by the adapter itself, so the click carries the view a real tap
        // would; the position is also passed as the row id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** Whether a line of the chat list shows the text. */
    private static boolean chatHas(RecyclerView chat, String text) {
        return chatLines(chat, text) > 0;
    }

    /** How many lines of the chat list show the text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int chatLines(RecyclerView chat, String text) {
        // Raw types let this read any adapter the chat list holds.
        RecyclerView.Adapter adapter = chat.getAdapter();
        int lines = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder bound through the adapter, so lines are counted
            // whether or not the list is shown; three items with the text at positions 0 and 2
            // give 2.
            RecyclerView.ViewHolder line = adapter.createViewHolder(chat, adapter.getItemViewType(i));
            adapter.bindViewHolder(line, i);
            if (findText(line.itemView, text) != null) {
                lines++;
            }
        }
        return lines;
    }

    /**
     * Depth-first search for a TextView whose whole text equals text, the first match in child
     * order winning, or null; used to pick the confirm button by its exact label.
     */
    private static TextView exactText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = exactText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ListView under v, or null when there is none.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View v, int action) {
        // The event is dispatched straight to the view, and recycle returns it to MotionEvent's
        // pool once handled.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void fromLobbyPlayOnePaidRoundAndSeeItsResult() {
        // The machine's draw is made a sure catch: the result reaches the room through the IM push.
        GameEndpoints.catchPercent = 100;
        // Signs in with the main account before the lobby loads, so the lobby and the room both
        // act for this user.
        as(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The card of machine 101 (the pager may hold other categories' lists too).
        waitFor("the first category's machines", () -> findText(root, "101号机") != null);
        // rowOf turns the machine's name label into its card, and clicking the card starts the
        // room.
        SignedIn.rowOf(findText(root, "101号机")).performClick();

        Intent[] room = new Intent[1];
        // The one-slot array lets the lambda keep the intent once found; after that the ||
        // short-circuits, so nextStarted is not asked again on later polls.
        waitFor("the room screen", () -> room[0] != null || (room[0] = nextStarted(main, GameDollActivity.class)) != null);
        GameDollActivity doll = Robolectric.buildActivity(GameDollActivity.class, room[0]).setup().get();
        TextView coin = doll.findViewById(R.id.coin_tv);
        // Waits for a balance that is non-empty and not 0 before reading it as the starting
        // amount.
        waitFor("the balance", () -> coin.getText().length() > 0 && !coin.getText().toString().equals("0"));
        int before = Integer.parseInt(coin.getText().toString());

        // Starting the round shows the controls and then changes the balance; both are waited for.
        doll.findViewById(R.id.begin_btn).performClick();
        waitFor("the controls", () -> doll.findViewById(R.id.doll_ctl_layout).getVisibility() == View.VISIBLE);
        waitFor("the new balance", () -> !coin.getText().toString().equals(String.valueOf(before)));
        // One round costs 10 coins here: a starting balance of 200 must read 190.
        assertEquals(before - 10, Integer.parseInt(coin.getText().toString()));

        View left = doll.findViewById(R.id.doll_opt_left);
        // A press and release on the left control, then go, ends the round; the catch percent set
        // above decides the result.
        touch(left, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_UP);
        doll.findViewById(R.id.doll_opt_go).performClick();

        waitFor("the result dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        TextView title = result.findViewById(androidx.appcompat.R.id.alertTitle);
        assertNotNull(title);
        assertEquals("恭喜抓中啦！", title.getText().toString());
        // After the result the controls hide again, and the server holds one won doll for this
        // user.
        assertEquals(View.GONE, doll.findViewById(R.id.doll_ctl_layout).getVisibility());
        assertEquals(1, GameEndpoints.wonDolls(uid()).size());
    }

    @Test
    public void watchersAndChatThroughTheInputDialog() {
        as(PHONE);
        // The second account logs in through ApiService, and blockingFirst waits for the reply so
        // its uid and login key can be used below.
        User friend = ServiceLocator.get(ApiService.class).login(FRIEND_PHONE, PASSWORD, "").blockingFirst().user;
        // The friend enters room 103 before this user opens it, so the room already has a watcher.
        post("api/phone/room/enter", "uid", friend.getUid(), "loginKey", friend.getLoginKey(), "busId", 103, "param", 88);
        GameDollActivity doll = open(103);
        TextView count = doll.findViewById(R.id.online_user_count);
        // The watchers are asked for while the room is being entered: the friend, and maybe this user.
        waitFor("the watchers", () -> count.getText().toString().matches("[12]人围观"));
        // The count's first character is a digit, so subtracting '0' gives the watcher count: a
        // text starting with 2 needs two avatar views in online_user_img.
        assertEquals(count.getText().charAt(0) - '0', ((ViewGroup) doll.findViewById(R.id.online_user_img)).getChildCount());

        doll.findViewById(R.id.chat_img).performClick();
        // Idling the main looper runs the pending fragment transaction, so the input dialog exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ((InputDialog) doll.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        ((EditText) input.findViewById(R.id.message_et)).setText("这台好抓吗");
        // Sending must both add the line to the chat and close the input dialog, checked below.
        input.findViewById(R.id.btn_send_msg).performClick();
        RecyclerView chat = doll.findViewById(R.id.chat_list);
        // The list is hidden again by each status refresh: its lines are read from its adapter.
        waitFor("the own line in the chat list", () -> chatHas(chat, "玩家" + uid() + ": 这台好抓吗"));
        assertFalse(input.isShowing());

        // The friend posts to the same room through the chat endpoint, and the line must reach
        // this user's list under the sender name expected below.
        post("api/phone/room/chat/send", "uid", friend.getUid(), "loginKey", friend.getLoginKey(), "busId", 103, "content", "很好抓");
        waitFor("the other watcher's line", () -> chatHas(chat, "客服: 很好抓"));
    }

    /** The repair menu's one item sends a repair request for the room. */
    @Test
    public void repairReachesTheServer() {
        as(PHONE);
        GameDollActivity doll = open(101);
        // The server's repair count for 101 outlives each test, so the check compares against the
        // count read before the tap.
        int repairs = GameEndpoints.repairs(101);
        doll.findViewById(R.id.repair_img).performClick();
        // Position 0 is the menu's only item.
        tapMenuItem(0);
        waitFor("the repair request", () -> GameEndpoints.repairs(101) == repairs + 1);
        // The menu closes itself once the request is sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backWhilePlayingAsksFirstAndShortcutsOpenRechargeAndMyDolls() {
        as(PHONE);
        GameDollActivity doll = open(102);
        // Both shortcuts start other screens without leaving the room; nextStarted checks each
        // started intent in turn.
        doll.findViewById(R.id.doll_btn_recharge).performClick();
        assertNotNull(nextStarted(doll, RechargeActivity.class));
        doll.findViewById(R.id.doll_package).performClick();
        assertNotNull(nextStarted(doll, MyDollActivity.class));

        doll.findViewById(R.id.begin_btn).performClick();
        waitFor("the controls", () -> doll.findViewById(R.id.doll_ctl_layout).getVisibility() == View.VISIBLE);
        // During a round, back opens a confirm dialog instead of finishing the room.
        doll.onBackPressed();
        assertFalse(doll.isFinishing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "您正在抓娃娃,确定要退出房间吗?"));
        // Tapping the button whose text is exactly the shared sure label confirms the exit, after
        // which the room finishes.
        exactText(confirm.getWindow().getDecorView(), doll.getString(com.module.common.R.string.sure)).performClick();
        assertTrue(doll.isFinishing());
    }

    /** The machine's notice is one line of the chat, however often the room info is refreshed. */
    @Test
    public void theRoomNoticeShowsOnceInTheChat() {
        // The TestScheduler replaces RxJava's computation scheduler, so the room's timers move
        // only when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        as(PHONE);
        GameDollActivity doll = open(103);
        RecyclerView chat = doll.findViewById(R.id.chat_list);
        waitFor("the notice in the chat", () -> chatHas(chat, "欢迎来到103号机"));
        // The view model is fetched through the room's own ViewModelProvider, so its entered-room
        // data can be compared by identity.
        PlayModel room = new ViewModelProvider(doll).get(PlayModel.class);
        EnterRoomBean entered = room.getEnterRoom();
        // Ten seconds on the test clock bring a room info refresh, which a new EnterRoomBean
        // object marks.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor("the refreshed room info", () -> room.getEnterRoom() != entered);
        // Exactly one line carries the notice after the refresh, so it was not added again.
        assertEquals(1, chatLines(chat, "欢迎来到103号机"));
    }

    @Test
    public void anIdleWatcherLeavesAfterTwoMinutes() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        as(PHONE);
        GameDollActivity doll = open(101);
        // After 110 idle seconds of a 120-second limit the countdown shows the remaining 10 s;
        // idling the looper lets the posted text update run.
        clock.advanceTimeBy(110, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        TextView left = doll.findViewById(R.id.time_count_down_tx);
        assertEquals("10s", left.getText().toString());
        assertFalse(doll.isFinishing());
        // Ten more seconds reach 120 and the room finishes itself.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doll.isFinishing());
    }
}
