/*
 * A lazily created singleton turns a name and a string into a script and posts it to
 * MainActivity's WebView on the UI thread.
 */
package app.util.events;

import org.games.app.MainActivity;
import org.json.JSONObject;

// Runs the page's function `name` with `data` as its one string argument.
public class EventLogger {
    public static EventLogger instance;

    public static EventLogger getInstance() {
        if (instance == null) instance = new EventLogger();
        return instance;
    }

    public void logEvent(String name, String data) {
        // quote makes data one JavaScript string literal: name onProfile with data say "hi" gives
        // onProfile("say \"hi\""). The name is inserted as it is.
        final String script = name + "(" + JSONObject.quote(data) + ")";
        // MainActivity.instance must already have been set by onCreate, or the next call throws
        // NullPointerException.
        final MainActivity activity = MainActivity.instance;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.webView.evaluateJavascript(script, null);
            }
        });
    }
}
