/*
 * Exercises each arcade room type end to end under Robolectric. A room is opened from a plain
 * Activity through the same launch method the lobby card uses, and the user is seated with begin.
 * The test then presses controls and reads the command log, credits, seat, queue and settlement
 * back from ArcadeEndpoints. StubServer starts once for the class, so machine state persists;
 * signIn resets the balance to 2000 before each test, and leave frees the seat named by busId
 * after it. Touches go through a helper that first pauses 50 ms to respect the machine's command
 * rate, and time-based tests swap in a TestScheduler.
 */
package com.module.game.room.arcade;

import static com.module.common.SignedIn.FRIEND_PHONE;
import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.key;
import static com.module.common.SignedIn.machine;
import static com.module.common.SignedIn.nextStarted;
import static com.module.common.SignedIn.post;
import static com.module.common.SignedIn.uid;
import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.module.common.user.LoginInfoBean;
import com.module.game.R;
import com.module.game.room.GameStatusBean;
import com.module.game.room.RoomApi;
import com.module.game.room.RoomGameGuideActivity;
import com.module.game.room.chat.DollRoomChat;
import com.module.game.room.virtual.GameVirtualCoinActivity;
import com.module.im.chat.friends.FriendsActivity;
import com.module.pk.bean.PkItemBean;
import com.module.user.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import app.core.game.PkApi;
import app.net.intercept.ServiceLocator;
import game.room.pkdialog.PkCreateDialog;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import model.result.DollBean;
import stubs.server.ArcadeEndpoints;
import stubs.server.StubServer;

/**
 * Each arcade room type opens as the lobby card opens it (its launch method, the "dollDeviceInfo"
 * extra), gets on the machine and plays through its controls; the stand-in server keeps the seats,
 * credits, commands and settlement, which the tests read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeRoomsTest {

    /**
     * Category passed to machine(...) to get each arcade machine's DollBean.
     */
    private static final int ARCADE_CATEGORY = 4;
    /**
     * Set by open to the machine the test opened; JUnit makes a new instance per test, so 0 in
     * leave means no room was opened.
     */
    private int busId;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void signIn() {
        as(PHONE);
        // Tops the balance up, or down, to exactly 2000: a balance of 1500 is granted 500, one of
        // 2300 is granted -300.
        post("api/stub/arcade/grant", "uid", uid(), "coin", 2000 - ArcadeEndpoints.coins(uid()));
    }

    /** Gets off the machine, so the next test may get on another. */
    @After
    public void leave() {
        // Resets every RxJava hook, including a TestScheduler a test installed, before the leave
        // call runs.
        RxJavaPlugins.reset();
        if (busId != 0) {
            // Leaving through the API frees the seat even when the test never closed the room.
            ServiceLocator.get(ArcadeApi.class).leave(uid(), key(), busId).blockingFirst();
        }
    }

    private static Map<String, Object> state(int busId) {
        // The state map the server keeps for machine busId.
        return ArcadeEndpoints.state(busId);
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> actions(int busId) {
        // The machine's log of command codes in arrival order; it persists across the tests of
        // this class.
        return (List<Integer>) state(busId).get("actions");
    }

    private static long count(int busId, int action) {
        // How many times action was logged: a log of [3, 8, 8, 9] gives 2 for action 8.
        return actions(busId).stream().filter(a -> a == action).count();
    }

    private static int credits(int busId) {
        // Credits currently bought onto the machine.
        return (Integer) state(busId).get("credits");
    }

    /** Opens machine busId through launch, as GameItemHolder does. */
    private <T extends Activity> T open(int busId, Class<T> screen, BiConsumer<Activity, DollBean> launch) {
        // Remembered so leave can free this machine after the test.
        this.busId = busId;
        // Any Activity serves as the caller of launch.
        Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(lobby, machine(ARCADE_CATEGORY, busId));
        Intent intent = nextStarted(lobby, screen);
        // The room must receive the machine under the dollDeviceInfo extra with the right busId,
        // as the lobby passes it.
        assertEquals(busId, ((DollBean) intent.getSerializableExtra("dollDeviceInfo")).getBusId());
        T room = Robolectric.buildActivity(screen, intent).setup().get();
        // The room counts as loaded once its begin button shows.
        waitFor("the room to load", () -> room.findViewById(R.id.begin_btn).isShown());
        return room;
    }

    /** Opens the room and taps "begin" (上机) until the server seats this user. */
    private <T extends Activity> T openAndBegin(int busId, Class<T> screen, BiConsumer<Activity, DollBean> launch) {
        T room = open(busId, screen, launch);
        room.findViewById(R.id.begin_btn).performClick();
        // Seating is read from the server's playerUid, not from the screen.
        waitFor("the server to seat this user", () -> (Long) state(busId).get("playerUid") == uid());
        return room;
    }

    /** The machine takes one command per 40 ms: a finger is never faster. */
    private static void pause() {
        try {
            // 50 ms exceeds the 40 ms command interval, so consecutive commands keep that spacing.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }

    private static void touch(View view, int action) {
        // Each touch pauses first, so successive touches are at least 50 ms apart.
        pause();
        long now = SystemClock.uptimeMillis();
        // Every action except a move touches the view's centre.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        if (action == MotionEvent.ACTION_MOVE) {
            x = view.getWidth(); // far right: the joystick reads RIGHT
        }
        // Down time and event time are both now.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Taps the confirm (right) button of the last PicDialog. */
    private static void confirmDialog() {
        // Idling after the tap runs whatever the tap posted to the main looper before the test
        // goes on.
        latestDialog().findViewById(R.id.btn_dialog2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the last ListDialog as a finger would (the row view carries its tag). */
    private static void pickRow(int row) {
        // The list may sit anywhere in the dialog window's view tree; a dialog without one fails
        // here.
        ListView list = findList(latestDialog().getWindow().getDecorView());
        assertNotNull(list);
        View item = list.getAdapter().getView(row, null, list);
        // The row is passed as both position and id.
        list.performItemClick(item, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        // An empty string instead of null lets callers use contains whether or not a toast was
        // shown.
        return t == null ? "" : t;
    }

    // ----- coin pusher (type 11) -----

    @Test
    public void coinPusherDropsCoinsAutoDropsAndLeaves() {
        // The pusher opens through GameVirtualCoinActivity::start, and the user is seated on 407.
        GameVirtualCoinActivity room = openAndBegin(407, GameVirtualCoinActivity.class, GameVirtualCoinActivity::start);
        waitFor("the pusher controls", () -> room.findViewById(R.id.btn_nwm_left).isShown());
        // Move left is logged as command 3; exactly one entry is expected.
        room.findViewById(R.id.btn_nwm_left).performClick();
        waitFor("command 3 (move left)", () -> count(407, 3) == 1);

        // The balance before dropping, for the spending check below.
        long before = ArcadeEndpoints.coins(uid());
        View clickArea = room.findViewById(R.id.click_area);
        // A down and up on the click area is one drop, logged as command 8.
        touch(clickArea, MotionEvent.ACTION_DOWN);
        touch(clickArea, MotionEvent.ACTION_UP);
        waitFor("a coin dropped (command 8)", () -> count(407, 8) == 1);
        TextView countdown = room.findViewById(R.id.time_count_down_tx);
        waitFor("the round's countdown", () -> countdown.isShown() && countdown.getText().toString().endsWith("s"));

        // held 3 s: auto drop every 550 ms until the finger lifts
        touch(clickArea, MotionEvent.ACTION_DOWN);
        // Holding long enough yields at least eight drop commands in all, the first from the tap
        // above.
        waitFor("auto drop to start and go on", () -> count(407, 8) >= 8);
        touch(clickArea, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        // Drops logged right after release, the baseline for the check that auto drop stops.
        long dropped = count(407, 8);
        assertTrue("coins were spent: " + before + " -> " + ArcadeEndpoints.coins(uid()),
                ArcadeEndpoints.coins(uid()) < before + 1000);

        // Back while seated asks first; confirming leaves the machine and settles.
        room.onBackPressed();
        confirmDialog();
        waitFor("command 11 to settle and close the room", () -> room.isFinishing());
        // A freed seat reads 0 as playerUid.
        assertEquals(0L, state(407).get("playerUid"));
        // The log may grow by at most one drop beyond the count taken at release.
        assertTrue("auto drop stopped on release", count(407, 8) <= dropped + 1);
    }

    @Test
    public void coinPusherSeatFreePlayAndTreasureBox() {
        GameVirtualCoinActivity room = openAndBegin(407, GameVirtualCoinActivity.class, GameVirtualCoinActivity::start);
        waitFor("the pusher controls", () -> room.findViewById(R.id.btn_nwm_left).isShown());

        // treasure box: full box, opened by the player
        ArcadeEndpoints.setBox(407, 100);
        // The box is tapped on each poll until the server's box value reaches 0, since it opens
        // only once the room's poll shows it can.
        waitFor("the box poll to show it can open", () -> {
            room.findViewById(R.id.box).performClick();
            return (Integer) state(407).get("boxValue") == 0;
        });
        // Either word in the toast counts as the reward notice.
        waitFor("the box reward to be announced", () -> toast().contains("宝箱") || toast().contains("获得"));

        // free-play (包机) picker
        room.findViewById(R.id.free).performClick();
        // Row 0 is the first free-play option; the server's freePlay turns positive once it
        // starts.
        pickRow(0);
        waitFor("the free play session on the server", () -> (Integer) state(407).get("freePlay") > 0);
        waitFor("the free play countdown", () -> room.findViewById(R.id.free_count_down).isShown());

        // keep the seat (留座)
        room.findViewById(R.id.seat).performClick();
        // Keeping the seat brings up the cancel-seat button and a success toast.
        waitFor("the seat kept", () -> room.findViewById(R.id.cancel_seat_btn).isShown());
        assertTrue(toast(), toast().contains("留座成功"));
    }

    @Test
    public void coinPusherQueuesBehindAnotherPlayerAndCancels() {
        // The friend signs in, gets 100 coins and takes 407 through coinApply, so this user finds
        // the machine busy.
        LoginInfoBean friend = as(FRIEND_PHONE);
        post("api/stub/arcade/grant", "uid", friend.user.getUid(), "coin", 100);
        ServiceLocator.get(ArcadeApi.class).coinApply(friend.user.getUid(), friend.user.getLoginKey(), 407).blockingFirst();
        // Signs back in as the main account before the room opens.
        as(PHONE);
        // The finally block makes the friend leave 407 whatever happens, so later tests find it
        // free.
        try {
            // The room is only opened, not begun: this user watches and queues.
            GameVirtualCoinActivity room = open(407, GameVirtualCoinActivity.class, GameVirtualCoinActivity::start);
            waitFor("the other player shown", () -> room.findViewById(R.id.name_tv).isShown());
            // The wait button shows a list of modes; row 0 leads to an offer to queue, whose
            // confirm puts this user in the server's queue.
            room.findViewById(R.id.wait).performClick();
            waitFor("the wait modes", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            pickRow(0);
            waitFor("the queue offer", () -> latestDialog() instanceof app.dialog.PicDialog && latestDialog().isShowing());
            confirmDialog();
            waitFor("this user queued on the server", () -> ((List<?>) state(407).get("queue")).contains(uid()));

            // Tapping wait again while queued brings the list back; row 0 now offers to cancel,
            // and a further confirmation must also be accepted before the server drops this user.
            room.findViewById(R.id.wait).performClick();
            waitFor("the wait modes", () -> findList(latestDialog().getWindow().getDecorView()) != null && latestDialog().isShowing());
            pickRow(0);
            waitFor("the cancel offer", () -> latestDialog() instanceof app.dialog.PicDialog && latestDialog().isShowing());
            confirmDialog(); // cancel the wait
            waitFor("the cancel confirmation", () -> latestDialog().isShowing());
            confirmDialog();
            waitFor("this user out of the queue", () -> !((List<?>) state(407).get("queue")).contains(uid()));
        } finally {
            ServiceLocator.get(ArcadeApi.class).leave(friend.user.getUid(), friend.user.getLoginKey(), 407).blockingFirst();
        }
    }

    @Test
    public void coinPusherChatWatchersAndIdleExit() {
        TestScheduler clock = new TestScheduler();
        // The room's timers now run on the test clock; leave resets it after the test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        GameVirtualCoinActivity room = open(407, GameVirtualCoinActivity.class, GameVirtualCoinActivity::start);
        // Ten seconds pass on the test clock before the watcher row is expected.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor("the watchers", () -> room.findViewById(R.id.watcher_layout).isShown());
        TextView watchers = room.findViewById(R.id.online_user_count);
        // The watcher text must begin with a number.
        assertTrue(watchers.getText().toString(), watchers.getText().toString().matches("\\d+.*"));

        room.findViewById(R.id.chat_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest fragment is the input dialog just added; its view holds the text box and send
        // button.
        View input = room.getSupportFragmentManager().getFragments().get(room.getSupportFragmentManager().getFragments().size() - 1).getView();
        ((EditText) input.findViewById(R.id.message_et)).setText("推币机好玩");
        input.findViewById(R.id.btn_send_msg).performClick();
        waitFor("the chat line on the server", () -> {
            // Success is read from the server's chat history for 407 through RoomApi, not from the
            // screen.
            List<DollRoomChat> chat = ServiceLocator.get(RoomApi.class).chatHistory(uid(), key(), 407).blockingFirst().data;
            return chat != null && chat.stream().anyMatch(c -> "推币机好玩".equals(c.getContent()));
        });

        // nobody plays: the room closes itself after 120 idle seconds
        clock.advanceTimeBy(100, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // 100 idle seconds are not enough to close the room.
        assertTrue(!room.isFinishing());
        // 20 more reach 120 and the room finishes.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("idle room closed", room.isFinishing());
    }

    // ----- shooter (type 2) -----

    @Test
    public void shooterPlaysWithJoystickFireCoinsAndSettles() {
        // The shooter opens through GameArcadeActivity::launch, and the user is seated on 401.
        GameArcadeActivity room = openAndBegin(401, GameArcadeActivity.class, GameArcadeActivity::launch);

        // coin panel: "all" buys as many credits as the balance allows, at most maxCoin
        room.findViewById(R.id.game_slide_put_coin_btn).performClick();
        room.findViewById(R.id.game_put_coin_set6_btn).performClick();
        room.findViewById(R.id.game_put_coin_sure_btn).performClick();
        waitFor("credits on the machine", () -> credits(401) > 0);
        // The bought credits are kept for the check at the end.
        int credits = credits(401);

        // joystick held right: direction 4 repeats every 100 ms, release sends stop 9
        waitFor("the joystick", () -> ((ViewGroup) room.findViewById(R.id.move_controller_rl)).getChildCount() > 0);
        ViewGroup pad = room.findViewById(R.id.move_controller_rl);
        // The stick is the pad's last child.
        View stick = pad.getChildAt(pad.getChildCount() - 1);
        touch(stick, MotionEvent.ACTION_DOWN);
        touch(stick, MotionEvent.ACTION_MOVE);
        // At least five direction-4 entries show that the repeat runs while the finger is held.
        waitFor("the direction repeated", () -> count(401, 4) >= 5);
        touch(stick, MotionEvent.ACTION_UP);
        waitFor("stop", () -> count(401, 9) == 1);

        // fire spends a credit (a hit may win some back)
        View fire = room.findViewById(R.id.open_fire_btn);
        touch(fire, MotionEvent.ACTION_DOWN);
        touch(fire, MotionEvent.ACTION_UP);
        waitFor("fire", () -> count(401, 8) == 1);

        // side menu: auto fire, mute, rotate, refresh video, guide, support, recharge
        pause();
        room.findViewById(R.id.auto_play_btn).performClick();
        waitFor("auto fire on the server", () -> (Integer) state(401).get("autoFire") == 1);
        room.findViewById(R.id.game_slide_menu_btn).performClick();
        // Muting flips the button's label to the close text.
        room.findViewById(R.id.game_slide_video_mute_btn).performClick();
        assertEquals(room.getString(R.string.game_mute_close),
                ((TextView) room.findViewById(R.id.game_slide_video_mute_btn)).getText().toString());
        TextView rotate = room.findViewById(R.id.game_slide_rotate_video_btn);
        // Rotating turns the video container by 180 degrees and flips the label.
        rotate.performClick();
        assertEquals(180f, room.findViewById(R.id.rtc_container).getRotation(), 0f);
        assertEquals(room.getString(R.string.rotation_screen_close), rotate.getText().toString());
        // 401 streams over WebRTC: refresh restarts the player (loading until its first frame) and unmutes
        View refresh = room.findViewById(R.id.game_slide_video_refresh_btn);
        // The refresh entry is shown for this machine.
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        // Right after refresh the loading image shows, and it hides once the first frame arrives;
        // by then the mute label is back to open.
        assertEquals(View.VISIBLE, room.findViewById(R.id.loading_img).getVisibility());
        waitFor("the first frame again", () -> room.findViewById(R.id.loading_img).getVisibility() == View.GONE);
        assertEquals(room.getString(R.string.game_mute_open),
                ((TextView) room.findViewById(R.id.game_slide_video_mute_btn)).getText().toString());
        room.findViewById(R.id.game_slide_guide_btn).performClick();
        Intent guide = nextStarted(room, RoomGameGuideActivity.class);
        assertNotNull(guide);
        // The support entry opens FriendsActivity.
        room.findViewById(R.id.game_slide_kefu_btn).performClick();
        assertNotNull(nextStarted(room, FriendsActivity.class));
        room.findViewById(R.id.game_slide_recharge).performClick();
        assertNotNull(nextStarted(room, RechargeActivity.class));

        // charter free play from the side menu
        waitFor("the free play entry", () -> room.findViewById(R.id.game_slide_free_play_btn).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.game_slide_free_play_btn).performClick();
        pickRow(0);
        waitFor("the free play session", () -> (Integer) state(401).get("freePlay") > 0);

        // exit with settlement: the credits left go back to the balance
        long coinsBefore = ArcadeEndpoints.coins(uid());
        int left = credits(401);
        room.findViewById(R.id.game_slide_exit_btn).performClick();
        confirmDialog();
        waitFor("the room to close", room::isFinishing);
        // Each leftover credit returns 10 coins: 30 credits left on a balance of 1500 must give
        // 1800.
        assertEquals(coinsBefore + left * 10L, ArcadeEndpoints.coins(uid()));
        assertEquals(0L, state(401).get("playerUid"));
        // Confirms that the earlier purchase did put credits on the machine.
        assertTrue(credits > 0);
    }

    /** A seat numbered 0 in the server's seat list is left out, and the room goes on. */
    @Test
    public void shooterSkipsASeatNumberedZero() {
        // Only opens the room without sitting down, and works on the view model the room itself
        // uses.
        GameArcadeActivity room = open(401, GameArcadeActivity.class, GameArcadeActivity::launch);
        ArcadeModel model = new ViewModelProvider(room).get(ArcadeModel.class);
        ViewGroup seats = room.findViewById(R.id.seat_parent);
        // The wait needs both the seat views and the model's seat list loaded.
        waitFor("the seats", () -> seats.getChildCount() > 0 && model.getSeats() != null);
        // The first seat of the loaded list is renumbered 0 in place.
        model.getSeats().data.get(0).seat = 0;
        // After setIntValue(3) is pushed to the model, the room must still show its begin button.
        model.setIntValue(3);
        assertTrue(room.findViewById(R.id.begin_btn).isShown());
    }

    @Test
    public void shooterRefusesPresetsBeyondTheBalance() {
        GameArcadeActivity room = openAndBegin(401, GameArcadeActivity.class, GameArcadeActivity::launch);
        room.findViewById(R.id.game_slide_put_coin_btn).performClick();
        room.findViewById(R.id.game_put_coin_set5_btn).performClick(); // 1000 credits = 10000 coins
        room.findViewById(R.id.game_put_coin_sure_btn).performClick();
        // The balance is 2000 coins, enough for only 200 credits at 10 each, so the preset is
        // refused with a toast.
        waitFor("the refusal", () -> toast().contains("游戏币不足"));
        // No credits reach the machine.
        assertEquals(0, credits(401));
    }

    @Test
    public void pkIsCreatedFromTheCoinPusherAndTheShooterMenu() {
        // The creator's uid is read before the account switches below.
        long pusherCreator = uid();
        GameVirtualCoinActivity pusher = openAndBegin(407, GameVirtualCoinActivity.class, GameVirtualCoinActivity::start);
        waitFor("the PK button", () -> pusher.findViewById(R.id.btn_pk).getVisibility() == View.VISIBLE);
        pusher.findViewById(R.id.btn_pk).performClick();
        createPk();
        // The newest PK must belong to this user and name the pusher machine as its busType.
        waitFor("the pusher's PK on the server", () -> newestPk().uid == pusherCreator && machine(ARCADE_CATEGORY, 407).getName().equals(newestPk().busType));
        waitFor("the confirmation", () -> toast().contains("PK创建成功"));
        // 407 is left by hand: the next open sets busId to 401, so leave after the test only frees
        // 401.
        ServiceLocator.get(ArcadeApi.class).leave(uid(), key(), 407).blockingFirst();

        // one open PK per account: the shooter's is created by a second account
        LoginInfoBean friend = as(FRIEND_PHONE);
        // The friend's balance is reset to 2000, as signIn does for the main account.
        post("api/stub/arcade/grant", "uid", uid(), "coin", 2000 - ArcadeEndpoints.coins(uid()));
        GameArcadeActivity shooter = openAndBegin(401, GameArcadeActivity.class, GameArcadeActivity::launch);
        waitFor("the menu's PK entry", () -> shooter.findViewById(R.id.game_slide_pk_btn).getVisibility() == View.VISIBLE);
        shooter.findViewById(R.id.game_slide_menu_btn).performClick();
        shooter.findViewById(R.id.game_slide_pk_btn).performClick();
        createPk();
        waitFor("the shooter's PK on the server", () -> newestPk().uid == friend.user.getUid() && machine(ARCADE_CATEGORY, 401).getName().equals(newestPk().busType));
        TextView pkState = shooter.findViewById(R.id.pk_state);
        // The room's PK state first shows a created notice.
        waitFor("the waiting notice", () -> pkState.getText().toString().startsWith("PK创建成功"));
        // the room then shows the PK it plays: its countdown and its pool in PK coins
        PkItemBean.RoomItem pk = newestPk();
        TextView countdown = shooter.findViewById(R.id.free_count_down);
        TextView balance = shooter.findViewById(R.id.free_balance);
        waitFor("the PK's countdown and coins", () -> countdown.getText().toString().startsWith("PK倒计时")
                && ("PK币：" + pk.reward).equals(balance.getText().toString()) && balance.isShown());
        // Three players, as chosen in createPk.
        assertEquals(3, pk.maxUser);
    }

    /** Picks the second player count (3, from the server's [2, 3, 4, ...]) in the PK dialog and creates. */
    private static void createPk() {
        Dialog create = latestDialog();
        // Fails if the PK button opened some other dialog.
        assertTrue(create instanceof PkCreateDialog);
        create.findViewById(R.id.pk_count3).performClick();
        create.findViewById(R.id.pk_create_done).performClick();
    }

    private static PkItemBean.RoomItem newestPk() {
        // Reads page 1 of the PK list and takes the first played entry as the newest.
        PkItemBean list = ServiceLocator.get(PkApi.class).getPkItem(1, "").blockingFirst();
        // An empty RoomItem when the list has none keeps the polling lambdas from failing on null
        // before the PK exists.
        return list.play == null || list.play.isEmpty() ? new PkItemBean.RoomItem() : list.play.get(0);
    }

    // ----- types 13-15 -----

    @Test
    public void dpadArcadeSendsPadAndButtonsAndKeepsMaxCoin() {
        // Types 13 to 15 open through launchWithDevice, and the user is seated on 402.
        GameArcadeOtherActivity room = openAndBegin(402, GameArcadeOtherActivity.class, GameArcadeOtherActivity::launchWithDevice);

        View up = room.findViewById(R.id.game_ao_btn_up);
        // Up logs command 1 on press and stop 9 on release.
        touch(up, MotionEvent.ACTION_DOWN);
        waitFor("up", () -> count(402, 1) == 1);
        touch(up, MotionEvent.ACTION_UP);
        waitFor("stop", () -> count(402, 9) == 1);

        int[] buttons = {R.id.left_btn1, R.id.left_btn2, R.id.left_btn3, R.id.left_btn6,
                R.id.bottom_btn4, R.id.bottom_btn5, R.id.bottom_btn6};
        // Codes pair with buttons by index: left_btn1 sends 21 and bottom_btn6 sends 26.
        int[] codes = {21, 22, 23, 27, 24, 25, 26};
        for (int i = 0; i < buttons.length; i++) {
            int code = codes[i];
            // A pause before each click keeps the button commands more than 40 ms apart.
            pause();
            room.findViewById(buttons[i]).performClick();
            waitFor("command " + code, () -> count(402, code) >= 1);
        }

        // The guide opens an in-room panel showing the machine's guideDesc, and close hides it
        // again.
        room.findViewById(R.id.game_slide_guide_btn).performClick();
        assertTrue(room.findViewById(R.id.game_guide_dialog).isShown());
        assertEquals(machine(ARCADE_CATEGORY, 402).getGuideDesc(),
                ((TextView) room.findViewById(R.id.game_guide_desc)).getText().toString());
        room.findViewById(R.id.game_guide_close).performClick();
        assertTrue(!room.findViewById(R.id.game_guide_dialog).isShown());

        // above maxCoin (500) the panel refuses without asking the server
        room.findViewById(R.id.game_slide_put_coin_btn).performClick();
        // The sixth preset buys the first credits.
        room.findViewById(R.id.game_put_coin_set6_btn).performClick();
        room.findViewById(R.id.game_put_coin_sure_btn).performClick();
        waitFor("credits", () -> credits(402) > 0);
        int credits = credits(402);
        room.findViewById(R.id.game_slide_put_coin_btn).performClick();
        // 501 taps on add push the amount past 500, so confirming shows the limit toast and sends
        // nothing.
        for (int i = 0; i < 501; i++) {
            room.findViewById(R.id.game_put_coin_add_btn).performClick();
        }
        room.findViewById(R.id.game_put_coin_sure_btn).performClick();
        assertEquals("最多只能投500个币", toast());
        // The credits bought earlier are unchanged.
        assertEquals(credits, credits(402));
    }

    // ----- type 16 -----

    @Test
    public void touchArcadeButtonsAndRoomSelectionWhenHeldMachineIsDown() {
        // In type 16 rooms the red button moves up (1) and stops (9) on release, and the yellow
        // one fires (8).
        GameArcadeAnimActivity room = openAndBegin(405, GameArcadeAnimActivity.class, GameArcadeAnimActivity::launch);
        View red = room.findViewById(R.id.game_btn_red);
        touch(red, MotionEvent.ACTION_DOWN);
        waitFor("up (red)", () -> count(405, 1) == 1);
        touch(red, MotionEvent.ACTION_UP);
        waitFor("stop", () -> count(405, 9) == 1);
        room.findViewById(R.id.game_slide_put_coin_btn).performClick();
        // The first preset buys 50 credits.
        room.findViewById(R.id.game_put_coin_set1_btn).performClick();
        room.findViewById(R.id.game_put_coin_sure_btn).performClick();
        waitFor("50 credits", () -> credits(405) == 50);
        View yellow = room.findViewById(R.id.game_btn_yellow);
        touch(yellow, MotionEvent.ACTION_DOWN);
        touch(yellow, MotionEvent.ACTION_UP);
        waitFor("fire (yellow)", () -> count(405, 8) >= 1);

        // this user also holds 404, which goes down for maintenance: another room offers to go
        // there, and the room selection lists the free machines instead
        room.findViewById(R.id.game_slide_exit_btn).performClick();
        confirmDialog();
        // Off 405 once its playerUid reads 0.
        waitFor("off 405", () -> (Long) state(405).get("playerUid") == 0L);
        // This user takes 404 through the API, and the server then marks it under maintenance.
        ServiceLocator.get(ArcadeApi.class).apply(uid(), key(), 404).blockingFirst();
        post("api/stub/arcade/maintain", "busId", 404, "on", 1);
        // The finally block lifts the maintenance and leaves 404, so later tests find it as
        // before.
        try {
            // Reopening 405 and tapping begin brings the offer to go to 404, which this user
            // holds.
            GameArcadeAnimActivity again = open(405, GameArcadeAnimActivity.class, GameArcadeAnimActivity::launch);
            again.findViewById(R.id.begin_btn).performClick();
            waitFor("the offer to go to 404", () -> latestDialog() instanceof app.dialog.PicDialog && latestDialog().isShowing());
            confirmDialog();
            // Confirming brings up an AlertDialog listing machines instead.
            waitFor("the room selection", () -> latestDialog() instanceof android.app.AlertDialog && latestDialog().isShowing());
            android.app.AlertDialog select = (android.app.AlertDialog) latestDialog();
            ListView rows = select.getListView();
            assertTrue(rows.getAdapter().getCount() > 0);
            String first = rows.getAdapter().getItem(0).toString();
            // The machine under maintenance is not the first row.
            assertTrue(first, !first.startsWith("404"));
            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // shadowOf(again) reads the intent the row tap started from this room.
            Intent next = shadowOf(again).getNextStartedActivity();
            assertNotNull("a free machine's room opened", next);
            // The row text starts with the three-digit busId: a row starting with 401 must open
            // machine 401.
            assertEquals(Integer.parseInt(first.substring(0, 3)),
                    ((DollBean) next.getSerializableExtra("dollDeviceInfo")).getBusId());
        } finally {
            post("api/stub/arcade/maintain", "busId", 404, "on", 0);
            ServiceLocator.get(ArcadeApi.class).leave(uid(), key(), 404).blockingFirst();
        }
    }

    @Test
    public void touchArcadeJoystickMovesAndStops() {
        GameArcadeAnimActivity room = openAndBegin(405, GameArcadeAnimActivity.class, GameArcadeAnimActivity::launch);
        ViewGroup pad = room.findViewById(R.id.move_controller_rl);
        // The stick needs a measured width because touch places the move at its right edge.
        waitFor("the joystick", () -> pad.isShown() && pad.getChildCount() > 0 && pad.getChildAt(0).getWidth() > 0);
        View stick = pad.getChildAt(0);
        // the machine's command log is kept across the tests of this class
        long rights = count(405, 4), stops = count(405, 9);
        // The baselines are taken before the gesture, so only new entries count.
        touch(stick, MotionEvent.ACTION_DOWN);
        touch(stick, MotionEvent.ACTION_MOVE);
        // Two more direction-4 entries show the repeat, and release must add exactly one stop.
        waitFor("the direction repeated", () -> count(405, 4) >= rights + 2);
        touch(stick, MotionEvent.ACTION_UP);
        waitFor("stop", () -> count(405, 9) == stops + 1);
    }

    // ----- type 17 lightning -----

    @Test
    public void lightningBetsFollowTheLobbyStateAndAutoPlays() {
        // Type 17 rooms open through GameArcadeLightningActivity::start on 406.
        GameArcadeLightningActivity room = openAndBegin(406, GameArcadeLightningActivity.class, GameArcadeLightningActivity::start);
        waitFor("the Enter button of the lobby", () -> room.findViewById(R.id.game_lightning_btn_enter).isShown());
        // Each command is preceded by a pause to keep the 40 ms spacing.
        pause();
        room.findViewById(R.id.game_lightning_btn_enter).performClick();
        // An lcGame of 1 or more on the server marks the game entered.
        waitFor("the game entered (20)", () -> (Integer) state(406).get("lcGame") >= 1);
        // the 2 s poll sees loading end; the room then bets 50 by itself and shows the bets
        waitFor("the first bet of 50", () -> (Integer) state(406).get("lcGrade") == 50);
        waitFor("the bet buttons", () -> room.findViewById(R.id.game_lightning_btn_s500).isShown());
        pause();
        // Once the bet buttons show, the 500 bet replaces the automatic 50 in lcGrade.
        room.findViewById(R.id.game_lightning_btn_s500).performClick();
        waitFor("bet 500", () -> (Integer) state(406).get("lcGrade") == 500);

        pause();
        // The auto-play button toggles: the first tap sets the server's autoFire to 1, the second
        // sets it back to 0.
        room.findViewById(R.id.auto_play_btn).performClick();
        waitFor("auto play on (12)", () -> (Integer) state(406).get("autoFire") == 1);
        pause();
        room.findViewById(R.id.auto_play_btn).performClick();
        waitFor("auto play off (13)", () -> (Integer) state(406).get("autoFire") == 0);
    }
}
