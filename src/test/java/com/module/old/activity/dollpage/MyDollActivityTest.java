package com.module.old.activity.dollpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.common.user.UserInfoManager;
import com.module.common.SignedIn;
import com.module.old.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.GameEndpoints;
import stubs.server.StubServer;

/** Won dolls and their shipping ([M]) against the stand-in server, signed in as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MyDollActivityTest {
    static String base;

    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    static JsonObject call(String path, String form) throws Exception {
        UserInfoManager m = UserInfoManager.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("uid=" + m.getUid() + "&loginKey=" + m.getLoginKey() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Plays n rounds in room 101 with a sure catch, as the room screen does (apply, then grab). */
    static void winDolls(int n) throws Exception {
        GameEndpoints.catchPercent = 100;
        try {
            for (int i = 0; i < n; i++) {
                assertTrue(call("api/phone/room/apply", "busId=101").get("state").getAsBoolean());
                call("api/phone/room/control", "busId=101&code=9");
            }
        } finally {
            GameEndpoints.catchPercent = 30;
        }
    }

    static JsonArray dolls(int type) throws Exception {
        return call("api/user/doll/mine", "type=" + type).getAsJsonArray("data");
    }

    static ShadowActivity.IntentForResult nextForResult(Activity a) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertTrue("no activity started for a result", r != null);
        return r;
    }

    /** Won dolls show in the kept tab; two of them ship free to an address added on the way. */
    @Test
    public void wonDollsListedAndShippedToANewAddress() throws Exception {
        SignedIn.demo();
        winDolls(2);
        int kept = dolls(0).size();
        int shipping = dolls(1).size();

        MyDollActivity my = Robolectric.buildActivity(MyDollActivity.class, new Intent()).setup().get();
        GridView grid = my.findViewById(R.id.dollGrid);
        SignedIn.waitFor(() -> grid.getAdapter().getCount() == kept);
        View apply = my.findViewById(R.id.btn_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        Intent applyIntent = shadowOf(my).getNextStartedActivity();
        assertEquals(ApplyShippedActivity.class.getName(), applyIntent.getComponent().getClassName());

        ApplyShippedActivity ship = Robolectric.buildActivity(ApplyShippedActivity.class, applyIntent).setup().get();
        TextView addressText = ship.findViewById(R.id.addressTv);
        if (call("api/user/address/default", "").get("data").isJsonNull()) {
            View noAddress = ship.findViewById(R.id.noAddressRl);
            SignedIn.waitFor(() -> noAddress.getVisibility() == View.VISIBLE);
            ship.findViewById(R.id.btn_add_address).performClick();
            ShadowActivity.IntentForResult add = nextForResult(ship);
            AddAddressActivity address = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();
            EditText region = address.findViewById(R.id.addressEt);
            region.performClick(); // first open of the city picker
            ((EditText) address.findViewById(R.id.nameEt)).setText("张三");
            ((EditText) address.findViewById(R.id.phoneEt)).setText("13900001111");
            region.setText("广东省/深圳市/南山区");
            ((EditText) address.findViewById(R.id.detailEt)).setText("科技园1号");
            address.findViewById(R.id.btn_save).performClick();
            SignedIn.waitFor(address::isFinishing);
            assertEquals(100, shadowOf(address).getResultCode());
            shadowOf(ship).receiveResult(add.intent, 100, null);
        }
        SignedIn.waitFor(() -> addressText.getText().toString().contains("科技园1号"));

        ship.findViewById(R.id.select_ll).performClick();
        TextView postage = ship.findViewById(R.id.postageTv);
        SignedIn.waitFor(() -> postage.getText().toString().contains("免邮"));
        ship.findViewById(R.id.btn_commit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_dialog2).performClick();
        SignedIn.waitFor(ship::isFinishing);

        assertEquals(0, dolls(0).size());
        assertEquals(shipping + kept, dolls(1).size());
    }

    /** A kept doll exchanged from its detail page turns into its coin value. */
    @Test
    public void keptDollExchangedForCoins() throws Exception {
        SignedIn.demo();
        winDolls(1);
        JsonObject doll = dolls(0).get(0).getAsJsonObject();
        long coinBefore = call("api/user/coin", "").get("coin").getAsLong();

        Intent intent = new Intent().putExtra("id", doll.get("id").getAsLong());
        DollDetailActivity detail = Robolectric.buildActivity(DollDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.dollName);
        SignedIn.waitFor(() -> name.getText().toString().contains(doll.get("name").getAsString()));
        View exchange = detail.findViewById(R.id.btn_exchange);
        assertEquals(View.VISIBLE, exchange.getVisibility());
        exchange.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog2).performClick();
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        assertEquals(coinBefore + doll.get("coin").getAsLong(),
                call("api/user/coin", "").get("coin").getAsLong());
    }
}
