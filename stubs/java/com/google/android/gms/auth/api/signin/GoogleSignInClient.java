/*
 * Stand-in for Google Sign-In's GoogleSignInClient: the sign-in intent opens the stand-in
 * SignInHubActivity, which answers RESULT_CANCELED at once (no Google account on this machine).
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
