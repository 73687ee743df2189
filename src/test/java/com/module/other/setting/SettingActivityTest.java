/*
 * Tests the settings screen and the screens it opens, with PHONE signed in before each test. Three
 * helpers are used. settings builds a fresh SettingActivity, open clicks a row and builds the
 * screen it started, and nextStartedByApp reads intents from the application's shadow. Several
 * tests read the server side back through StubServer, OtherEndpoints, SignedIn.post or ApiService
 * rather than trusting the screen alone. The tests cover logout, update download, account cancel,
 * password change, feedback, about, privacy, language, agreement and the common screen.
 */
package com.module.other.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.core.common.prefs.PreferenceHelper;
import com.app.base.util.PrefsHelper;
import com.core.data.remote.api.ApiService;
import com.module.common.user.UserInfoManager;
import com.module.login.login.LoginSelectActivity;
import com.module.login.login.RegisterAndForgetPwActivity;
import com.module.old.activity.WebViewActivity;
import com.module.other.AboutAppActivity;
import com.module.other.CommonActivity;
import com.module.other.FeedBackActivity;
import com.module.other.LanguageSelectedActivity;
import com.module.other.R;
import com.module.common.SignedIn;
import com.module.other.privacy.InfoCollectSettingActivity;
import com.module.other.privacy.PrivacySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.net.intercept.ServiceLocator;
import stubs.server.OtherEndpoints;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /**
     * Each call builds a new activity through create, start and resume.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Clicks the row and builds the screen it starts (of the type expected). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        // The target is built from the very intent that was started, so its extras reach it. The
        // assertion message names the type if nothing matching was started.
        from.findViewById(row).performClick();
        Intent intent = SignedIn.nextStarted(from, type);
        assertNotNull(type.getSimpleName() + " not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call consumes one intent from the application's queue, so repeated calls see successive
     * starts.
     */
    private static Intent nextStartedByApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logout, confirmed in the dialog, forgets the user and opens the login selection. */
    @Test
    public void logoutReturnsToLoginSelection() {
        SettingActivity activity = settings();
        assertTrue(UserInfoManager.getInstance().isLogin());

        activity.findViewById(R.id.loginOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing btn_dialog2 of the latest dialog confirms the logout.
        dialog.findViewById(com.module.common.R.id.btn_dialog2).performClick();

        assertFalse(UserInfoManager.getInstance().isLogin());
        // A default of 0 means the stored "phone" key must be gone or reset.
        assertEquals("the phone number is forgotten", 0L, PreferenceHelper.getLong(activity, "phone", 0));
        Intent started = nextStartedByApp();
        assertEquals(LoginSelectActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The version check shows what the stand-in's newer version offers; its update dialog downloads the APK and opens the installer. */
    @Test
    public void versionCheckShowsNewVersionAndItsUpdateDialog() {
        SettingActivity activity = settings();
        // The "发现新版本" label appears only after the version check has returned from the server.
        assertTrue(SignedIn.await(() -> SignedIn.findText(activity.getWindow().getDecorView(), "发现新版本") != null));

        activity.findViewById(R.id.version_ll).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update dialog must show the release note and the "24" size figure.
        assertNotNull(SignedIn.findText(update.getWindow().getDecorView(), "新增 JP 奖励页"));
        assertNotNull(SignedIn.findText(update.getWindow().getDecorView(), "24"));

        update.findViewById(R.id.btn_update).performClick();
        // A one-element array lets the lambda keep the install intent. Intents started before it
        // are consumed and skipped until an ACTION_VIEW appears.
        Intent[] install = new Intent[1];
        assertTrue(SignedIn.await(() -> {
            Intent started = nextStartedByApp();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                install[0] = started;
            }
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // 24L << 20 is 25165824 bytes, which matches the 24 shown in the dialog. The file must be
        // exactly that size at apk/app-1.1.0.apk under the files directory.
        assertEquals(24L << 20, new File(activity.getFilesDir(), "apk/app-1.1.0.apk").length());
    }

    /** Cancelling the account from Settings asks the server and signs out to the login selection. */
    @Test
    public void cancelAccountIsAskedForAndSignsOut() {
        // The uid is read while still signed in; after the cancel no user is left to ask.
        long uid = SignedIn.uid();
        SettingActivity activity = settings();

        activity.findViewById(R.id.close_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.module.common.R.id.btn_dialog2).performClick();

        assertFalse(UserInfoManager.getInstance().isLogin());
        assertEquals(LoginSelectActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
        // The server may record the cancel after the sign-out, so the test waits for it.
        SignedIn.waitFor("cancel request", () -> OtherEndpoints.cancelRequested(uid));
    }

    /** Account safety: change password ("/login/psw", type 3) with an SMS code; the user is signed out. */
    @Test
    public void accountSafetyChangesThePassword() {
        // The password change is made for FRIEND_PHONE, leaving PHONE's password as the other
        // tests expect it.
        SignedIn.as(SignedIn.FRIEND_PHONE);
        UserAccountSafeSettingActivity safe = open(settings(), R.id.user_account_safe, UserAccountSafeSettingActivity.class);

        safe.findViewById(R.id.modify_user_pw).performClick();
        Intent route = nextStartedByApp();
        assertEquals(RegisterAndForgetPwActivity.class.getName(), route.getComponent().getClassName());
        // The route must carry TYPE_CHANGE in its "type" extra; the default 0 fails otherwise.
        assertEquals(RegisterAndForgetPwActivity.TYPE_CHANGE, route.getIntExtra("type", 0));
        RegisterAndForgetPwActivity change = Robolectric.buildActivity(RegisterAndForgetPwActivity.class, route).setup().get();
        ((EditText) change.findViewById(com.module.login.R.id.phone_et)).setText(SignedIn.FRIEND_PHONE);
        change.findViewById(com.module.login.R.id.send_btn).performClick();
        // The code the server sent to FRIEND_PHONE is read back from StubServer and typed into the
        // form.
        SignedIn.waitFor("code sent", () -> StubServer.lastSmsCode(SignedIn.FRIEND_PHONE) != null);
        ((EditText) change.findViewById(com.module.login.R.id.vertify_code_et)).setText(StubServer.lastSmsCode(SignedIn.FRIEND_PHONE));
        ((EditText) change.findViewById(com.module.login.R.id.psw_et)).setText("654321");
        change.findViewById(com.module.login.R.id.register_submit_btn).performClick();

        SignedIn.waitFor("password changed", change::isFinishing);
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertNotNull(SignedIn.nextStarted(change, LoginSelectActivity.class));
        // A fresh login with "654321" through ApiService must succeed, which proves the server
        // stored the new password.
        assertTrue(ServiceLocator.get(ApiService.class).login(SignedIn.FRIEND_PHONE, "654321", "").blockingFirst().isState());
    }

    /** Feedback from Settings reaches the server; the success tip's button leaves the screen. */
    @Test
    public void feedbackIsSubmitted() {
        FeedBackActivity feedback = open(settings(), R.id.feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.nick_et)).setText("房间 12 的爪子太松");
        ((EditText) feedback.findViewById(R.id.contect_et)).setText("wx: tester");
        feedback.findViewById(R.id.submit_btn).performClick();

        // Both conditions are checked because a dialog may exist before the success tip shows
        // "提交成功".
        SignedIn.waitFor("success tip", () -> ShadowDialog.getLatestDialog() != null
                && SignedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功") != null);
        // The text typed in nick_et is the feedback the server recorded for this uid.
        assertEquals("房间 12 的爪子太松", OtherEndpoints.lastFeedback(SignedIn.uid()));
        ShadowDialog.getLatestDialog().findViewById(com.module.common.R.id.btn_dialog2).performClick();
        assertTrue(feedback.isFinishing());
    }

    /** About ("/other/about") shows the server's about data once the version check came back; the id is copied. */
    @Test
    public void aboutShowsServerInfo() {
        SettingActivity activity = settings();
        // The test waits for the version bean before opening About, since the about data is shown
        // only once the version check has come back.
        SignedIn.waitFor("version", () -> UserInfoManager.getInstance().getAppVersionBean() != null);
        AboutAppActivity about = open(activity, R.id.contact, AboutAppActivity.class);

        assertNotNull(SignedIn.findText(about.getWindow().getDecorView(), "远程抓娃娃"));
        assertNotNull(SignedIn.findText(about.getWindow().getDecorView(), "客服微信: telvavik_official"));
        about.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the id, without its label, on the clipboard.
        assertEquals("telvavik_official", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Privacy settings: the collection switch is stored, and the pages are the server's. */
    @Test
    public void privacyAndInfoCollectionSettings() {
        PrivacySettingActivity privacy = open(settings(), R.id.userPrivacy, PrivacySettingActivity.class);
        InfoCollectSettingActivity collect = open(privacy, R.id.third_perssion, InfoCollectSettingActivity.class);
        ((CompoundButton) collect.findViewById(R.id.collect_push_switch)).setChecked(false);
        assertFalse(PrefsHelper.getBoolean("privacy_push", true));
        collect.findViewById(R.id.collect_system).performClick();
        // The collect_system row opens the system application-details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(collect).getNextStartedActivity().getAction());

        privacy.findViewById(R.id.permission_desc).performClick();
        String url = SignedIn.nextStarted(privacy, WebViewActivity.class).getStringExtra("url");
        // The path from "api/" onward is posted back to the server to fetch the page the screen
        // would load.
        String page = SignedIn.post(url.substring(url.indexOf("api/")));
        assertTrue(page, page.contains("应用权限说明"));
    }

    /** A chosen language is stored and applied to the app. */
    @Test
    public void languageSelectionIsStoredAndApplied() {
        LanguageSelectedActivity language = open(settings(), R.id.language_ll, LanguageSelectedActivity.class);
        // Picking th finishes the screen, stores "th" and updates the application's locale.
        language.findViewById(R.id.language_th).performClick();
        assertTrue(language.isFinishing());
        assertEquals("th", PrefsHelper.getString(LanguageSelectedActivity.KEY_LANGUAGE));
        assertEquals("th", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
    }

    /** At start-up (stored before the app ran, device in en-US) each screen starts in the stored language. */
    @Test
    public void storedLanguageIsAppliedAtStart() {
        // The stored "zh" must not change the application's en locale by itself. A screen built
        // afterwards must start in SIMPLIFIED_CHINESE.
        PrefsHelper.putString(LanguageSelectedActivity.KEY_LANGUAGE, "zh");
        assertEquals("en", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        assertEquals(java.util.Locale.SIMPLIFIED_CHINESE, settings().getResources().getConfiguration().locale);
    }

    /** CommonActivity.startWithCode opens the common screen with the page code. */
    /** The user agreement row opens the agreement under its own title, not the privacy policy's. */
    @Test
    public void userAgreementRowOpensTheAgreement() {
        // The agreement page must carry its own title and a URL without privacy=1.
        SettingActivity activity = settings();
        activity.findViewById(R.id.userAgreement).performClick();
        Intent page = SignedIn.nextStarted(activity, WebViewActivity.class);
        assertEquals("用户协议", page.getStringExtra("title"));
        assertFalse(page.getStringExtra("url").contains("privacy=1"));
    }

    @Test
    public void commonScreenStartsWithCode() {
        SettingActivity activity = settings();
        // Code 7 must arrive as the "code" extra, and the built screen must contain its fragment
        // container.
        CommonActivity.startWithCode(activity, 7);
        Intent intent = SignedIn.nextStarted(activity, CommonActivity.class);
        assertEquals(7, intent.getIntExtra("code", 0));
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        assertNotNull(common.findViewById(R.id.common_fragment_container));
    }
}
