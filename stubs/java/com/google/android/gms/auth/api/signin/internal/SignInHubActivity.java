/*
 * Stand-in for Google Sign-In's account picker screen: the machine has one stand-in Google
 * account, which it picks at once and returns (RESULT_OK, the account's id and id token in the
 * result intent), as when the user taps the only account shown.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    /** Result extras read by GoogleSignIn.getSignedInAccountFromIntent. */
    public static final String EXTRA_ID = "googleSignInAccountId";
    public static final String EXTRA_ID_TOKEN = "googleSignInIdToken";
    /** The stand-in account of this machine. */
    public static final String ACCOUNT_ID = "stub-google-100001";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_ID, ACCOUNT_ID)
                .putExtra(EXTRA_ID_TOKEN, "stub-id-token-" + ACCOUNT_ID));
        finish();
    }
}
