/*
 * Drives JuvenilePasswordActivity through its "type" extra and typed passwords. The tests use type
 * 3 to set a password and type 2 to close with one. Results are checked in the locally cached
 * young flag and in the server's flag, which serverYoung reads back. The password must be set
 * before a close is attempted.
 */
package com.module.other.juvenile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.module.common.user.UserInfoManager;
import com.module.other.R;
import com.module.common.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuvenilePasswordActivityTest {

    @Before
    public void signIn() {
        SignedIn.as(SignedIn.PHONE);
    }

    /**
     * Builds the screen, then for each password types it and presses the button in order. With two
     * passwords, the second is the confirmation. The method returns at once without waiting for
     * any server reply.
     */
    private static JuvenilePasswordActivity enter(int type, String... passwords) {
        JuvenilePasswordActivity activity = Robolectric.buildActivity(JuvenilePasswordActivity.class,
                new android.content.Intent().putExtra("type", type)).setup().get();
        for (String password : passwords) {
            ((EditText) activity.findViewById(R.id.juvenile_pw_input_click)).setText(password);
            activity.findViewById(R.id.juvenile_pw_btn).performClick();
        }
        return activity;
    }

    /** The server's young flag as a fresh sign-in of the account reports it. */
    private static int serverYoung() {
        // Calls SignedIn.as again, so the current user is signed in afresh as PHONE whenever this
        // runs.
        return SignedIn.as(SignedIn.PHONE).user.getYoung();
    }

    /** A confirmation unlike the first entry starts over: the screen asks for the first entry again. */
    @Test
    public void mismatchedConfirmationAsksForTheFirstEntryAgain() {
        // "1234" followed by "4321" does not match. The screen stays open and its title and button
        // return to the first-entry strings.
        JuvenilePasswordActivity activity = enter(3, "1234", "4321");
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.young_btn_open), ((TextView) activity.findViewById(R.id.juvenile_pw_title)).getText().toString());
        assertEquals(activity.getString(R.string.next), ((TextView) activity.findViewById(R.id.juvenile_pw_btn)).getText().toString());
    }

    /** Set with a 4-character password entered twice, then closed with it; a wrong one is refused. */
    @Test
    public void setAndCloseWithPassword() {
        // Two matching entries finish the screen, and both the cached flag and the server flag
        // become 1.
        JuvenilePasswordActivity open = enter(3, "1234", "1234");
        assertTrue(SignedIn.await(open::isFinishing));
        assertEquals(1, UserInfoManager.getInstance().getUserInfo().getYoung());
        assertEquals(1, serverYoung());

        // The wrong password "9999" shows a toast, keeps the screen open and leaves the server
        // flag at 1.
        JuvenilePasswordActivity wrong = enter(2, "9999");
        assertTrue(SignedIn.await(() -> ShadowToast.getLatestToast() != null));
        assertFalse(wrong.isFinishing());
        assertEquals(1, serverYoung());

        // Closing only works with the "1234" set above, so these steps depend on running after it;
        // afterwards both flags are 0.
        JuvenilePasswordActivity close = enter(2, "1234");
        assertTrue(SignedIn.await(close::isFinishing));
        assertEquals(0, UserInfoManager.getInstance().getUserInfo().getYoung());
        assertEquals(0, serverYoung());
    }
}
