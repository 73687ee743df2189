package com.module.game.room.arcade;

import static com.module.common.SignedIn.key;
import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.machine;
import static com.module.common.SignedIn.nextStarted;
import static com.module.common.SignedIn.uid;
import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.module.game.R;
import com.module.game.room.GameStatusBean;
import com.module.game.room.arcade.bean.ArcadeStatusBean;
import com.module.game.room.virtual.GameVirtualCoinActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;

import app.net.intercept.ServiceLocator;
import model.result.DollBean;
import stubs.server.StubServer;

/**
 * Each arcade room type opens as the lobby card opens it (its launch method, the "dollDeviceInfo"
 * extra) and its first action, getting on the machine, reaches the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcadeRoomsTest {

    private static final int ARCADE_CATEGORY = 4;
    private int busId;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Gets off the machine, so the next room type's test may get on another. */
    @After
    public void leave() {
        if (busId != 0) {
            ServiceLocator.get(ArcadeApi.class).leave(uid(), key(), busId).blockingFirst();
        }
    }

    private static long arcadePlayer(int busId) {
        ArcadeStatusBean status = ServiceLocator.get(ArcadeApi.class).status(uid(), key(), busId).blockingFirst();
        return status.data == null ? 0 : status.data.playerUid;
    }

    /** Opens machine busId through launch, as GameItemHolder does, and taps "begin" (上机). */
    private <T extends Activity> T openAndBegin(int busId, Class<T> screen, BiConsumer<Activity, DollBean> launch) {
        this.busId = busId;
        as(PHONE);
        Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(lobby, machine(ARCADE_CATEGORY, busId));
        Intent intent = nextStarted(lobby, screen);
        assertEquals(busId, ((DollBean) intent.getSerializableExtra("dollDeviceInfo")).getBusId());
        T room = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor("the room to load", () -> room.findViewById(R.id.begin_btn).isShown());
        room.findViewById(R.id.begin_btn).performClick();
        return room;
    }

    @Test
    public void shooterArcadeTakesTheMachine() {
        openAndBegin(401, GameArcadeActivity.class, GameArcadeActivity::launch);
        waitFor("the server to seat this user", () -> arcadePlayer(401) == uid());
    }

    @Test
    public void dpadArcadeTakesTheMachine() {
        openAndBegin(402, GameArcadeOtherActivity.class, GameArcadeOtherActivity::launchWithDevice);
        waitFor("the server to seat this user", () -> arcadePlayer(402) == uid());
    }

    @Test
    public void touchArcadeTakesTheMachine() {
        openAndBegin(405, GameArcadeAnimActivity.class, GameArcadeAnimActivity::launch);
        waitFor("the server to seat this user", () -> arcadePlayer(405) == uid());
    }

    @Test
    public void lightningArcadeTakesTheMachine() {
        openAndBegin(406, GameArcadeLightningActivity.class, GameArcadeLightningActivity::start);
        waitFor("the server to seat this user", () -> arcadePlayer(406) == uid());
    }

    @Test
    public void coinPusherTakesTheMachine() {
        openAndBegin(407, GameVirtualCoinActivity.class, GameVirtualCoinActivity::start);
        waitFor("the server to seat this user", () -> {
            GameStatusBean status = ServiceLocator.get(ArcadeApi.class).coinStatus(uid(), key(), 407).blockingFirst();
            return status.data != null && status.data.playerUid == uid();
        });
    }
}
