/*
 * Stores itself in a static field in onCreate, so getInstance returns null before the application
 * has been created.
 */
package org.games.app;

import android.app.Application;

public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
