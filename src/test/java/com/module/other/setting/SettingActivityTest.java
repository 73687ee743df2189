package com.module.other.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.module.common.user.UserInfoManager;
import com.module.login.login.LoginSelectActivity;
import com.module.other.R;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /** Logout, confirmed in the dialog, forgets the user and opens the login selection. */
    @Test
    public void logoutReturnsToLoginSelection() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(UserInfoManager.getInstance().isLogin());

        activity.findViewById(R.id.loginOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.module.common.R.id.btn_dialog2).performClick();

        assertFalse(UserInfoManager.getInstance().isLogin());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The version check shows what the stand-in's newer version offers. */
    @Test
    public void versionCheckShowsNewVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(SignedIn.await(() -> SignedIn.findText(activity.getWindow().getDecorView(), "发现新版本") != null));
    }
}
