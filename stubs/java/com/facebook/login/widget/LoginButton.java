/*
 * Stand-in for the Facebook SDK's LoginButton (facebook-login, not usable here): a plain button;
 * a login started through registerCallback signs the machine's stand-in Facebook account in at
 * once (onSuccess with its access token), as when the user confirms the Facebook dialog.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

public class LoginButton extends AppCompatButton {
    /** The stand-in Facebook account of this machine. */
    public static final String USER_ID = "stub-facebook-100001";

    private List<String> permissions;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        post(() -> callback.onSuccess(new LoginResult(new AccessToken("stub-token-" + USER_ID, USER_ID))));
    }
}
