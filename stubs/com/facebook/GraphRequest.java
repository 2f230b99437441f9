// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the "me" request answers the profile
// that the token carries, or an error when the token has none.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public final AccessToken accessToken;
    public final GraphJSONObjectCallback callback;
    public Bundle parameters;

    public GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers at once on the caller's thread and ignores the parameters; the SDK sends the request
     * asynchronously.
     */
    public void executeAsync() {
        if (accessToken != null && accessToken.profile != null) {
            callback.onCompleted(accessToken.profile, new GraphResponse(null));
        } else {
            callback.onCompleted(null, new GraphResponse("no signed-in user"));
        }
    }
}
