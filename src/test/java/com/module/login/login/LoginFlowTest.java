/*
 * Robolectric tests that drive the login screens the way a user would: they build an activity,
 * type into its fields, tick the protocol checkbox and click buttons. They then check toasts, the
 * next started intent, whether screens finish, and the login held by the UserInfoManager
 * singleton. StubServer answers the app's requests. The helpers create fresh numbers and accounts
 * through ApiService so that tests do not reuse each other's accounts. Asynchronous results are
 * awaited by polling a condition with waitFor. The login in UserInfoManager is process-wide, so
 * tests that read it sign in within the same test first.
 */
package com.module.login.login;

import static com.module.common.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.api.LoginService;
import com.core.data.remote.api.ApiService;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.module.common.SignedIn;
import com.module.google.GoogleLoginActivity;
import com.module.old.activity.BindPhoneActivity;
import com.telvavik.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.login.R;
import com.module.login.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import app.core.api.user.UserApi;
import app.net.intercept.ServiceLocator;
import stubs.server.StubServer;

/** Jobs 3 to 6: the login selection, the phone login (with its captcha), register / forgot password, WeChat, Google and Facebook login, bind phone and account transfer. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @BeforeClass
    public static void server() {
        // Started once before any test of the class; the helpers' ApiService calls and
        // StubServer.lastSmsCode both depend on it running.
        StubServer.start();
    }

    /**
     * Fresh random number so repeated runs rarely hit an account that already exists.
     */
    private static String newNumber() {
        // "139" plus eight zero-padded digits always gives 11 digits; for example, nextInt
        // returning 4217 yields "13900004217".
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** A new account on the stand-in, registered through the app's own calls (SMS code, register). */
    private static String registeredNumber(String password) {
        // Registers through the same two calls the register screen makes, so the account exists
        // exactly as one made in the app would.
        String number = newNumber();
        ApiService api = ServiceLocator.get(ApiService.class);
        // blockingFirst waits for the code request to finish, so lastSmsCode below already has the
        // code for this number.
        api.sendCheckCode(number, "86", 1, "test").blockingFirst();
        // If registration reports a false state, the assertion stops the calling test here, before
        // it reaches any screen.
        assertTrue(api.register(number, password, "86", StubServer.lastSmsCode(number), "0", "").blockingFirst().isState());
        return number;
    }

    /**
     * The id must name an EditText on the activity; another view type throws ClassCastException,
     * and a missing id throws NullPointerException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void selectionNeedsTheAgreementBeforePhoneLogin() {
        // setup() runs create, start and resume, so the layout and its click listeners exist
        // before the clicks.
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();

        // First click happens with the agreement box still unticked.
        select.findViewById(R.id.phone_login_tv).performClick();
        assertEquals("登录需要您仔细阅读，并勾选同意我们的用户相关协议", ShadowToast.getTextOfLatestToast());
        // A null next intent proves the refusal started no screen. getNextStartedActivity also
        // consumes the intent it returns, so each call sees only newer starts.
        assertNull(shadowOf(select).getNextStartedActivity());

        ((CheckBox) select.findViewById(R.id.login_protocol_cb)).setChecked(true);
        select.findViewById(R.id.phone_login_tv).performClick();
        // With the box ticked, the same click opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** No WeChat app on this machine: the code's own not-installed path, from the selection and the phone screen. */
    @Test
    public void wechatLoginWithoutWechatInstalledSaysSo() {
        // The box is ticked so that the click reaches the WeChat check rather than the agreement
        // check.
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        ((CheckBox) select.findViewById(R.id.login_protocol_cb)).setChecked(true);

        // The Robolectric device has no WeChat client installed, so the not-installed branch runs.
        select.findViewById(R.id.wechat_login_tv).performClick();

        assertEquals("您还没有安装微信客户端，请安装微信后再登录", ShadowToast.getTextOfLatestToast());

        // The phone login screen's own WeChat button is checked separately.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_protocol_cb)).setChecked(true);
        // The reset clears the toast left by the selection screen, so the next assertion can only
        // pass if the phone screen showed its own toast.
        ShadowToast.reset();
        login.findViewById(R.id.login_wechat).performClick();
        assertEquals("您还没有安装微信客户端，请安装微信后再登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneLoginLandsOnMainScreen() {
        // The selection screen is built only so the test can later see it finish together with the
        // phone screen.
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_et, "13800138000");
        type(login, R.id.psw_et, "123456");
        ((CheckBox) login.findViewById(R.id.login_protocol_cb)).setChecked(true);

        // The login request runs asynchronously; the test polls until the screen finishes instead
        // of asserting right away.
        login.findViewById(R.id.login_phone_btn).performClick();
        waitFor("login finished", login::isFinishing);

        // A successful phone login starts MainActivity from the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The fixed number 13800138000 is expected to sign in as uid 100001.
        assertEquals(100001L, UserInfoManager.getInstance().getUid());
        assertTrue(UserInfoManager.getInstance().isLogin());
        assertTrue("the login selection closes with it", select.isFinishing());
    }

    /** A wrong password (result 76) brings up the captcha row, which must then be filled in. */
    @Test
    public void wrongPasswordAsksForCaptcha() {
        // Account registered with 123456, then the login below tries 654321.
        String number = registeredNumber("123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_et, number);
        type(login, R.id.psw_et, "654321");
        ((CheckBox) login.findViewById(R.id.login_protocol_cb)).setChecked(true);

        // The failing attempt makes the captcha image and input row visible.
        login.findViewById(R.id.login_phone_btn).performClick();
        // Waits on the image, because the row only appears after the server's reply.
        waitFor("captcha shown", () -> login.findViewById(R.id.vertify_code_img).getVisibility() == View.VISIBLE);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.vertify_code_et).getVisibility());

        // Correct password, but the captcha field is left empty.
        type(login, R.id.psw_et, "123456");
        // The second click is refused on the screen because the captcha is now required.
        login.findViewById(R.id.login_phone_btn).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() {
        // No agreement tick here: the length check is reached and answers first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_et, "13800138000");
        // Five characters, one short of the six the toast asks for.
        type(login, R.id.psw_et, "12345");

        login.findViewById(R.id.login_phone_btn).performClick();

        assertEquals("请输入至少6位数密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithSmsCodeCreatesTheAccount() {
        // A new number is used so the register request cannot collide with an existing account.
        String number = newNumber();
        // The "type" extra selects the register mode of the shared register / forgot-password
        // screen.
        Intent intent = new Intent().putExtra("type", RegisterAndForgetPwActivity.TYPE_REGISTER);
        RegisterAndForgetPwActivity reg = Robolectric.buildActivity(RegisterAndForgetPwActivity.class, intent).setup().get();
        type(reg, R.id.phone_et, number);
        // The send button requests the SMS code for the typed number.
        reg.findViewById(R.id.send_btn).performClick();
        // The code is known only once StubServer has recorded it.
        waitFor("code sent", () -> StubServer.lastSmsCode(number) != null);
        // Button text made only of digits means the resend countdown is running, for example "59".
        waitFor("countdown on the send button", () -> ((TextView) reg.findViewById(R.id.send_btn)).getText().toString().matches("\\d+"));

        // Typing the code the server sent makes the submit pass its code check.
        type(reg, R.id.vertify_code_et, StubServer.lastSmsCode(number));
        type(reg, R.id.psw_et, "abcdef");
        ((CheckBox) reg.findViewById(R.id.login_protocol_cb)).setChecked(true);
        // Register needs the agreement box; the submit is asynchronous, so the test waits for the
        // screen to finish.
        reg.findViewById(R.id.register_submit_btn).performClick();
        waitFor("registered", reg::isFinishing);

        // A direct API login checks that the server really holds the new account and password;
        // bean.getMsg() becomes the failure message.
        LoginInfoBean bean = ServiceLocator.get(ApiService.class).login(number, "abcdef", "").blockingFirst();
        assertTrue(bean.getMsg(), bean.isState());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        // Six characters meet the minimum length that both register and login enforce.
        String number = registeredNumber("oldpwd");

        // The forget mode of the same screen is used.
        Intent intent = new Intent().putExtra("type", RegisterAndForgetPwActivity.TYPE_FORGET);
        RegisterAndForgetPwActivity reset = Robolectric.buildActivity(RegisterAndForgetPwActivity.class, intent).setup().get();
        // Forget mode hides the agreement row, so unlike register no box is ticked before
        // submitting.
        assertEquals(View.GONE, reset.findViewById(R.id.register_protocol_layout).getVisibility());
        type(reset, R.id.phone_et, number);
        // Same code request as register; the test waits for StubServer to record it.
        reset.findViewById(R.id.send_btn).performClick();
        waitFor("code sent", () -> StubServer.lastSmsCode(number) != null);
        type(reset, R.id.vertify_code_et, StubServer.lastSmsCode(number));
        type(reset, R.id.psw_et, "newpwd");
        // Submit sends the code and the new password; the screen finishes once the reset succeeds.
        reset.findViewById(R.id.register_submit_btn).performClick();
        waitFor("reset done", reset::isFinishing);

        assertEquals("重置密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The new password now signs in through the API.
        assertTrue(ServiceLocator.get(ApiService.class).login(number, "newpwd", "").blockingFirst().isState());
    }

    /**
     * The WeChat app answers the auth request (here from the phone screen's button) through
     * WXEntryActivity: the code signs a new account in and both login screens close.
     */
    @Test
    public void wechatAuthReplyThroughEntryActivityLogsIn() {
        // Both screens are open so that the test can see both close after the reply.
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        LoginActivity phone = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Builds the response as the WeChat app would send it: errCode 0 for success. The random
        // code makes each run sign in a new account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wxcode" + new Random().nextInt(1_000_000);
        resp.state = "login";
        Bundle reply = new Bundle();
        // toBundle writes the response into the bundle that reaches WXEntryActivity.
        resp.toBundle(reply);
        reply.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args(); // the channel the WeChat app answers through
        // The target is this app's own WXEntryActivity, addressed by package and class name.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        // The content carries the app id taken from the app's own configuration.
        args.content = "weixin://sendresp?appid=" + UserInfoManager.getInstance().getAppCnf().getWxAppId();
        args.bundle = reply;
        // MMessageActV2.send starts the target activity through the application, so the intent is
        // read from the application's shadow.
        MMessageActV2.send(app, args);

        // Building WXEntryActivity with that same intent makes it handle the reply as it would on
        // a device.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue("the entry screen closes after the answer", entry.isFinishing());
        // The login finishes asynchronously after the entry screen closes; the test waits on the
        // selection screen finishing.
        waitFor("logged in", select::isFinishing);
        assertTrue("the phone screen closes too", phone.isFinishing());

        assertEquals(MainActivity.class.getName(), SignedIn.nextStarted(select, MainActivity.class).getComponent().getClassName());
        assertTrue(UserInfoManager.getInstance().isLogin());
        // checkKicked is called with the signed-in uid and loginKey, so its result describes the
        // account just created.
        assertEquals("a WeChat account has no phone yet", 101, ServiceLocator.get(UserApi.class)
                .checkKicked(UserInfoManager.getInstance().getUid(), UserInfoManager.getInstance().getLoginKey()).blockingFirst().getResult());
    }

    /** Route /google/login: the Google account picker's answer, then Facebook, each sign an account in. */
    @Test
    public void googleAndFacebookLoginOnTheirRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter starts the route from the application, so the started intent is found on the
        // application's shadow, not on an activity.
        ARouter.getInstance().build("/google/login").navigation();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GoogleLoginActivity.class.getName(), open.getComponent().getClassName());
        // The protocol box is ticked next; otherwise the sign-in buttons would be refused as on
        // the other login screens.
        GoogleLoginActivity google = Robolectric.buildActivity(GoogleLoginActivity.class, open).setup().get();
        ((CheckBox) google.findViewById(com.module.google.R.id.login_protocol_cb)).setChecked(true);

        google.findViewById(com.module.google.R.id.google_login_btn).performClick();
        // The Google button starts the account picker for a result; pick holds that request's
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(google).getNextStartedActivityForResult();
        // The picker activity is built from the request intent so that it produces a real result
        // code and result intent.
        SignInHubActivity picker = Robolectric.buildActivity(SignInHubActivity.class, pick.intent).setup().get();
        // Feeding that result back to the Google screen stands for returning from the picker.
        shadowOf(google).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Polls until MainActivity has been started from the Google screen.
        SignedIn.waitFor("main opened", () -> SignedIn.nextStarted(google, MainActivity.class) != null);
        // Kept so that the Facebook login below can be shown to give a different account.
        long googleUid = UserInfoManager.getInstance().getUid();
        assertTrue(googleUid > 0);

        // The second login uses the same screen instance, so it waits for MainActivity to start a
        // second time.
        google.findViewById(com.module.google.R.id.facebook_login_btn).performClick();
        SignedIn.waitFor("main opened again", () -> SignedIn.nextStarted(google, MainActivity.class) != null);
        // Only a different, logged-in uid passes: the same uid would mean the Facebook login did
        // not replace the Google one.
        assertTrue("another account", UserInfoManager.getInstance().getUid() != googleUid && UserInfoManager.getInstance().isLogin());
    }

    /** Signs a new WeChat account (no phone) in through the app's third-party login call. */
    private static void wechatAccount() {
        // A random "wx" id makes each call create a new account.
        LoginInfoBean bean = ServiceLocator.get(LoginService.class).loginByType("wx" + new Random().nextInt(1_000_000), "", 1).blockingFirst();
        assertTrue(bean.getMsg(), bean.isState());
        // Saving the bean makes it the app's current login, which BindPhoneActivity then reads.
        UserInfoManager.getInstance().saveInfo(bean);
    }

    /**
     * Fills the bind screen, gets a code and submits it; it returns only after the screen has
     * finished.
     */
    private static void sendBindCode(BindPhoneActivity bind, String number) {
        type(bind, com.module.old.R.id.phone_et, number);
        ((CheckBox) bind.findViewById(com.module.old.R.id.login_protocol_cb)).setChecked(true);
        // The agreement box is ticked before the send button is clicked.
        bind.findViewById(com.module.old.R.id.send_btn).performClick();
        // Waits both for the recorded code and for the countdown suffix on the button, so the send
        // has fully come back before the code is typed.
        waitFor("code sent", () -> StubServer.lastSmsCode(number) != null
                && ((TextView) bind.findViewById(com.module.old.R.id.send_btn)).getText().toString().endsWith("秒"));
        type(bind, com.module.old.R.id.vertify_code_et, StubServer.lastSmsCode(number));
        // next_btn submits the number and code; the bind is asynchronous, so the test waits for
        // the screen to finish.
        bind.findViewById(com.module.old.R.id.next_btn).performClick();
        waitFor("bound", bind::isFinishing);
        // The success toast is checked after finishing, since it is shown on the way out.
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneGivesTheAccountItsNumber() {
        // The bind screen needs a logged-in account without a phone; the WeChat account gives one.
        wechatAccount();
        long uid = UserInfoManager.getInstance().getUid();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();

        // A fresh number has no account, so this is a plain bind and not a transfer.
        sendBindCode(bind, newNumber());

        // The uid is unchanged: the same account now holds the number.
        assertEquals(uid, UserInfoManager.getInstance().getUid());
        // The result is checked with the current loginKey, so the assertion follows this account's
        // own session.
        assertEquals("the account has a phone now", 0, ServiceLocator.get(UserApi.class)
                .checkKicked(uid, UserInfoManager.getInstance().getLoginKey()).blockingFirst().getResult());
    }

    /** A number that already has an account: the records move there and the app signs in to it. */
    @Test
    public void bindingAnotherAccountsNumberTransfersToIt() {
        // This number already has an account whose uid is read from a direct login.
        String number = registeredNumber("123456");
        long owner = ServiceLocator.get(ApiService.class).login(number, "123456", "").blockingFirst().user.getUid();
        // The WeChat account signs in after that, so it is the current login when the bind starts.
        wechatAccount();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();

        // Binding the owner's number takes the transfer path.
        sendBindCode(bind, number);

        // After the transfer, the app's current uid is the number's owner and no longer the WeChat
        // account.
        assertEquals(owner, UserInfoManager.getInstance().getUid());
        // A true state for the owner's uid with the current loginKey shows that the app's session
        // now belongs to the owner.
        assertTrue(ServiceLocator.get(UserApi.class).checkKicked(owner, UserInfoManager.getInstance().getLoginKey()).blockingFirst().isState());
    }
}
