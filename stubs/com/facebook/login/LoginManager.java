// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a log-in succeeds only with the current
// token that a test set; otherwise it ends in the callback's onCancel, and a status request in onFailure.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.LoginStatusCallback;

import java.util.Collection;

public class LoginManager {
    public static LoginManager instance;

    public FacebookCallback<LoginResult> callback;
    public LoginBehavior loginBehavior;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /**
     * The CallbackManager is ignored, and the SDK routes activity results through it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    /**
     * Permissions are ignored and no log-in screen opens, unlike the SDK; the callback runs before
     * this returns.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired()) {
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
    }

    public void retrieveLoginStatus(Context context, LoginStatusCallback callback) {
        callback.onFailure();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
