/*
 * Robolectric test of MainActivity's start, plus the launch and lastScript helpers the other tests
 * share. launch builds the activity through setup from a VIEW intent whose data is the page, so
 * the page URL reaches onCreate.
 */
package org.games.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    public static MainActivity launch(String page) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup().get();
    }

    // the script that the page was last given, once the UI thread has run it
    public static String lastScript(MainActivity activity) {
        // EventLogger posts through runOnUiThread, so the main looper is idled first; the result
        // is null when nothing was evaluated.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startLoadsTheIntentsPageWithTheBridge() {
        String page = "https://game.test/index.html";
        MainActivity activity = launch(page);

        assertSame(activity, MainActivity.instance);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        ShadowWebView webView = shadowOf(activity.webView);
        // The intent's page is already loaded after setup, with no click on the confirm prompt in
        // this test.
        assertEquals(page, webView.getLastLoadedUrl());

        // the page's dispatchAction: every action name is hidden, so each ends in the logged default branch
        MainActivity bridge = (MainActivity) webView.getJavascriptInterface("WebBridge");
        assertEquals("", bridge.dispatchAction("openStore", "{}"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("");
        // The unknown action answers an empty string and logs its name under an empty tag.
        assertEquals("openStore", logs.get(logs.size() - 1).msg);
    }
}
