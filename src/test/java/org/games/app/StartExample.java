/*
 * Makes no assertions; run it with -Dpage set to see the loaded URL and the bridge's class on
 * standard output.
 */
package org.games.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

// The README's start: does the host's part for the page address given as -Dpage and prints what MainActivity shows.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Without -Dpage, getProperty gives null and Uri.parse throws NullPointerException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("page")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf(activity.webView);
        System.out.println("loaded: " + webView.getLastLoadedUrl());
        // Prints org.games.app.MainActivity, since the activity registers itself as the bridge.
        System.out.println("bridge: WebBridge -> " + webView.getJavascriptInterface("WebBridge").getClass().getName());
    }
}
