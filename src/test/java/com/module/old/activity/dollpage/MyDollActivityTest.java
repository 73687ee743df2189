/*
 * Runs the won-doll, claim, appeal, shipping and address screens under Robolectric against a local
 * HTTP server started once for the class. Static helpers post straight to the server with the
 * signed-in uid and loginKey, both to set up state (winning dolls, adding addresses) and to read
 * back what a screen changed. Tests build each activity from the intent the previous screen
 * started, click its views, and hand results back with receiveResult. Server state is not reset
 * between tests, so tests read counts before acting and add a default address only when none
 * exists.
 */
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

/** Won dolls and their shipping against the stand-in server, signed in as the demo user. */
@RunWith(RobolectricTestRunner.class)
public class MyDollActivityTest {
    static String base;

    @BeforeClass
    public static void server() {
        // Runs before any test, so every later call sees a non-null base.
        base = StubServer.start();
    }

    /**
     * Posts a form-encoded body to base plus path and parses the whole response as one JSON
     * object; tests then pick fields such as state, data or coin from it.
     */
    static JsonObject call(String path, String form) throws Exception {
        UserInfoManager m = UserInfoManager.getInstance();
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST carrying the body written below.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            // The credentials come from UserInfoManager and go before the caller's fields, so
            // SignedIn.demo() must have run first. With an empty form the body ends in a bare
            // ampersand.
            o.write(("uid=" + m.getUid() + "&loginKey=" + m.getLoginKey() + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws on an HTTP error status, so a failing endpoint
        // throws out of the test instead of yielding a JSON error.
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Plays n rounds in room 101 with a sure catch, as the room screen does (apply, then grab). */
    static void winDolls(int n) throws Exception {
        // Each pass is one sure round, so n dolls are added to the kept list.
        for (int i = 0; i < n; i++) {
            win(101);
        }
    }

    /** One round in a room with a sure catch; returns what was caught (the newest kept doll). */
    static JsonObject win(int busId) throws Exception {
        // catchPercent is a static shared with the server's game endpoints; 100 makes the round
        // below a catch.
        GameEndpoints.catchPercent = 100;
        try {
            // The room must accept the apply before the grab is sent, the same order the room
            // screen uses.
            assertTrue(call("api/phone/room/apply", "busId=" + busId).get("state").getAsBoolean());
            // The grab's response is not checked; the caught doll is read back from the kept list
            // instead.
            call("api/phone/room/control", "busId=" + busId + "&code=9");
        } finally {
            // Restored in finally so that a failed apply does not leave later rounds in other
            // tests catching every time.
            GameEndpoints.catchPercent = 30;
        }
        // Takes element 0 of the kept list (type 0), so it relies on that list putting the newest
        // doll first.
        return dolls(0).get(0).getAsJsonObject();
    }

    /** A doll's fields on the stand-in. */
    static JsonObject doll(long id) throws Exception {
        // Returns only the data object; tests read its status, phone and otherInfo fields.
        return call("api/user/doll/detail", "id=" + id).getAsJsonObject("data");
    }

    /** The claim screen the apply button of a won prize's detail page opens, built. */
    static <T extends Activity> T claimScreen(JsonObject prize, Class<T> type) {
        // The detail page is keyed by the prize's numeric id in the "id" extra.
        Intent intent = new Intent().putExtra("id", prize.get("id").getAsLong());
        DollDetailActivity detail = Robolectric.buildActivity(DollDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.dollName);
        // The apply button is clicked only after the page shows the prize's name, that is, after
        // its detail has loaded.
        SignedIn.waitFor(() -> name.getText().toString().contains(prize.get("name").getAsString()));
        detail.findViewById(R.id.btn_apply).performClick();
        ShadowActivity.IntentForResult[] claim = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda store the intent it found; the poll repeats until
        // a start for result appears.
        SignedIn.waitFor(() -> (claim[0] = shadowOf(detail).getNextStartedActivityForResult()) != null);
        // Checks that the prize's kind routed to the expected claim screen class before building
        // it.
        assertEquals(type.getName(), claim[0].intent.getComponent().getClassName());
        // The claim screen is built from the very intent the detail page started; no result is
        // passed back to the detail page.
        return Robolectric.buildActivity(type, claim[0].intent).setup().get();
    }

    /** Submits a claim screen through its commit button and the confirm dialog; waits for it to close. */
    static void commitClaim(Activity claim) {
        // Commit opens a confirm dialog, and btn_dialog2 on the latest dialog accepts it.
        claim.findViewById(R.id.commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        SignedIn.waitFor(claim::isFinishing);
        // The claim screens finish with result code 100 once the server accepts the claim.
        assertEquals(100, shadowOf(claim).getResultCode());
    }

    /**
     * Type 0 is read as the kept list and type 1 as the shipping list throughout the tests.
     */
    static JsonArray dolls(int type) throws Exception {
        return call("api/user/doll/mine", "type=" + type).getAsJsonArray("data");
    }

    /**
     * Each call consumes one recorded start for result, so two calls in a row return two different
     * starts.
     */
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
        // Both counts are read after the new wins because earlier tests may have left dolls on the
        // server; the end asserts all kept dolls moved to shipping.
        int kept = dolls(0).size();
        int shipping = dolls(1).size();

        MyDollActivity my = Robolectric.buildActivity(MyDollActivity.class, new Intent()).setup().get();
        GridView grid = my.findViewById(R.id.dollGrid);
        // The grid fills asynchronously; the wait ends when it holds the same number of kept dolls
        // as the server reports.
        SignedIn.waitFor(() -> grid.getAdapter().getCount() == kept);
        View apply = my.findViewById(R.id.btn_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        Intent applyIntent = shadowOf(my).getNextStartedActivity();
        assertEquals(ApplyShippedActivity.class.getName(), applyIntent.getComponent().getClassName());

        ApplyShippedActivity ship = Robolectric.buildActivity(ApplyShippedActivity.class, applyIntent).setup().get();
        TextView addressText = ship.findViewById(R.id.addressTv);
        // The add-address path runs only when the server has no default address yet.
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
            // The region is typed straight into the field in province/city/district form, the same
            // slash form the editor shows for a stored address.
            region.setText("广东省/深圳市/南山区");
            ((EditText) address.findViewById(R.id.detailEt)).setText("科技园1号");
            address.findViewById(R.id.btn_save).performClick();
            SignedIn.waitFor(address::isFinishing);
            // The address editor reports success with 100; that code is then handed to the
            // shipping screen, which reloads its address.
            assertEquals(100, shadowOf(address).getResultCode());
            shadowOf(ship).receiveResult(add.intent, 100, null);
        }
        SignedIn.waitFor(() -> addressText.getText().toString().contains("科技园1号"));

        // After this selection, the postage label is awaited before commit, so the order is sent
        // with the free-postage state shown.
        ship.findViewById(R.id.select_ll).performClick();
        TextView postage = ship.findViewById(R.id.postageTv);
        SignedIn.waitFor(() -> postage.getText().toString().contains("免邮"));
        ship.findViewById(R.id.btn_commit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_dialog2).performClick();
        // The screen finishes only after the confirmed order is accepted.
        SignedIn.waitFor(ship::isFinishing);

        // Every kept doll, not only the two new ones, has moved into the shipping list: for
        // example 3 kept and 1 shipping become 0 and 4.
        assertEquals(0, dolls(0).size());
        assertEquals(shipping + kept, dolls(1).size());
    }

    /** A kept doll exchanged from its detail page turns into its coin value. */
    @Test
    public void keptDollExchangedForCoins() throws Exception {
        SignedIn.demo();
        winDolls(1);
        JsonObject doll = dolls(0).get(0).getAsJsonObject();
        // The balance is read before the exchange so the gain can be checked exactly.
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
        // The null check is needed because no toast may have been shown yet while the exchange is
        // in progress.
        SignedIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        // The balance rises by exactly the doll's coin field, e.g. 500 plus 120 gives 620.
        assertEquals(coinBefore + doll.get("coin").getAsLong(),
                call("api/user/coin", "").get("coin").getAsLong());
    }

    /** Prizes won in the prize rooms are claimed: phone credit with a number, a card, a people check with a remark. */
    @Test
    public void prizesClaimedWithNumberCardAndRemark() throws Exception {
        SignedIn.demo();
        // Room 501 yields a phone-credit prize; claimScreen asserts that it opens
        // DollRechargeActivity.
        JsonObject credit = win(501);
        DollRechargeActivity phone = claimScreen(credit, DollRechargeActivity.class);
        SignedIn.waitFor(() -> ((TextView) phone.findViewById(R.id.tip_tv)).getText().toString().contains("手机号"));
        // The phone field opens filled with the number of the signed-in demo user.
        assertEquals("the signed-in number", SignedIn.PHONE, ((EditText) phone.findViewById(R.id.phone_et)).getText().toString());
        // a number that is no phone number cannot be submitted
        ((EditText) phone.findViewById(R.id.phone_et)).setText("1391234");
        assertTrue(!phone.findViewById(R.id.commit).isEnabled());
        ((EditText) phone.findViewById(R.id.phone_et)).setText("13912345678");
        // An eleven-digit number enables commit; the server later returns it as a number, read
        // back with getAsLong.
        assertTrue(phone.findViewById(R.id.commit).isEnabled());
        commitClaim(phone);
        // Status 1 is the state every claimed prize in this test reaches after commit.
        assertEquals(1, doll(credit.get("id").getAsLong()).get("status").getAsInt());
        assertEquals(13912345678L, doll(credit.get("id").getAsLong()).get("phone").getAsLong());

        // Room 502 yields a card prize, claimed with no input beyond confirming.
        JsonObject card = win(502);
        DollCardActivity cardClaim = claimScreen(card, DollCardActivity.class);
        SignedIn.waitFor(() -> ((TextView) cardClaim.findViewById(R.id.tip_tv)).getText().toString().contains("卡密"));
        commitClaim(cardClaim);
        assertEquals(1, doll(card.get("id").getAsLong()).get("status").getAsInt());

        // Room 503 yields a prize whose claim screen takes a remark entered on a separate screen.
        JsonObject checked = win(503);
        PeopleCheckActivity check = claimScreen(checked, PeopleCheckActivity.class);
        check.findViewById(R.id.remark_ll).performClick();
        ShadowActivity.IntentForResult remark = nextForResult(check);
        assertEquals(DollAddRemarkActivity.class.getName(), remark.intent.getComponent().getClassName());
        DollAddRemarkActivity remarkScreen = Robolectric.buildActivity(DollAddRemarkActivity.class, remark.intent).setup().get();
        ((EditText) remarkScreen.findViewById(R.id.remark)).setText("QQ 123456789");
        // title_right_tv saves the remark; its result code and intent are passed to the claim
        // screen by hand.
        remarkScreen.findViewById(R.id.title_right_tv).performClick();
        shadowOf(check).receiveResult(remark.intent, shadowOf(remarkScreen).getResultCode(), shadowOf(remarkScreen).getResultIntent());
        commitClaim(check);
        JsonObject claimed = doll(checked.get("id").getAsLong());
        assertEquals(1, claimed.get("status").getAsInt());
        // The remark is stored in the prize's otherInfo field, unchanged.
        assertEquals("QQ 123456789", claimed.get("otherInfo").getAsString());
    }

    /** A round opened from the game records gets a preset appeal; another round a free-text one. */
    @Test
    public void gameRecordAppealedWithPresetAndOwnReason() throws Exception {
        SignedIn.demo();
        // Two rounds make sure the game record list has at least two rows to appeal.
        winDolls(2);
        MyDollActivity my = Robolectric.buildActivity(MyDollActivity.class, new Intent()).setup().get();
        my.findViewById(R.id.title_right_tv).performClick();
        Intent recordsIntent = SignedIn.nextStarted(my, GameRecordActivity.class);
        // SignedIn.nextStarted returns null when no such activity was started, hence the
        // assertion.
        assertTrue("game records not opened", recordsIntent != null);
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class, recordsIntent).setup().get();
        android.widget.ListView list = records.findViewById(R.id.listview);
        SignedIn.waitFor(() -> list.getAdapter().getCount() >= 2);

        // Clicks the top record with a null view, which the list's item listener receives as the
        // clicked row.
        list.performItemClick(null, 0, 0);
        Intent appealIntent = SignedIn.nextStarted(records, AppealActivity.class);
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class, appealIntent).setup().get();
        // appeal_LL becomes visible once the round's detail has loaded.
        SignedIn.waitFor(() -> appeal.findViewById(R.id.appeal_LL).getVisibility() == View.VISIBLE);
        appeal.findViewById(R.id.btn_appeal).performClick();
        ShadowActivity.IntentForResult reasonIntent = nextForResult(appeal);
        AppealReasonActivity reason = Robolectric.buildActivity(AppealReasonActivity.class, reasonIntent.intent).setup().get();
        // Commit stays disabled until a reason is chosen.
        assertTrue(!reason.findViewById(R.id.btn_commit).isEnabled());
        reason.findViewById(R.id.selected_LL2).performClick();
        reason.findViewById(R.id.btn_commit).performClick();
        SignedIn.waitFor(reason::isFinishing);
        // The reason screen's result is forwarded to the appeal screen, which shows the chosen
        // reason in appeal_reason_tv.
        shadowOf(appeal).receiveResult(reasonIntent.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        TextView shown = appeal.findViewById(R.id.appeal_reason_tv);
        SignedIn.waitFor(() -> shown.getText().toString().equals("申诉理由：机器故障"));

        // the second round: "other reason" opens a free-text screen, whose result closes the preset list too
        list.performItemClick(null, 1, 1);
        // The records screen is reused; its next started AppealActivity is the one for the second
        // row.
        AppealActivity second = Robolectric.buildActivity(AppealActivity.class, SignedIn.nextStarted(records, AppealActivity.class)).setup().get();
        SignedIn.waitFor(() -> second.findViewById(R.id.appeal_LL).getVisibility() == View.VISIBLE);
        second.findViewById(R.id.btn_appeal).performClick();
        ShadowActivity.IntentForResult secondReason = nextForResult(second);
        AppealReasonActivity presets = Robolectric.buildActivity(AppealReasonActivity.class, secondReason.intent).setup().get();
        // Unlike the first preset, this one starts a free-text screen for a result instead of
        // finishing with a reason.
        presets.findViewById(R.id.selected_LL6).performClick();
        ShadowActivity.IntentForResult own = nextForResult(presets);
        OtherAppealReasonActivity other = Robolectric.buildActivity(OtherAppealReasonActivity.class, own.intent).setup().get();
        ((EditText) other.findViewById(R.id.appealEdit)).setText("爪子没有下到底");
        other.findViewById(R.id.btn_commit).performClick();
        SignedIn.waitFor(other::isFinishing);
        // Feeding the free-text result to the preset screen makes it finish too, as asserted next,
        // and its own result then carries the text to the appeal screen.
        shadowOf(presets).receiveResult(own.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertTrue(presets.isFinishing());
        shadowOf(second).receiveResult(secondReason.intent, shadowOf(presets).getResultCode(), shadowOf(presets).getResultIntent());
        TextView secondShown = second.findViewById(R.id.appeal_reason_tv);
        SignedIn.waitFor(() -> secondShown.getText().toString().equals("申诉理由：爪子没有下到底"));
    }

    /** One doll ships only with postage: the order goes to checkout, is not paid, and the doll stays kept. */
    @Test
    public void paidPostageGoesToCheckoutAndStaysUnpaid() throws Exception {
        SignedIn.demo();
        // Makes sure a default address exists so the shipping screen shows one without the
        // add-address path.
        if (call("api/user/address/default", "").get("data").isJsonNull()) {
            assertTrue(call("api/user/address/add", "receiver=李四&phone=13900002222&province=广东省&city=广州市"
                    + "&district=天河区&fullAddress=体育西路2号&isDefault=1").get("state").getAsBoolean());
        }
        // A single doll is won so the order does not qualify for free postage.
        JsonObject doll = win(101);
        ApplyShippedActivity ship = Robolectric.buildActivity(ApplyShippedActivity.class, new Intent()).setup().get();
        android.widget.ListView list = ship.findViewById(R.id.listview);
        SignedIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && !((TextView) ship.findViewById(R.id.addressTv)).getText().toString().isEmpty());
        // The first row must be the doll just won, which relies on the list putting the newest
        // doll first.
        assertEquals(doll.get("id").getAsLong(), ((com.module.old.bean.DollInfo) list.getAdapter().getItem(0)).getId());
        list.performItemClick(null, 0, 0);
        TextView postage = ship.findViewById(R.id.postageTv);
        // With one doll selected the postage label shows a fee of 10.
        SignedIn.waitFor(() -> postage.getText().toString().equals("邮费：10元"));
        ship.findViewById(R.id.btn_commit).performClick();
        // The checkout start is read from the application's shadow, not the shipping screen's.
        Intent checkout = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.module.user.pay.RechargePayActivity.class.getName(), checkout.getComponent().getClassName());

        com.module.user.pay.RechargePayActivity pay = Robolectric.buildActivity(com.module.user.pay.RechargePayActivity.class, checkout).setup().get();
        // The checkout shows the same amount as the postage fee.
        assertEquals("¥ 10", ((TextView) pay.findViewById(com.module.ui.R.id.coin)).getText().toString());
        pay.findViewById(com.module.ui.R.id.btn_pay).performClick();
        ShadowActivity.IntentForResult[] ali = new ShadowActivity.IntentForResult[1];
        // Drains recorded starts for result until the Ali pay activity appears; the loop body is
        // empty because the condition does the work.
        SignedIn.waitFor(() -> {
            // started activities are noted app-wide: skip the checkout's own start
            while ((ali[0] = shadowOf(pay).getNextStartedActivityForResult()) != null
                    && !ali[0].intent.getComponent().getClassName().equals(com.module.pay.AliSdkPayActivity.class.getName())) {
            }
            return ali[0] != null;
        });
        // Extracts the out_trade_no value from the order info with a regex; if the key is absent,
        // replaceAll returns the whole string unchanged.
        String orderNum = ali[0].intent.getStringExtra("orderInfo").replaceAll(".*out_trade_no=([^&]+).*", "$1");
        JsonObject order = call("api/phone/pay/order/status", "orderNum=" + orderNum).getAsJsonObject("data");
        // No payment is completed in the test, so the order stays unpaid.
        assertEquals("unpaid", order.get("status").getAsString());
        // The doll's status remains 0 because the postage was never paid.
        assertEquals(0, doll(doll.get("id").getAsLong()).get("status").getAsInt());
    }
    /**
     * A doll's detail page, opened from my dolls, by status: a kept recyclable doll shows its
     * shipping notice, shares a rendered picture, offers the shop grid and is recycled (status 5);
     * a shipped doll (status 2) shows its courier trace.
     */
    @Test
    public void detailPageActsByStatus() throws Exception {
        SignedIn.demo();
        // Room 301 yields a doll that can be recycled for its jewel value.
        JsonObject recyclable = win(301);
        MyDollActivity my = Robolectric.buildActivity(MyDollActivity.class, new Intent()).setup().get();
        GridView grid = my.findViewById(R.id.dollGrid);
        SignedIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Other kept dolls may precede the new one, so the grid is searched for the row whose id
        // matches.
        int row = 0;
        while (((com.module.old.bean.DollInfo) grid.getAdapter().getItem(row)).getId() != recyclable.get("id").getAsLong()) {
            row++;
        }
        grid.performItemClick(null, row, row);
        DollDetailActivity detail = Robolectric.buildActivity(DollDetailActivity.class,
                SignedIn.nextStarted(my, DollDetailActivity.class)).setup().get();
        TextView value = detail.findViewById(R.id.exchange);
        // The value label starts with the recyclable amount taken from the doll's jewel field.
        SignedIn.waitFor(() -> value.getText().toString().startsWith("可回收：" + recyclable.get("jewel").getAsInt() + "游戏币"));

        // the notice link of the explanation opens the shipping notice
        TextView explain = detail.findViewById(R.id.explain);
        android.text.Spanned text = (android.text.Spanned) explain.getText();
        // The first ClickableSpan in the explanation is invoked directly, as a tap on its link
        // would, which opens the notice dialog.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(explain);
        assertTrue(SignedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2件起包邮") != null);

        // the share buttons send the rendered picture
        detail.findViewById(R.id.shareWx).performClick();
        Intent share = SignedIn.nextStarted(detail, com.module.old.activity.CommShareActivity.class);
        assertTrue("no share started: " + ShadowToast.getTextOfLatestToast(), share != null);
        assertEquals(1, share.getIntExtra("share_type", 0));
        // The share extra is a file path; File.length is 0 for a missing file, so a positive
        // length shows a picture was written.
        assertTrue(new java.io.File(share.getStringExtra("share_image")).length() > 0);

        // the shop grid lists what the coins buy; a cell opens the shop page
        GridView mall = detail.findViewById(R.id.mallGrid);
        // The shop grid holds exactly two cells.
        assertEquals(2, mall.getAdapter().getCount());
        assertTrue(SignedIn.findText(mall.getAdapter().getView(0, null, mall), "皮卡丘") != null);
        mall.performItemClick(null, 1, 1);
        Intent shop = SignedIn.nextStarted(detail, com.module.old.activity.WebViewActivity.class);
        // The second cell opens the web screen on a URL carrying type=shop.
        assertTrue(shop.getStringExtra("url").contains("type=shop"));

        long coin = call("api/user/coin", "").get("coin").getAsLong();
        // Recycling asks for confirmation first; the label then switches to the recycled wording
        // with the same amount.
        detail.findViewById(R.id.btn_recovery).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        SignedIn.waitFor(() -> value.getText().toString().equals("已回收：" + recyclable.get("jewel").getAsInt() + "游戏币"));
        // Status 5 marks the doll as recycled, and the balance rises by its jewel value.
        assertEquals(5, doll(recyclable.get("id").getAsLong()).get("status").getAsInt());
        assertEquals(coin + recyclable.get("jewel").getAsLong(), call("api/user/coin", "").get("coin").getAsLong());

        // two dolls shipped; the courier has had them for four steps of the trace
        if (call("api/user/address/default", "").get("data").isJsonNull()) {
            assertTrue(call("api/user/address/add", "receiver=李四&phone=13900002222&province=广东省&city=广州市"
                    + "&district=天河区&fullAddress=体育西路2号&isDefault=1").get("state").getAsBoolean());
        }
        // The default address id is read after the optional add, so it is never taken from a null
        // data field.
        long addressId = call("api/user/address/default", "").getAsJsonObject("data").get("id").getAsLong();
        JsonObject first = win(101);
        JsonObject second = win(101);
        // SignedIn.post takes alternating keys and values; dollList is a JSON array of both dolls,
        // each with num 1.
        JsonObject order = new Gson().fromJson(SignedIn.post("api/user/doll/shipped/apply", "uid", SignedIn.uid(),
                "loginKey", SignedIn.key(), "addressId", addressId, "remark", "",
                "dollList", "[{\"id\":" + first.get("id") + ",\"num\":1},{\"id\":" + second.get("id") + ",\"num\":1}]"), JsonObject.class);
        assertTrue(order.get("state").getAsBoolean());
        // Calls the server's stub courier endpoint for the order with seconds=300; after it, the
        // detail page of a shipped doll shows five trace entries.
        SignedIn.post("api/stub/doll/courier", "uid", SignedIn.uid(), "orderNum", order.get("orderNum").getAsLong(), "seconds", 300);

        DollDetailActivity shipped = Robolectric.buildActivity(DollDetailActivity.class,
                new Intent().putExtra("id", first.get("id").getAsLong())).setup().get();
        android.widget.ListView trace = shipped.findViewById(R.id.listview);
        // The trace loads asynchronously; the top entry is the latest step.
        SignedIn.waitFor(() -> trace.getAdapter() != null && trace.getAdapter().getCount() == 5);
        assertTrue(SignedIn.findText(trace.getAdapter().getView(0, null, trace), "快件已签收") != null);
        android.widget.ListView lines = shipped.findViewById(R.id.proListview);
        assertEquals("状态：已发货", lines.getAdapter().getItem(0));
        // The third line of the order details is the waybill number, formed as SF followed by the
        // order number.
        assertEquals("运单编号：SF" + order.get("orderNum").getAsLong(), lines.getAdapter().getItem(2));
    }

    /**
     * From the shipping screen the address list edits an address through the city picker and
     * picks it in place of the default; the order ships to the picked address.
     */
    @Test
    public void addressEditedAndPickedForShipping() throws Exception {
        SignedIn.demo();
        if (call("api/user/address/default", "").get("data").isJsonNull()) {
            assertTrue(call("api/user/address/add", "receiver=李四&phone=13900002222&province=广东省&city=广州市"
                    + "&district=天河区&fullAddress=体育西路2号&isDefault=1").get("state").getAsBoolean());
        }
        // A second, non-default address is added; since tests may run again on the same server,
        // several rows can carry this same street.
        assertTrue(call("api/user/address/add", "receiver=王五&phone=13900003333&province=浙江省&city=杭州市"
                + "&district=西湖区&fullAddress=文三路3号&isDefault=0").get("state").getAsBoolean());
        winDolls(2);

        ApplyShippedActivity ship = Robolectric.buildActivity(ApplyShippedActivity.class, new Intent()).setup().get();
        TextView addressText = ship.findViewById(R.id.addressTv);
        SignedIn.waitFor(() -> !addressText.getText().toString().isEmpty());
        ship.findViewById(R.id.address_ll).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(ship);
        assertEquals(SelectAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick.intent).setup().get();
        // The select screen is given the shipping screen as its caller, as a real start for result
        // would; the row click below then finishes it.
        shadowOf(select).setCallingActivity(new android.content.ComponentName(ship, ApplyShippedActivity.class));
        android.widget.ListView list = select.findViewById(R.id.addressList);
        int[] row = {-1};
        SignedIn.waitFor(() -> {
            // The loop does not break, so among duplicate rows the last matching index is kept.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((com.module.old.bean.UserAddressInfo) list.getAdapter().getItem(i)).getFullAddress().equals("文三路3号")) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // A row view is built from the adapter rather than taken from the list, and its edit
        // button is clicked.
        list.getAdapter().getView(row[0], null, list).findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult edit = nextForResult(select);
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class, edit.intent).setup().get();
        EditText region = editor.findViewById(R.id.addressEt);
        // The stored address opens in the editor in province/city/district slash form.
        assertEquals("浙江省/杭州市/西湖区", region.getText().toString());
        region.performClick(); // the city picker opens preset to the region
        // The city picker is a popup window, read from the application's shadow.
        View picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.widget.NumberPicker district = picker.findViewById(R.id.district_picker);
        // getValue indexes getDisplayedValues, so this reads the district the picker was preset
        // to.
        assertEquals("西湖区", district.getDisplayedValues()[district.getValue()]);
        // Moving the district wheel forward by one changes only the district part of the region
        // text on commit.
        district.setValue(district.getValue() + 1);
        picker.findViewById(R.id.btn_commit).performClick();
        assertEquals("浙江省/杭州市/滨江区", region.getText().toString());
        editor.findViewById(R.id.btn_save).performClick();
        SignedIn.waitFor(editor::isFinishing);
        // The editor's result is passed with no intent; the list then reloads and shows the new
        // district in the same row.
        shadowOf(select).receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);
        SignedIn.waitFor(() -> "滨江区".equals(((com.module.old.bean.UserAddressInfo) list.getAdapter().getItem(row[0])).getDistrict()));

        list.performItemClick(null, row[0], row[0]);
        assertTrue(select.isFinishing());
        // The select screen's result carries the picked address back to the shipping screen.
        shadowOf(ship).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The address line joins province, city, district and street with no separators.
        assertEquals("浙江省杭州市滨江区文三路3号", addressText.getText().toString());
        long picked = ((com.module.old.bean.UserAddressInfo) list.getAdapter().getItem(row[0])).getId();

        ship.findViewById(R.id.select_ll).performClick();
        TextView postage = ship.findViewById(R.id.postageTv);
        SignedIn.waitFor(() -> postage.getText().toString().contains("免邮"));
        ship.findViewById(R.id.btn_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog2).performClick();
        SignedIn.waitFor(ship::isFinishing);
        JsonArray shipping = dolls(1);
        // The first shipping entry is the newest order, and it carries the picked address id
        // instead of the default's.
        assertEquals(picked, shipping.get(0).getAsJsonObject().get("addressId").getAsLong());
    }

    /** An address with a city and no district, saved again as it stands, keeps its city. */
    @Test
    public void addressWithoutDistrictSavedUnchanged() throws Exception {
        SignedIn.demo();
        // The address is added with no district field at all.
        assertTrue(call("api/user/address/add", "receiver=赵六&phone=13900004444&province=广东省&city=东莞市"
                + "&fullAddress=莞太路4号&isDefault=0").get("state").getAsBoolean());
        // The editor is opened on the stored address through the useraddressinfo extra and saved
        // unchanged.
        AddAddressActivity editor = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("useraddressinfo", stored("莞太路4号"))).setup().get();
        editor.findViewById(R.id.btn_save).performClick();
        SignedIn.waitFor(editor::isFinishing);
        com.module.old.bean.UserAddressInfo saved = stored("莞太路4号");
        assertEquals("东莞市", saved.getCity());
        // Saving without touching the region leaves the city intact and the district still empty.
        assertTrue(android.text.TextUtils.isEmpty(saved.getDistrict()));
    }

    /**
     * Returns the first listed address whose street matches, converted to the bean by Gson; throws
     * AssertionError when none matches.
     */
    private static com.module.old.bean.UserAddressInfo stored(String fullAddress) throws Exception {
        for (com.google.gson.JsonElement a : call("api/user/address/list", "").getAsJsonArray("data")) {
            if (a.getAsJsonObject().get("fullAddress").getAsString().equals(fullAddress)) {
                return new Gson().fromJson(a, com.module.old.bean.UserAddressInfo.class);
            }
        }
        throw new AssertionError("no address " + fullAddress);
    }
}
