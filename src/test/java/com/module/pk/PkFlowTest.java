package com.module.pk;

import static com.module.common.SignedIn.find;
import static com.module.common.SignedIn.key;
import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.machine;
import static com.module.common.SignedIn.nextStarted;
import static com.module.common.SignedIn.uid;
import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.data.remote.api.ApiService;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.game.room.arcade.ArcadeApi;
import com.module.game.room.arcade.GameArcadeOtherActivity;
import com.module.pk.bean.PkItemBean;
import com.module.pk.detail.PKDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.game.PkApi;
import app.net.intercept.ServiceLocator;
import game.room.pkdialog.PkCreateDialog;
import stubs.server.StubServer;

/** A PK is created in a room, a second user joins it from the PK list, and both see its detail. */
@RunWith(RobolectricTestRunner.class)
public class PkFlowTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The creator gets off the machine, so other tests in this JVM may get on another. */
    @After
    public void leave() {
        ServiceLocator.get(ArcadeApi.class).leave(uid(), key(), 402).blockingFirst();
    }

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
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PKDetailActivity.start(host, pkRoomId, 1);
        PKDetailActivity detail = Robolectric.buildActivity(PKDetailActivity.class, nextStarted(host, PKDetailActivity.class)).setup().get();
        List<String> shown = new ArrayList<>();
        waitFor("the players in the detail", () -> {
            shown.clear();
            texts(detail.getWindow().getDecorView(), shown);
            return String.join("|", shown).contains(expectedName);
        });
        return String.join("|", shown);
    }

    /** A second account, registered through the app's own calls with the SMS code it was sent. */
    private static void registerSecondUser(String phone) {
        ApiService api = ServiceLocator.get(ApiService.class);
        assertTrue(api.sendCheckCode(phone, "86", 1, "test").blockingFirst().isState());
        LoginInfoBean bean = api.register(phone, "123456", "86", StubServer.lastSmsCode(phone), "0", "official").blockingFirst();
        assertTrue(bean.getMsg(), bean.isState());
        UserInfoManager.getInstance().saveInfo(bean);
    }

    @Test
    public void createInRoomJoinFromListAndBothSeeTheDetail() {
        // The first user gets on the D-pad arcade machine and creates a PK there.
        as(PHONE);
        long creator = uid();
        String creatorName = UserInfoManager.getInstance().getUserInfo().getName();
        Activity lobby = Robolectric.buildActivity(Activity.class).setup().get();
        GameArcadeOtherActivity.launchWithDevice(lobby, machine(4, 402));
        GameArcadeOtherActivity room = Robolectric.buildActivity(GameArcadeOtherActivity.class,
                nextStarted(lobby, GameArcadeOtherActivity.class)).setup().get();
        waitFor("the room", () -> room.findViewById(com.module.game.R.id.begin_btn).isShown());
        room.findViewById(com.module.game.R.id.begin_btn).performClick();
        waitFor("the seat and the PK card check", () ->
                ServiceLocator.get(ArcadeApi.class).checkPkCard(uid(), key(), 402).blockingFirst().isState());
        waitFor("the room's PK card", () -> {
            room.findViewById(com.module.game.R.id.game_slide_pk_btn).performClick();
            return ShadowDialog.getLatestDialog() instanceof PkCreateDialog;
        });
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(com.module.game.R.id.pk_count3).performClick();
        create.findViewById(com.module.game.R.id.pk_create_done).performClick();
        PkItemBean[] list = new PkItemBean[1];
        waitFor("the PK on the server", () -> {
            list[0] = ServiceLocator.get(PkApi.class).getPkItem(1, "").blockingFirst();
            return list[0].play != null && !list[0].play.isEmpty() && list[0].play.get(0).uid == creator;
        });
        PkItemBean.RoomItem pk = list[0].play.get(0);
        // The second button is labelled from the server's list [2, 4]: it creates a PK of 4.
        assertEquals(4, pk.maxUser);

        // A second user joins it from the PK list, on a machine the join screen offers.
        registerSecondUser("13900139000");
        String joinerName = UserInfoManager.getInstance().getUserInfo().getName();
        PkActivity pkList = Robolectric.buildActivity(PkActivity.class).setup().get();
        waitFor("the PK list", () -> find(pkList.getWindow().getDecorView(), R.id.pk_join_btn, false) != null);
        find(pkList.getWindow().getDecorView(), R.id.pk_join_btn, false).performClick();
        PkJoinActivity join = Robolectric.buildActivity(PkJoinActivity.class, nextStarted(pkList, PkJoinActivity.class)).setup().get();
        RecyclerView buses = join.findViewById(R.id.pk_join_list);
        waitFor("the PK's machines", () -> buses.getChildCount() > 0);
        buses.getChildAt(0).findViewById(R.id.pk_bus_join).performClick();
        waitFor("the join", join::isFinishing);

        // Both see the PK's detail with both players.
        String shownToJoiner = detailTexts(pk.pkRoomId, joinerName);
        assertTrue(shownToJoiner, shownToJoiner.contains(creatorName));
        as(PHONE);
        String shownToCreator = detailTexts(pk.pkRoomId, joinerName);
        assertTrue(shownToCreator, shownToCreator.contains(creatorName));
    }
}
