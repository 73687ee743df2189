/*
 * Runs the PK feature end to end under Robolectric against StubServer, using the app's real
 * activities, dialogs and API interfaces from ServiceLocator. Each test clicks views the way a
 * user would, then polls with waitFor until the server's PK list or the screen reflects the step.
 * UserInfoManager holds the one signed-in account: registerSecondUser and as(PHONE) switch it, so
 * every uid(), key() and screen built afterwards acts as that account. The tests read the first
 * entry of the server's play or finish list as the PK just created or finished.
 * GameEndpoints.catchPercent is static server state and is shared with every other test in the
 * JVM.
 */
package com.module.pk;

import static com.module.common.SignedIn.find;
import static com.module.common.SignedIn.findText;
import static com.module.common.SignedIn.rowOf;
import static com.module.common.SignedIn.key;
import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.machine;
import static com.module.common.SignedIn.nextStarted;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.data.remote.api.ApiService;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.game.doll.GameDollActivity;
import com.module.game.room.RoomApi;
import com.module.game.room.arcade.ArcadeApi;
import com.module.login.main.MainActivity;
import com.module.user.recharge.daily.DailyRechargeActivity;
import com.module.game.room.arcade.GameArcadeOtherActivity;
import com.module.pk.bean.PkItemBean;
import com.module.pk.detail.PKDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.game.PkApi;
import app.net.intercept.ServiceLocator;
import game.room.pkdialog.PkCreateDialog;
import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** A PK is created in a room, a second user joins it from the PK list, and both see its detail. */
@RunWith(RobolectricTestRunner.class)
public class PkFlowTest {

    @BeforeClass
    public static void server() {
        // Starts the server once, before any test, because the tests read back from it
        // (lastSmsCode) as well as calling it.
        StubServer.start();
    }

    /** The creator gets off the machine, so other tests in this JVM may get on another. */
    @After
    public void leave() {
        // Uses uid() and key() of whichever account is signed in when the test ends, which is not
        // always the account that sat at the machine; blockingFirst makes the next test wait for
        // the reply.
        ServiceLocator.get(ArcadeApi.class).leave(uid(), key(), 402).blockingFirst();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text to out in child order,
     * giving detailTexts a flat list it can search for names without knowing the layout.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The players' texts the detail screen shows for PK pkRoomId. */
    private static String detailTexts(int pkRoomId, String expectedName) {
        // A bare host activity calls the detail screen's own start method, and nextStarted hands
        // back the intent it queued, so the detail screen gets the same extras the app would pass.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PKDetailActivity.start(host, pkRoomId, 1);
        PKDetailActivity detail = Robolectric.buildActivity(PKDetailActivity.class, nextStarted(host, PKDetailActivity.class)).setup().get();
        List<String> shown = new ArrayList<>();
        waitFor("the players in the detail", () -> {
            // texts only appends, so each poll clears the list first; otherwise the texts of
            // several snapshots would pile up in it.
            shown.clear();
            texts(detail.getWindow().getDecorView(), shown);
            return String.join("|", shown).contains(expectedName);
        });
        // Returns the snapshot in which expectedName first appeared, so the caller can check other
        // names against that same screen.
        return String.join("|", shown);
    }

    /** A second account, registered through the app's own calls with the SMS code it was sent. */
    private static void registerSecondUser(String phone) {
        // Signs up a new account with the app's own calls, reading the SMS code from StubServer,
        // then saveInfo makes that account the signed-in one; each call site passes a different
        // phone.
        ApiService api = ServiceLocator.get(ApiService.class);
        assertTrue(api.sendCheckCode(phone, "86", 1, "test").blockingFirst().isState());
        LoginInfoBean bean = api.register(phone, "123456", "86", StubServer.lastSmsCode(phone), "0", "official").blockingFirst();
        // bean.getMsg() is the failure message, so a refused registration reports the server's
        // reason.
        assertTrue(bean.getMsg(), bean.isState());
        UserInfoManager.getInstance().saveInfo(bean);
    }

    @Test
    public void createInRoomJoinFromListAndBothSeeTheDetail() {
        // The first user gets on the D-pad arcade machine and creates a PK there.
        as(PHONE);
        // Read before the account switches, because uid() will later return the joiner's id.
        long creator = uid();
        String creatorName = UserInfoManager.getInstance().getUserInfo().getName();
        Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
        GameArcadeOtherActivity.launchWithDevice(lobby, machine(4, 402));
        GameArcadeOtherActivity room = Robolectric.buildActivity(GameArcadeOtherActivity.class,
                nextStarted(lobby, GameArcadeOtherActivity.class)).setup().get();
        // The begin button only shows once the room has loaded, and clicking it earlier would do
        // nothing useful.
        waitFor("the room", () -> room.findViewById(com.module.game.R.id.begin_btn).isShown());
        room.findViewById(com.module.game.R.id.begin_btn).performClick();
        // Polls the server until the PK card check passes for this account on machine 402, because
        // the PK button is of no use before then.
        waitFor("the seat and the PK card check", () ->
                ServiceLocator.get(ArcadeApi.class).checkPkCard(uid(), key(), 402).blockingFirst().isState());
        waitFor("the room's PK card", () -> {
            // The click is repeated inside the poll until a PkCreateDialog is the latest dialog,
            // since a click made before the room is ready opens nothing.
            room.findViewById(com.module.game.R.id.game_slide_pk_btn).performClick();
            return ShadowDialog.getLatestDialog() instanceof PkCreateDialog;
        });
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(com.module.game.R.id.pk_count3).performClick();
        create.findViewById(com.module.game.R.id.pk_create_done).performClick();
        // A one-element array lets the lambda store the list it read, so the test can use it after
        // the wait.
        PkItemBean[] list = new PkItemBean[1];
        waitFor("the PK on the server", () -> {
            list[0] = ServiceLocator.get(PkApi.class).getPkItem(1, "").blockingFirst();
            // The null and empty checks keep the poll from throwing before the PK exists; the uid
            // match skips a PK that another account made.
            return list[0].play != null && !list[0].play.isEmpty() && list[0].play.get(0).uid == creator;
        });
        PkItemBean.RoomItem pk = list[0].play.get(0);
        // The second button is labelled from the server's list [2, 3, 4, ...]: it creates a PK of 3.
        assertEquals(3, pk.maxUser);

        // A second user joins it from the PK list, on a machine the join screen offers.
        registerSecondUser("13900139000");
        // Read after registration, so this is the joiner's name and not the creator's.
        String joinerName = UserInfoManager.getInstance().getUserInfo().getName();
        PkActivity pkList = Robolectric.buildActivity(PkActivity.class).setup().get();
        waitFor("the PK list", () -> find(pkList.getWindow().getDecorView(), R.id.pk_join_btn, false) != null);
        find(pkList.getWindow().getDecorView(), R.id.pk_join_btn, false).performClick();
        PkJoinActivity join = Robolectric.buildActivity(PkJoinActivity.class, nextStarted(pkList, PkJoinActivity.class)).setup().get();
        RecyclerView buses = join.findViewById(R.id.pk_join_list);
        waitFor("the PK's machines", () -> buses.getChildCount() > 0);
        buses.getChildAt(0).findViewById(R.id.pk_bus_join).performClick();
        // The join screen finishing is taken as the sign that the server accepted the join.
        waitFor("the join", join::isFinishing);

        // Both see the PK's detail with both players.
        String shownToJoiner = detailTexts(pk.pkRoomId, joinerName);
        assertTrue(shownToJoiner, shownToJoiner.contains(creatorName));
        // Signs the creator back in, so the second detail screen is built with the creator's
        // account.
        as(PHONE);
        String shownToCreator = detailTexts(pk.pkRoomId, joinerName);
        assertTrue(shownToCreator, shownToCreator.contains(creatorName));
    }

    /** The newest open PK on the server, once the condition holds for it. */
    private static PkItemBean.RoomItem newestOpen(java.util.function.Predicate<PkItemBean.RoomItem> condition) {
        // Polls the first entry of the play list and stores null while the list is null or empty,
        // so the condition is never tested on a missing PK; returns the entry from the last poll.
        PkItemBean.RoomItem[] pk = new PkItemBean.RoomItem[1];
        waitFor("the PK on the server", () -> {
            PkItemBean list = ServiceLocator.get(PkApi.class).getPkItem(1, "").blockingFirst();
            pk[0] = list.play == null || list.play.isEmpty() ? null : list.play.get(0);
            return pk[0] != null && condition.test(pk[0]);
        });
        return pk[0];
    }

    /** Taps the list's join button of the newest PK and enters a password in the prompt it shows. */
    private static PkJoinActivity joinWithPassword(PkActivity pkList, String password) {
        // Clicks the first join button found in the list and takes the latest dialog as the
        // password prompt it opened.
        find(pkList.getWindow().getDecorView(), R.id.pk_join_btn, false).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.pk_pw_edit)).setText(password);
        prompt.findViewById(R.id.pk_pw_sure).performClick();
        Intent started = nextStarted(pkList, PkJoinActivity.class);
        // Checks that the prompt forwards exactly what was typed as the password extra of the join
        // intent.
        assertEquals(password, started.getStringExtra("password"));
        PkJoinActivity join = Robolectric.buildActivity(PkJoinActivity.class, started).setup().get();
        RecyclerView buses = join.findViewById(R.id.pk_join_list);
        waitFor("the PK's machines", () -> buses.getChildCount() > 0);
        // Returns right after tapping the first machine's join, so each caller waits for its own
        // outcome: a refusal toast or the screen finishing.
        buses.getChildAt(0).findViewById(R.id.pk_bus_join).performClick();
        return join;
    }

    @Test
    public void aPasswordProtectedPkIsJoinedWithItsPasswordAndTheLobbyOpensTheRoom() {
        registerSecondUser("13900139001");
        // The creator is a freshly registered account; its id is kept because the next
        // registration replaces the signed-in user.
        long creator = uid();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        PkCreateDialog create = PkCreateDialog.createAndShow(room, 301, 1, 1, Arrays.asList(2, 3, 4));
        ((CompoundButton) create.findViewById(com.module.game.R.id.game_yeuzhan_cb)).setChecked(true);
        ((EditText) create.findViewById(com.module.game.R.id.game_pk_pw)).setText("2468");
        // The checkbox is ticked and the password typed before the done click, so the PK is
        // created with that password.
        create.findViewById(com.module.game.R.id.pk_create_done).performClick();
        // Only blocks until the server lists this creator's PK with needPassword 1; the returned
        // entry is not needed.
        newestOpen(pk -> pk.uid == creator && pk.needPassword == 1);

        // The joiner has the lobby open underneath the PK screens.
        registerSecondUser("13900139002");
        // The main activity is built before the PK screens, so it is the lobby under them that
        // later starts the machine's room.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PkActivity pkList = Robolectric.buildActivity(PkActivity.class).setup().get();
        waitFor("the PK list", () -> find(pkList.getWindow().getDecorView(), R.id.pk_join_btn, false) != null);

        PkJoinActivity wrong = joinWithPassword(pkList, "1357");
        waitFor("the refusal", () -> "PK密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password the toast is shown and the join screen must stay open, so the
        // user can try again.
        assertFalse(wrong.isFinishing());

        PkJoinActivity right = joinWithPassword(pkList, "2468");
        waitFor("the join", right::isFinishing);
        Intent[] opened = new Intent[1];
        // The assignment inside the lambda keeps the intent the lobby started, so the next line
        // can read its extras.
        waitFor("the PK machine's room from the lobby", () -> (opened[0] = nextStarted(main, GameDollActivity.class)) != null);
        // The room's extra must carry bus id 101, the machine the joiner picked from the join
        // screen's list.
        assertEquals(101, ((model.result.DollBean) opened[0].getSerializableExtra("dollDeviceInfo")).getBusId());
    }

    @Test
    public void aFinishedPkShowsItsWinnerOnTheResultScreen() {
        registerSecondUser("13900139003");
        String creatorName = UserInfoManager.getInstance().getUserInfo().getName();
        System.setProperty("stub.pk.seconds", "3");
        // The property is set only around createPk and cleared in finally even if the call throws,
        // so PKs created later in the JVM do not get it.
        try {
            assertTrue(ServiceLocator.get(PkApi.class).createPk(1, 103, 2, 1, "").blockingFirst().isState());
        } finally {
            System.clearProperty("stub.pk.seconds");
        }
        // The creator catches a doll on the PK's machine before the time is over.
        GameEndpoints.catchPercent = 100;
        RoomApi rooms = ServiceLocator.get(RoomApi.class);
        assertTrue(rooms.apply(uid(), key(), 103).blockingFirst().isState());
        assertTrue(rooms.control(uid(), key(), 103, "tk103", 9, 1, 0).blockingFirst().isState());

        waitFor("the end of the PK", () -> {
            PkItemBean list = ServiceLocator.get(PkApi.class).getPkItem(1, "").blockingFirst();
            // Waits until the newest finished PK names the current account as winner, so the list
            // screen built next has it.
            return list.finish != null && !list.finish.isEmpty() && list.finish.get(0).winner == uid();
        });
        PkActivity pkList = Robolectric.buildActivity(PkActivity.class).setup().get();
        // Builds the expected text from the app's own pk_winner string with the creator's name, so
        // the list and the result screen must show the same formatted text.
        String won = pkList.getString(R.string.pk_winner, creatorName);
        waitFor("the finished PK in the list", () -> findText(pkList.getWindow().getDecorView(), won) != null);
        rowOf(findText(pkList.getWindow().getDecorView(), won)).performClick();
        Intent started = nextStarted(pkList, PKDetailActivity.class);
        // The default of 1 makes a missing type extra fail the check as well as a wrong one.
        assertEquals(2, started.getIntExtra("type", 1));
        PKDetailActivity result = Robolectric.buildActivity(PKDetailActivity.class, started).setup().get();
        waitFor("the winner on the result screen", () -> findText(result.getWindow().getDecorView(), won) != null);
        assertNotNull(findText(result.getWindow().getDecorView(), result.getString(R.string.pk_done_detail_title)));
    }

    @Test
    public void withoutACardOfItsKindTheCreateDialogOffersTheRecharge() {
        registerSecondUser("13900139004");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // Accounts start without a 高级 (type 3) PK card.
        PkCreateDialog create = PkCreateDialog.createAndShow(room, 101, 3, 1, Arrays.asList(2, 3, 4));
        create.findViewById(com.module.game.R.id.pk_create_done).performClick();
        // The card tip counts as shown once the latest dialog is a different, showing dialog than
        // the create dialog.
        waitFor("the card tip", () -> ShadowDialog.getLatestDialog() != create && ShadowDialog.getLatestDialog().isShowing());
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Finds the tip's button by the app's pk_sure_btn4 text, not by id.
        findText(tip, room.getString(R.string.pk_sure_btn4)).performClick();
        // Reads the next start from the application's queue, not from the room activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DailyRechargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
