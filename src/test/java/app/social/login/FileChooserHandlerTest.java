/*
 * Robolectric tests of FileChooserHandler as MainActivity wires it: a chooser request from the
 * WebChromeClient, and the activity results that answer the page's pending ValueCallback.
 */
package app.social.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import org.games.app.MainActivity;
import org.games.app.MainActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The page's file chooser, through MainActivity's WebChromeClient and its activity results. Hidden permissions are "".
@RunWith(RobolectricTestRunner.class)
public class FileChooserHandlerTest {
    MainActivity activity;
    WebChromeClient chrome;
    /**
     * Wraps the callback's argument so that no answer (null) differs from an answer of null
     * ({null}).
     */
    Uri[][] received;
    ValueCallback<Uri[]> callback = uris -> received = new Uri[][]{uris};

    @Before
    public void launch() {
        activity = MainActivityTest.launch("https://game.test/");
        // The client that MainActivity installed, reached through the WebView's shadow.
        chrome = shadowOf(activity.webView).getWebChromeClient();
    }

    // With its permissions granted, the chooser first makes the camera file's URI; that file's name is
    // hidden, so FileProvider is handed the cache folder itself and throws. The chooser's results are
    // therefore handed to the handler itself, with a chooser pending.
    void pending(Uri camera) {
        activity.fileChooserHandler.mFilePathCallback = callback;
        activity.fileChooserHandler.mCameraImageUri = camera;
    }

    @Test
    public void withoutPermissionsTheChooserAsksAndAnswersNothing() {
        // Null params are enough here: without permissions the callback is answered with null at
        // once, and permissions are requested with code 1.
        chrome.onShowFileChooser(activity.webView, callback, null);
        assertArrayEquals(new Uri[][]{null}, received);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aPickedFileACaptureAndACancelReachThePage() {
        FileChooserHandler handler = activity.fileChooserHandler;
        Uri picked = Uri.parse("content://media/external/images/7");
        Uri camera = Uri.parse("content://com.ph.taya/cache/photo.jpg");
        pending(camera);
        // The picked file's data URI is the answer.
        handler.onActivityResult(9999, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);

        pending(camera);
        // No intent, or an intent without data, counts as a camera capture, so the prepared camera
        // URI is the answer.
        handler.onActivityResult(9999, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera}, received[0]);
        pending(camera);
        handler.onActivityResult(9999, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[]{camera}, received[0]);

        pending(camera);
        // A cancel answers null, so the page's chooser can finish.
        handler.onActivityResult(9999, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[][]{null}, received);
        // With no chooser pending, a further result must pass without throwing.
        handler.onActivityResult(9999, Activity.RESULT_OK, null);
    }
}
