/*
 * Robolectric tests of the privacy consent screen. Agreeing stores the consent and starts app
 * initialization. Refusing twice stores the refusal and closes the app through the splash screen
 * beneath. The two links in the text each open WebViewActivity. The PrefsHelper value
 * "user_privacy" is read as 1 after agreeing, 2 after the second refusal, and 0 again once the
 * splash has reacted.
 */
package com.module.login.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.base.util.PrefsHelper;
import com.module.login.R;
import com.module.login.SplashActivity;
import com.module.old.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import framework.core.base.init.AppInitializer;
import stubs.server.StubServer;

/** Job 2: the privacy consent screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyWebViewActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void agreeingRecordsConsentAndStartsTheAgreedStartUp() {
        // setup() makes the buttons and the link text ready to click.
        PrivacyWebViewActivity privacy = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();

        privacy.findViewById(R.id.agree_btn).performClick();

        assertTrue(privacy.isFinishing());
        // 1 is the stored value for consent given.
        assertEquals(1, PrefsHelper.getInt("user_privacy", 0));
        // Initialization has run and is also recorded in prefs under "sdk_inited".
        assertTrue(AppInitializer.isInited());
        assertTrue(PrefsHelper.getBoolean("sdk_inited", false));
    }

    /** The first refusal only explains and relabels the button; the second stores it, and the splash underneath closes the app. */
    @Test
    public void refusingTwiceClosesTheApp() {
        // The splash is set up and then paused and stopped, as when the privacy screen opens over
        // it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        PrivacyWebViewActivity privacy = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();
        TextView disagree = privacy.findViewById(R.id.disagree_btn);

        // The first refusal only shows an explaining dialog and leaves the screen open.
        disagree.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(privacy.isFinishing());
        // The relabel of the button happens on the main looper, so a second of looper time is run
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("退出", disagree.getText().toString());

        // The second click on the relabelled button finishes the screen and stores 2.
        disagree.performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(2, PrefsHelper.getInt("user_privacy", 0));

        // Bringing the splash back makes it react to the stored refusal.
        splash.restart().resume();
        assertTrue("the splash closes", splash.get().isFinishing());
        // The default of -1 tells a missing key apart from a stored 0, so only a written 0 passes.
        assertEquals("the prompt comes again on the next start", 0, PrefsHelper.getInt("user_privacy", -1));
    }

    @Test
    public void linksOpenTheAgreementPages() {
        PrivacyWebViewActivity privacy = Robolectric.buildActivity(PrivacyWebViewActivity.class).setup().get();
        TextView content = privacy.findViewById(R.id.privacy_content);
        Spanned text = (Spanned) content.getText();
        // The content text must hold exactly two clickable spans.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        for (ClickableSpan link : links) {
            // Calling the span directly stands for a tap on that link.
            link.onClick(content);
            Intent page = shadowOf(privacy).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("url");
            // The link's visible title is the text the span covers.
            String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // The same check works for both links: the privacy-policy link must end with
            // privacy=1, and the other link must not.
            assertEquals(title, title.equals("《隐私政策》"), url.endsWith("agreement.html?privacy=1"));
        }
    }
}
