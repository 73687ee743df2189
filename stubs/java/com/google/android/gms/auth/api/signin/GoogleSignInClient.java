/*
 * Stand-in for Google Sign-In's GoogleSignInClient: the sign-in intent opens the stand-in
 * account picker SignInHubActivity, which returns the machine's stand-in Google account.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class);
    }
}
