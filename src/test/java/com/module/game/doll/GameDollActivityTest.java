package com.module.game.doll;

import static com.module.common.SignedIn.find;
import static com.module.common.SignedIn.PHONE;
import static com.module.common.SignedIn.as;
import static com.module.common.SignedIn.nextStarted;
import static com.module.common.SignedIn.uid;
import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.game.R;
import com.module.login.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** The core job of the app: from the lobby into a claw room, one paid round, its result. */
@RunWith(RobolectricTestRunner.class)
public class GameDollActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static void touch(View v, int action) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void fromLobbyPlayOnePaidRoundAndSeeItsResult() {
        // The machine's draw is made a sure catch: the result reaches the room through the IM push.
        GameEndpoints.catchPercent = 100;
        as(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor("the first category's machines", () -> find(root, R.id.game_tab_list, true) != null);
        RecyclerView list = (RecyclerView) find(root, R.id.game_tab_list, true);
        list.getChildAt(0).performClick();

        Intent[] room = new Intent[1];
        waitFor("the room screen", () -> room[0] != null || (room[0] = nextStarted(main, GameDollActivity.class)) != null);
        GameDollActivity doll = Robolectric.buildActivity(GameDollActivity.class, room[0]).setup().get();
        TextView coin = doll.findViewById(R.id.coin_tv);
        waitFor("the balance", () -> coin.getText().length() > 0 && !coin.getText().toString().equals("0"));
        int before = Integer.parseInt(coin.getText().toString());

        doll.findViewById(R.id.begin_btn).performClick();
        waitFor("the controls", () -> doll.findViewById(R.id.doll_ctl_layout).getVisibility() == View.VISIBLE);
        waitFor("the new balance", () -> !coin.getText().toString().equals(String.valueOf(before)));
        assertEquals(before - 10, Integer.parseInt(coin.getText().toString()));

        View left = doll.findViewById(R.id.doll_opt_left);
        touch(left, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_UP);
        doll.findViewById(R.id.doll_opt_go).performClick();

        waitFor("the result dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog result = ShadowDialog.getLatestDialog();
        TextView title = result.findViewById(androidx.appcompat.R.id.alertTitle);
        assertNotNull(title);
        assertEquals("恭喜抓中啦！", title.getText().toString());
        assertEquals(View.GONE, doll.findViewById(R.id.doll_ctl_layout).getVisibility());
        assertEquals(1, GameEndpoints.wonDolls(uid()).size());
    }
}
