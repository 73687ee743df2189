package com.module.old.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.module.common.SignedIn;
import com.module.common.user.UserInfoManager;
import com.module.old.R;
import com.module.old.bean.InviteTimeRedInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.client.common.widget.dialog.DollWinDialog;
import app.client.common.widget.dialog.InviteShareDialog;
import app.client.common.widget.dialog.ShareDialog;
import app.client.common.widget.dialog.SharePopDialog;
import app.client.common.widget.dialog.WithdrawCashDialog;
import app.core.module.storage.PreferenceStore;
import app.dialog.PicDialog;
import lib.core.common.share.AuthResult;
import lib.core.common.share.ShareHelper;
import stubs.server.StubServer;

/** Share dispatch (CommShareActivity and its dialogs), the web page screen and the win/withdraw/pic dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CommShareActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Activity host() {
        SignedIn.demo();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The WeChat share of ShareDialog reaches the SDK, which finds no WeChat: the screen says so and closes. */
    @Test
    public void weChatShareWithoutWeChatClosesTheScreen() {
        Activity host = host();
        ShareDialog dialog = new ShareDialog(host);
        dialog.showWithContent("来抓娃娃", null, StubServer.start() + "html/download.html", "娃娃多");
        dialog.findViewById(R.id.shareWx).performClick();
        Intent intent = SignedIn.nextStarted(host, CommShareActivity.class);
        assertEquals(1, intent.getIntExtra("share_type", 0));

        CommShareActivity share = Robolectric.buildActivity(CommShareActivity.class, intent).setup().get();
        SignedIn.waitFor("the share screen to close", share::isFinishing);
        // the result is set by the time the screen finishes, when it is handed to the caller
        assertEquals(1300, shadowOf(share).getResultCode());
        SignedIn.waitFor(() -> "你还没有安装微信客户端，请安装微信后再分享。".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A QQ share of SharePopDialog first asks for QQ login; the stand-in SDK has no QQ, and the screen closes. */
    @Test
    public void qqShareWithoutQqClosesTheScreen() {
        Activity host = host();
        SharePopDialog dialog = new SharePopDialog(host);
        dialog.showShare("来抓娃娃", "", StubServer.start() + "html/download.html", "娃娃多", "分享到");
        dialog.findViewById(R.id.shareQQ).performClick();
        Intent intent = SignedIn.nextStarted(host, CommShareActivity.class);
        assertEquals(4, intent.getIntExtra("share_type", 0));

        CommShareActivity share = Robolectric.buildActivity(CommShareActivity.class, intent).setup().get();
        SignedIn.waitFor("the share screen to close", share::isFinishing);
        assertEquals("你还没有安装QQ客户端", ShadowToast.getTextOfLatestToast());
    }

    /** A QQ authorization is stored with its expiry as an absolute time (now + seconds * 1000). */
    @Test
    public void qqAuthorizationIsStoredWithItsExpiry() {
        host();
        CommShareActivity share = Robolectric.buildActivity(CommShareActivity.class,
                new Intent().putExtra("share_type", 4)).create().get();
        long before = System.currentTimeMillis();
        share.onShareResult(new AuthResult("token-1", "openid-1", "7200"), null, ShareHelper.RESULT_AUTH);
        PreferenceStore prefs = PreferenceStore.getInstance(share);
        assertEquals("openid-1", prefs.getString("openid", ""));
        long expiry = prefs.getLong("expires_in", 0);
        assertTrue(expiry >= before + 7_200_000L && expiry <= System.currentTimeMillis() + 7_200_000L);
    }

    /** The invite share dialog reads the remaining time in milliseconds for its label, and shares to the timeline. */
    @Test
    public void inviteShareDialogCountsDownAndShares() {
        Activity host = host();
        InviteTimeRedInfo red = new Gson().fromJson("{\"desc\":\"邀请好友领现金，\",\"remainingTime\":3725000}",
                InviteTimeRedInfo.class);
        InviteShareDialog dialog = new InviteShareDialog(host);
        dialog.showInvite("来抓娃娃", "", StubServer.start() + "html/download.html", "娃娃多", red);
        TextView label = dialog.findViewById(R.id.content_tv);
        assertTrue(label.getText().toString(), label.getText().toString().contains("01:02:05"));

        dialog.findViewById(R.id.sharePyq).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, SignedIn.nextStarted(host, CommShareActivity.class).getIntExtra("share_type", 0));
    }

    /** The win dialog shows the doll and takes the server's win share text for its QZone share. */
    @Test
    public void winDialogSharesTheServersWinText() {
        Activity host = host();
        DollWinDialog dialog = new DollWinDialog(host);
        dialog.showDollWin("", "小熊", SignedIn.uid(), 720, 1280, 3, StubServer.start() + "invite/img/qr?uid=" + SignedIn.uid(), "邀请好友得金币");
        assertTrue(dialog.isShowing());
        assertEquals("小熊", ((TextView) dialog.findViewById(R.id.doll_name_tv)).getText().toString());
        dialog.loadWinShareInfo(0, SignedIn.uid());
        String name = UserInfoManager.getInstance().getUserInfo().getName();
        Intent[] intent = new Intent[1];
        SignedIn.waitFor("the win share text", () -> {
            dialog.findViewById(R.id.shareQzone).performClick();
            intent[0] = SignedIn.nextStarted(host, CommShareActivity.class);
            return intent[0] != null && intent[0].getStringExtra("share_title").startsWith(name + " 抓中了");
        });
        assertEquals(5, intent[0].getIntExtra("share_type", 0));
    }

    /** The web screen the app's links open loads the page under the config's web address. */
    @Test
    public void userAgreementOpensTheWebPage() {
        Activity host = host();
        WebViewActivity.startUserAgreement(host);
        Intent intent = SignedIn.nextStarted(host, WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(UserInfoManager.getInstance().getAppCnf().getWebBaseUrl() + "agreement.html",
                shadowOf(web).getLastLoadedUrl());
    }

    /** The withdraw dialog's bind button and the picture dialog's button run the caller's action. */
    @Test
    public void withdrawAndPictureDialogsAnswerTheirButtons() {
        Activity host = host();
        boolean[] clicked = new boolean[2];
        WithdrawCashDialog withdraw = new WithdrawCashDialog(host);
        withdraw.setOnBindClickListener(v -> clicked[0] = true);
        assertTrue(withdraw.isShowing());
        withdraw.findViewById(R.id.btn_bind).performClick();
        withdraw.findViewById(R.id.btn_cancel).performClick();
        assertFalse(withdraw.isShowing());

        PicDialog pic = new PicDialog(host);
        pic.showCustom(v -> clicked[1] = true, "PK卡不足", null, null, "去购买", null, 0, true);
        View root = pic.getWindow().getDecorView();
        assertTrue(SignedIn.findText(root, "PK卡不足") != null);
        SignedIn.findText(root, "去购买").performClick();
        assertTrue(clicked[0] && clicked[1]);
    }
}
