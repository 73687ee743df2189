/*
 * Stand-in for Google Sign-In's GoogleSignIn entry point: every sign-in result is "cancelled"
 * (status 12501, SIGN_IN_CANCELLED), so the caller's failure path runs.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Task.forFailure(new ApiException(SIGN_IN_CANCELLED));
    }
}
