// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a sign-in's token and the profile
// that its "me" request answers. Nobody is signed in until a test sets the current token.
package com.facebook;

import org.json.JSONObject;

import java.util.Date;

public class AccessToken {
    public static AccessToken currentAccessToken;

    public final String token;
    public final JSONObject profile;
    public final Date expires;

    public AccessToken(String token, JSONObject profile, Date expires) {
        this.token = token;
        this.profile = profile;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Only a static field here; the SDK also caches and broadcasts the token.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
