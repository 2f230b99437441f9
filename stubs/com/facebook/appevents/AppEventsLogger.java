// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): app events are written to the Android log.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static final String TAG = "AppEventsLogger";

    /**
     * Only writes to the Android log; the SDK records the activation and sends it to Facebook.
     */
    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, "logEvent " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        Log.i(TAG, "logPurchase " + amount + " " + currency);
    }
}
