/*
 * Stand-in for the Facebook SDK's LoginButton (facebook-login, not usable here): a plain button;
 * a login started through registerCallback answers "cancelled" at once, as no Facebook account
 * can sign in on this machine.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

public class LoginButton extends AppCompatButton {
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
        post(callback::onCancel);
    }
}
