/*
 * Login screen offering Google and Facebook sign-in, plus links to the user agreement and the
 * privacy policy. Google sign-in is configured in init with an ID-token request, launched with
 * request code 1000 and finished in onActivityResult, which hands the account id and token to
 * GoogleLoginModel. The Facebook path registers a callback on the binding's Facebook button and
 * passes the access token's user id and token to the same model. The model signals completion by
 * setting its int value to 1. onChanged then either saves the login and navigates to /login/main,
 * or shows the server message and signs out of Firebase.
 */
package com.module.google;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.common.constant.WebPaths;
import lib.core.support.util.ToastUtil;
import app.core.common.util.AppLogger;
import app.viewmodel.ViewModelUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.module.common.base.BaseActivity;
import com.module.common.user.LoginInfoBean;
import com.module.common.user.UserInfoManager;
import com.module.old.activity.WebViewActivity;
import com.module.google.databinding.ActivityGoogleLoginBinding;

@Route(path = "/google/login")
public class GoogleLoginActivity extends BaseActivity implements Observer<Integer> {

    private FirebaseAuth firebaseAuth;
    private GoogleSignInClient googleSignInClient;
    private GoogleLoginModel loginModel;
    private ActivityGoogleLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_login);
        loginModel = ViewModelUtils.getViewModelFromActivity(this, GoogleLoginModel.class);
        // Registers this activity as the observer of the model's int value, which is delivered to
        // onChanged.
        loginModel.observe(this, this);
        // init must run before any click handler, because startGoogleSignIn and setupFacebookLogin
        // use the googleSignInClient and firebaseAuth that it sets.
        init();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoogleLoginActivity.class));
    }

    /**
     * Click handler bound from the layout. It dispatches on the clicked view's id.
     */
    public void onGoogleClick(View view) {
        int id = view.getId();
        if (id == R.id.google_login_btn) {
            startGoogleSignIn();
        } else if (id == R.id.facebook_login_btn) {
            setupFacebookLogin();
        } else if (id == R.id.google_agreement_tv) {

            // Both agreement links build the configured base URL plus WebPaths.ROOT, with the
            // current uid and loginKey as query parameters. The privacy link differs only by
            // adding privacy=1.
            String url = UserInfoManager.getInstance().getAppCnf().getBaseUrl() + WebPaths.ROOT +
                    "?uid=" + UserInfoManager.getInstance().getUid()
                    + "&loginKey=" + UserInfoManager.getInstance().getLoginKey();
            WebViewActivity.start(this, getString(R.string.user_agreement), url);
        } else if (id == R.id.google_agreement_privacy) {
            String url = UserInfoManager.getInstance().getAppCnf().getBaseUrl() + WebPaths.ROOT +
                    "?uid=" + UserInfoManager.getInstance().getUid()
                    + "&loginKey=" + UserInfoManager.getInstance().getLoginKey() + "&privacy=1";
            WebViewActivity.start(this, getString(R.string.privacy_policy), url);
        }
    }
    private void startGoogleSignIn() {
        // Sign-in is blocked until the protocol checkbox is ticked, and no loading indicator is
        // shown in that case.
        if (!binding.loginProtocolCb.isChecked()) {
            ToastUtil.show(getString(R.string.privayc_checkbox_notify));
            return;
        }
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // onActivityResult checks request code 1000 to route the result into the Google sign-in
        // branch.
        startActivityForResult(signInIntent, 1000);
        showLoading(getString(R.string.login_loading));
    }

    @Override
    public void onChanged(Integer iteration) {
        hideLoading();
        // Loading is hidden for every emitted value, but only the value 1 triggers result
        // handling.
        if (iteration == 1) {
            handleLoginResult();
        }
    }

    private void handleLoginResult() {
        LoginInfoBean infoBean = loginModel.getLoginInfo();
        // Null when the model has not stored a login result yet.
        if (infoBean == null) {
            return;
        }
        if (infoBean.isState()) {
            UserInfoManager.getInstance().saveInfo(infoBean);
            ARouter.getInstance().build("/login/main").navigation();
        } else {
            ToastUtil.show(infoBean.getMsg());
            // On a rejected login the server message is shown and the Firebase session is cleared,
            // so a later attempt starts signed out.
            FirebaseAuth.getInstance().signOut();
        }
    }

    private void init() {
        // onActivityResult later forwards the ID token requested with the web client id to
        // loginWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        firebaseAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The callback manager exists only after setupFacebookLogin has run. It receives every
        // result first, so the Facebook button's callback can fire.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. That path
                // hides the loading shown in startGoogleSignIn.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                AppLogger.log("firebaseAuthWithGoogle", account.getId());
                loginModel.loginWithGoogle(account.getId(), account.getIdToken());
            } catch (ApiException e) {
                AppLogger.log("Google sign in failed", e);
                ToastUtil.show(getString(R.string.login_failed));
                hideLoading();
            }
        }
    }

    /**
     * Created on each Facebook button click and kept here so onActivityResult can forward results
     * to it.
     */
    private CallbackManager callbackManager;

    private void setupFacebookLogin() {
        // Loading is shown only when no Firebase user is signed in. onError and onCancel hide it,
        // while onSuccess leaves it visible until onChanged hides it.
        if (firebaseAuth.getCurrentUser() == null) {
            showLoading(getString(R.string.login_loading));
        }
        // Each click creates a new manager and registers the callback again, replacing the manager
        // that onActivityResult forwards to.
        callbackManager = CallbackManager.Factory.create();
        binding.facebookLoginBtn.setPermissions("email", "public_profile");
        binding.facebookLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                AppLogger.log("onCancel", error.getCause());
                hideLoading();
            }

            @Override
            public void onSuccess(LoginResult result) {
                AccessToken accessToken = result.getAccessToken();
                loginModel.loginWithFacebook(accessToken.getUserId(), accessToken.getToken());
            }

            @Override
            public void onCancel() {
                AppLogger.info("onCancel");
                hideLoading();
            }
        });
    }
}
