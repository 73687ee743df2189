/*
 * Tells the app that the user agreed to the privacy prompt (PrivacyWebViewActivity.agree): the
 * start-up that needs consent runs now (AppInitializer), the config event held back for the consent
 * goes out (CommonApplication.onPrivacyAgreed), and an AgreementNotifier.Agreed event is posted for
 * screens that wait for it.
 */
package app.core.base;

import com.module.common.base.CommonApplication;

import org.greenrobot.eventbus.EventBus;

import framework.core.base.init.AppInitializer;

public final class AgreementNotifier {

    public static class Agreed {
    }

    private AgreementNotifier() {
    }

    public static void onAgreed() {
        AppInitializer.init(CommonApplication.getInstance());
        CommonApplication.getInstance().onPrivacyAgreed();
        EventBus.getDefault().post(new Agreed());
    }
}
