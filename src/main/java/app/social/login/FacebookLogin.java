/*
 * Connects the app to the Facebook SDK for app events, login, link sharing and a daily sign-in
 * check. initialize must run first, because the event, login and preference methods all use the
 * fields it assigns. A login either refreshes an expired token through retrieveLoginStatus, or
 * starts an interactive read-permission login whose result comes back through onActivityResult to
 * the callback registered in initialize. Both paths end in fetchUserProfile, which passes the
 * profile and token to the web page through WebBridge, and failures are shown as toasts with a
 * numeric type. A stored timestamp records the last sign-in, and on startup it logs an event when
 * that sign-in was on the previous day.
 */
package app.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.LoginStatusCallback;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ph.taya.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;

import org.games.app.MainActivity;
import org.json.JSONObject;

import app.bridge.WebBridge;
import app.text.Strings;

/**
 * Used as a lazily created singleton: the SDK callbacks reach the object through getInstance, not
 * through the instance that registered them.
 */
public class FacebookLogin {
    /**
     * Both are assigned in initPreferences, and the editor is kept and reused for every commit in
     * saveLastLoginTime.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    /**
     * Null until initialize runs, so any log method called earlier throws NullPointerException.
     */
    public AppEventsLogger eventsLogger;
    public CallbackManager callbackManager;
    /**
     * Static and bound to the activity passed to initialize; shareLink uses it.
     */
    public static ShareDialog shareDialog;

    public static FacebookLogin instance;
    public static String TAG;

    static {
        Strings.text("");
        TAG = Strings.text("");
    }

    public static String getTag(){
        return TAG;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; initialize
     * must still be called on it.
     */
    public static FacebookLogin getInstance(){
        if(instance == null) instance = new FacebookLogin();
        return instance;
    }

    /**
     * One fixed event type goes through logPurchase, where Currency.getInstance needs a valid ISO
     * 4217 code or throws IllegalArgumentException. For example, 4.99 becomes BigDecimal 4.99,
     * because valueOf uses the double's string form. Any other type is logged as a custom event,
     * with the amount stored under three keys.
     */
    public void logPurchaseEvent(String eventType, double amount, String currency){
        if(eventType.equals(Strings.text(""))){
            eventsLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency));
        }
        else{
            Bundle result = new Bundle();
            result.putDouble(Strings.text(""), amount);
            result.putDouble(Strings.text(""), amount);
            // An empty currency leaves the currency key out of the bundle.
            if(!currency.equals("")) result.putString(Strings.text(""), currency);

            result.putDouble(Strings.text(""), amount);
            eventsLogger.logEvent(eventType, result);
        }
    }

    /**
     * Logs a fixed event name with the given name as a parameter, the same shape that
     * logNamedEvent builds.
     */
    public void logStringEvent(String eventName){
        Bundle bundle = new Bundle();
        bundle.putString(Strings.text(""), eventName);
        eventsLogger.logEvent(Strings.text(""), bundle);
    }

    /**
     * Unlike logStringEvent, the caller's name is the event name itself, and the value is stored
     * under "value".
     */
    public void sendEvent(String name, String value){
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        eventsLogger.logEvent(name, bundle);
    }

    /**
     * Must be called from the activity's own onActivityResult, or the login result never reaches
     * the callback registered in initialize.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing when url is null or the device cannot show a link share dialog.
     */
    public void shareLink(String url, String quote){
        if(url != null && ShareDialog.canShow(ShareLinkContent.class)){
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .setQuote(quote)
                    .build();

            shareDialog.show(linkContent);
        }
    }

    public void initialize(final MainActivity activity){
        Log.e(TAG, Strings.text(""));

        AppEventsLogger.activateApp(activity.getApplication());
        eventsLogger = AppEventsLogger.newLogger(activity);
        logStringEvent(Strings.text(""));

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        // Must come after eventsLogger is set, because checkLastActiveDay, reached from here, can
        // call logNamedEvent.
        initPreferences(activity);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e(getTag(), Strings.text(""));
                // On success the fresh token goes straight into the profile request.
                getInstance().fetchUserProfile(activity, loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                final String errorMsg = Strings.text("");
                Log.e(getTag(), errorMsg);
                getInstance().showMessage(2, errorMsg);
            }

            @Override
            public void onError(FacebookException exception) {
                final String errorMsg = exception.toString();
                Log.e(getTag(), Strings.text("") + errorMsg);
                // Type 3 marks a login error, and the session is then logged out.
                getInstance().showMessage(3, errorMsg);

                if (exception instanceof FacebookException) {
                    getInstance().logOut();
                }
            }
        });
    }

    /**
     * Runs an asynchronous /me request. On success it builds a JSON object with the name, the id,
     * a picture URL, a constant 0, the app id from resources and the token string, then sends it
     * to the page. On a null object it shows the response text as message type 1.
     */
    public void fetchUserProfile(final Activity activity, final AccessToken token) {
        GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    Log.e(getTag(), Strings.text("") + object.toString());

                    String picture_url = object.optJSONObject(Strings.text("")).optJSONObject(Strings.text("")).optString(Strings.text(""));
                    String fb_id = object.optString(Strings.text(""));
                    String name = object.optString(Strings.text(""));

                    // JSON errors are only printed, so the page then receives nothing for this
                    // login.
                    try {
                        JSONObject jObj = new JSONObject();
                        jObj.put(Strings.text(""), name);
                        jObj.put(Strings.text(""), fb_id);
                        jObj.put(Strings.text(""), picture_url);
                        jObj.put(Strings.text(""), 0);
                        jObj.put(Strings.text(""), activity.getString(R.string.fb_id));
                        jObj.put(Strings.text(""), token.getToken());

                        WebBridge.callScript(Strings.text(""), jObj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    final String errorMsg = response.toString();
                    Log.e(getTag(), Strings.text("") + errorMsg);
                    getInstance().showMessage(1, errorMsg);
                }
            }
        });

        // The field-list parameter must be set before executeAsync, because the request is sent as
        // it stands at that call.
        Bundle parameters = new Bundle();
        parameters.putString(Strings.text(""), Strings.text(""));
        request.setParameters(parameters);
        request.executeAsync();
    }

    // Compares the stored day with today; a new day, or a new year, updates the stored time
    public final void checkLastActiveDay(long timestamp){
        Strings.text("");

        // Calendar.getInstance uses the device's default time zone, so days are compared in local
        // time.
        Calendar currCal = Calendar.getInstance();
        currCal.setTimeInMillis(System.currentTimeMillis());

        Calendar lastSignInDayCal = Calendar.getInstance();
        lastSignInDayCal.setTimeInMillis(timestamp);

        // Example: stored day 100 and today 101 give diff 1, which logs the event and saves. On
        // the same day nothing is saved, so the first sign-in time of the day is kept. A future
        // stored time gives a negative diff, and the default branch still saves. Consecutive days
        // across a year change reach the else branch, which saves without logging the event.
        if(currCal.get(Calendar.YEAR) == lastSignInDayCal.get(Calendar.YEAR)){
            int diff = currCal.get(Calendar.DAY_OF_YEAR) - lastSignInDayCal.get(Calendar.DAY_OF_YEAR);

            switch (diff){
                case 0:
                    Strings.text("");
                    Strings.text("");
                    break;

                case 1:
                    Strings.text("");
                    Strings.text("");
                    logNamedEvent(Strings.text(""));
                    break;

                default:
                    Strings.text("");
                    break;
            }

            if (diff != 0) {
                saveLastLoginTime();
            }
        } else {
            saveLastLoginTime();
        }
    }

    public void logOut(){
        LoginManager.getInstance().logOut();
    }

    /**
     * False when there is no token at all, so a user who never logged in takes the interactive
     * path in login.
     */
    public boolean isTokenExpired(){
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return (accessToken != null && accessToken.isExpired());
    }

    public final void logNamedEvent(String name){
        final Bundle bundle = new Bundle();
        bundle.putString(Strings.text(""), name);
        eventsLogger.logEvent(Strings.text(""), bundle);
    }

    /**
     * commit writes synchronously, and it needs the editor created in initPreferences.
     */
    public final void saveLastLoginTime(){
        final long timestamp = System.currentTimeMillis();
        editor.putLong(Strings.text(""), timestamp);
        editor.commit();
    }

    /**
     * An expired token is first reused silently through retrieveLoginStatus. If that fails it
     * shows type 4 or 5 and does not fall back to an interactive login.
     */
    public void login(final Activity activity){
        if(isTokenExpired()){
            Log.e(TAG, Strings.text(""));

            LoginManager.getInstance().retrieveLoginStatus(activity, new LoginStatusCallback() {
                @Override
                public void onCompleted(AccessToken accessToken) {
                    Log.e(getTag(), Strings.text(""));
                    getInstance().fetchUserProfile(activity, accessToken);
                }

                @Override
                public void onFailure() {
                    final String errorMsg = Strings.text("");
                    Log.e(getTag(), errorMsg);
                    getInstance().showMessage(4, errorMsg);
                }

                @Override
                public void onError(Exception e) {
                    final String errorMsg = Strings.text("");
                    Log.e(getTag(), errorMsg);
                    getInstance().showMessage(5, errorMsg);
                }
            });
        }
        else{
            Log.e(TAG, Strings.text(""));

            // NATIVE_WITH_FALLBACK uses the installed Facebook app when one is present and
            // otherwise a web login.
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(Strings.text("")));
        }
    }

    /**
     * Shows msg as a long toast on MainActivity.instance. The types used in this file are 1 for a
     * failed profile request, 2 for cancel, 3 for a login error, and 4 and 5 for login status
     * failure and error.
     */
    public void showMessage(int type, String msg){
        try{
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(Strings.text(""), type);
            jsonObject.put(Strings.text(""), msg);
            jsonObject.toString();

            Toast.makeText(MainActivity.instance, msg, Toast.LENGTH_LONG).show();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void initPreferences(MainActivity activity){
        final String name = Strings.text("");
        preferences = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = preferences.edit();

        // 0 is the default for a missing key, so the first run stores the current time and later
        // runs compare the stored day.
        final long lastSignInTimestamp = preferences.getLong(Strings.text(""), 0);
        if(lastSignInTimestamp == 0){
            saveLastLoginTime();
        }
        else{
            checkLastActiveDay(lastSignInTimestamp);
        }
    }
}
