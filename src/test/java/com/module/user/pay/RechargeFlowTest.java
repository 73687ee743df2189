/*
 * Drives the recharge and checkout screens under Robolectric against a local StubServer, checking
 * that picking offers and each payment way opens the expected screens while the balance and orders
 * stay unpaid. All helpers share the base URL that the class setup stores once. post sends form
 * requests to that URL, coin reads the balance through post, waitFor pumps the main looper until a
 * condition holds, and forResult picks the screen that an activity started for a result. Each test
 * signs in first, because the balance and order lookups send the signed-in user's uid and login
 * key.
 */
package com.module.user.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.module.common.user.UserInfoManager;
import com.module.pay.AliSdkPayActivity;
import com.module.google.GooglePayActivity;
import com.module.user.recharge.RechargeActivity;
import com.module.user.recharge.daily.DailyRechargeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest {
    /**
     * Base URL from StubServer.start. Callers pass paths with no leading slash, such as
     * "api/user/coin", so the joined URL is well formed only if base ends with one.
     */
    static String base;

    /**
     * Runs once before any test, so every test and helper can reach the server through base.
     */
    @BeforeClass
    public static void server() {
        base = StubServer.start();
    }

    /**
     * Writes form as the body as given, so callers must already encode the values. It returns the
     * whole reply as UTF-8 text. getInputStream throws on an HTTP error status, so a failed
     * request fails the test instead of returning an error body.
     */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // With output enabled and a body written, HttpURLConnection sends the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Signs the demo account in through the app's LoginModel. */
    static void signIn() {
        com.module.common.SignedIn.demo();
    }

    /** The signed-in user's balance on the stand-in. */
    static long coin() throws Exception {
        UserInfoManager m = UserInfoManager.getInstance();
        String reply = post("api/user/coin", "uid=" + m.getUid() + "&loginKey=" + m.getLoginKey());
        // A reply without a "coin" field makes get return null, and the call then throws a
        // NullPointerException.
        return new Gson().fromJson(reply, JsonObject.class).get("coin").getAsLong();
    }

    /**
     * Polls at most 100 times. Each pass advances the paused main looper by 100 ms of virtual time
     * and sleeps 50 ms of real time so background threads can deliver, which allows about 10 s
     * virtual and 5 s real time in all.
     */
    static void waitFor(BooleanSupplier cond) throws Exception {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Runs anything that background work posted after the last poll, before the final check
        // fails the test with a message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", cond.getAsBoolean());
    }

    /**
     * Drains the activity's queue of for-result starts and keeps the first one whose component
     * class is type. Entries it passes over are consumed, so a later call will not see them. The
     * one-element array lets the lambda store the match, since captured locals must be effectively
     * final.
     */
    static org.robolectric.shadows.ShadowActivity.IntentForResult forResult(Activity a, Class<?> type) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult r;
            // Stops draining once a match is found, so later entries stay queued.
            while (found[0] == null && (r = shadowOf(a).getNextStartedActivityForResult()) != null) {
                if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(type.getName())) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the latest toast shown so far, so if a step shows none the previous text is returned
     * again.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    @Test
    public void offerToCheckoutEachWayStaysUnpaid() throws Exception {
        signIn();
        // Taken before any checkout so the last assert can compare against it.
        long coinBefore = coin();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        RecyclerView list = recharge.findViewById(com.module.ui.R.id.recharge_list);
        // Offers load asynchronously, so the test waits until the adapter has rows.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        TextView coin = recharge.findViewById(com.module.ui.R.id.recharge_coin);
        System.out.println("recharge: " + coin.getText() + ", offers " + list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recharge.findViewById(com.module.ui.R.id.recharge_new_user).getVisibility());
        // The RecyclerView creates no children until it is measured and laid out, so getChildAt(0)
        // would otherwise be null. The raw ints carry no mode bits and therefore read as
        // UNSPECIFIED specs of those sizes.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Clicking an offer starts checkout with a plain start, so the intent is read from the
        // recharge screen's started queue.
        Intent checkout = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargePayActivity.class.getName(), checkout.getComponent().getClassName());

        // Built from the captured intent, so the pay screen receives the chosen offer's extras.
        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity.class, checkout).setup().get();
        TextView btn = pay.findViewById(com.module.ui.R.id.btn_pay);
        System.out.println("checkout: " + ((TextView) pay.findViewById(com.module.ui.R.id.coin)).getText() + " " + btn.getText());

        // Alipay (default way): the SDK stand-in answers cancelled; the pay screen gets RESULT_CANCELED.
        btn.performClick();
        Intent ali = forResult(pay, AliSdkPayActivity.class).intent;
        assertEquals(AliSdkPayActivity.class.getName(), ali.getComponent().getClassName());
        // Robolectric does not create started activities, so the SDK screen is built by hand from
        // the captured intent.
        AliSdkPayActivity aliActivity = Robolectric.buildActivity(AliSdkPayActivity.class, ali).setup().get();
        waitFor(aliActivity::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(aliActivity).getResultCode());
        System.out.println("alipay: " + toast());

        // UnionPay: the cashier stand-in answers cancel.
        pay.findViewById(com.module.ui.R.id.user_pay_union).performClick();
        btn.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult up = forResult(pay, com.unionpay.uppay.PayActivity.class);
        Activity upActivity = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, up.intent).setup().get();
        // Results are not delivered between built activities, so the UnionPay screen's code and
        // data are fed back into the pay screen; the toast checked next comes from that result.
        shadowOf(pay).receiveResult(up.intent, shadowOf(upActivity).getResultCode(), shadowOf(upActivity).getResultIntent());
        assertEquals("用户取消了支付", toast());
        System.out.println("union: " + toast());

        // WeChat: the pay request goes to the OpenSDK (no WeChat here).
        pay.findViewById(com.module.ui.R.id.user_pay_wechat).performClick();
        btn.performClick();
        // No for-result screen is started here to wait on, so the looper advances 2 s, threads get
        // 0.5 s of real time, and then posted work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle();
        System.out.println("wechat: sent, toast " + toast());

        // Google Play: order noted, billing stand-in answers cancelled.
        pay.findViewById(com.module.ui.R.id.user_google_pay).performClick();
        btn.performClick();
        GooglePayActivity g = Robolectric.buildActivity(GooglePayActivity.class, forResult(pay, GooglePayActivity.class).intent).setup().get();
        waitFor(g::isFinishing);
        System.out.println("google: " + toast());

        // Cashier setting on: Alipay through the cashier SDK (errors), UnionPay as the web cashier page.
        UserInfoManager.getInstance().getAppCnf().setPayMode(1);
        pay.findViewById(com.module.ui.R.id.user_pay_alipay).performClick();
        btn.performClick();
        waitFor(() -> "支付失败".equals(toast()));
        System.out.println("cashier: " + toast());
        pay.findViewById(com.module.ui.R.id.user_pay_union).performClick();
        btn.performClick();
        // The pay screen sets its webView field when it takes the web cashier path.
        waitFor(() -> pay.webView != null);
        System.out.println("web: " + shadowOf(pay.webView).getLastLoadedUrl());
        UserInfoManager.getInstance().getAppCnf().setPayMode(0);

        // nothing was paid: the balance is what it was before checkout
        assertEquals(coinBefore, coin());
    }

    @Test
    public void dailyPagerAndNewUserDialog() throws Exception {
        signIn();
        DailyRechargeActivity daily = Robolectric.buildActivity(DailyRechargeActivity.class, new Intent()).setup().get();
        com.google.android.material.tabs.TabLayout tabs = daily.findViewById(com.module.ui.R.id.daily_tabs);
        // Tabs are added after an asynchronous load, so the test waits for all three.
        waitFor(() -> tabs.getTabCount() == 3);
        for (int i = 0; i < 3; i++) System.out.println("tab: " + tabs.getTabAt(i).getText());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        View entry = recharge.findViewById(com.module.ui.R.id.recharge_new_user);
        // The entry becomes visible only after the recharge data loads.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The tier list lives in the dialog's own layout, with its id from com.module.pay.R.
        RecyclerView tiers = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.module.pay.R.id.dr_list);
        System.out.println("new-user tiers: " + tiers.getAdapter().getItemCount());
        assertEquals(3, tiers.getAdapter().getItemCount());
    }

    /** A free-play group opens its charter packages; one goes to checkout with its details and stays unpaid. */
    @Test
    public void freePlayPackageReachesCheckoutUnpaid() throws Exception {
        signIn();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
        RecyclerView list = recharge.findViewById(com.module.ui.R.id.recharge_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // EXACTLY specs with a 6000-pixel height lay out enough rows that the charter group row
        // exists as a child to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        com.module.common.SignedIn.rowOf(com.module.common.SignedIn.findText(list, "包机套餐")).performClick();
        Intent group = com.module.common.SignedIn.nextStarted(recharge, RechargeFreePlayActivity.class);
        assertNotNull("charter packages not opened", group);

        RechargeFreePlayActivity packages = Robolectric.buildActivity(RechargeFreePlayActivity.class, group).setup().get();
        RecyclerView grid = packages.findViewById(com.module.ui.R.id.free_play_list);
        // Packages load asynchronously, and three are expected before one is picked.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        com.module.common.SignedIn.rowOf(com.module.common.SignedIn.findText(grid, "60分钟包机")).performClick();
        Intent checkout = com.module.common.SignedIn.nextStarted(packages, RechargePayActivity.class);
        assertNotNull("checkout not opened", checkout);

        RechargePayActivity pay = Robolectric.buildActivity(RechargePayActivity.class, checkout).setup().get();
        assertEquals("60分钟包机", ((TextView) pay.findViewById(com.module.ui.R.id.coin)).getText().toString());
        assertEquals("推荐:60分钟包机", ((TextView) pay.findViewById(com.module.ui.R.id.detail_tv)).getText().toString());
        pay.findViewById(com.module.ui.R.id.btn_pay).performClick();
        Intent ali = forResult(pay, AliSdkPayActivity.class).intent;
        // Pulls the out_trade_no value out of the SDK intent's orderInfo. For
        // "app_id=x&out_trade_no=R1&total_amount=6.00" the result is "R1". If the key is absent,
        // replaceAll leaves the whole string unchanged.
        String orderNum = ali.getStringExtra("orderInfo").replaceAll(".*out_trade_no=([^&]+).*", "$1");
        UserInfoManager m = UserInfoManager.getInstance();
        // Asks the server for that order's status with the signed-in credentials and reads the
        // "data" object of the reply.
        JsonObject order = new Gson().fromJson(post("api/phone/pay/order/status",
                "uid=" + m.getUid() + "&loginKey=" + m.getLoginKey() + "&orderNum=" + orderNum), JsonObject.class)
                .getAsJsonObject("data");
        assertEquals(3012, order.get("code").getAsInt());
        assertEquals("unpaid", order.get("status").getAsString());
    }

    /** Alipay's answer: a failed payment (4000) comes back cancelled like a cancel; only paid (9000) is RESULT_OK. */
    @Test
    public void alipayFailedPaymentDoesNotLookPaid() throws Exception {
        signIn();
        // The same intent feeds both runs, so only the static result status differs between them.
        Intent order = new Intent().putExtra("orderInfo", "app_id=stubalipay&out_trade_no=R1&total_amount=6.00");
        try {
            // resultStatus is a static field, so it must be set before building the activity whose
            // payment reads it.
            com.alipay.sdk.app.PayTask.resultStatus = "4000";
            AliSdkPayActivity failed = Robolectric.buildActivity(AliSdkPayActivity.class, order).setup().get();
            waitFor(failed::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
            com.alipay.sdk.app.PayTask.resultStatus = "9000";
            AliSdkPayActivity paid = Robolectric.buildActivity(AliSdkPayActivity.class, order).setup().get();
            waitFor(paid::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        } finally {
            // Runs even when an assert fails, because the static field is shared by every test in
            // the JVM.
            com.alipay.sdk.app.PayTask.resultStatus = "6001";
        }
    }
}
