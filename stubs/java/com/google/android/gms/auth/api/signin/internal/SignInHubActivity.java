/*
 * Stand-in for Google Sign-In's account picker screen: finishes at once with RESULT_CANCELED,
 * as when the user backs out (no Google account on this machine).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
