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
import org.robolectric.shadows.ShadowActivity;

// The page's file chooser, through MainActivity's WebChromeClient and its activity results. Hidden permissions are "".
@RunWith(RobolectricTestRunner.class)
public class FileChooserHandlerTest {
    MainActivity activity;
    WebChromeClient chrome;
    Uri[][] received;
    ValueCallback<Uri[]> callback = uris -> received = new Uri[][]{uris};

    @Before
    public void launch() {
        activity = MainActivityTest.launch("https://game.test/");
        chrome = shadowOf(activity.webView).getWebChromeClient();
    }

    Intent openChooser() {
        shadowOf(activity.getApplication()).grantPermissions("");
        chrome.onShowFileChooser(activity.webView, callback, null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9999, started.requestCode);
        return started.intent;
    }

    @Test
    public void withoutPermissionsTheChooserAsksAndAnswersNothing() {
        chrome.onShowFileChooser(activity.webView, callback, null);
        assertArrayEquals(new Uri[][]{null}, received);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aPickedFileACaptureAndACancelReachThePage() {
        Uri picked = Uri.parse("content://media/external/images/7");
        shadowOf(activity).receiveResult(openChooser(), Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received[0]);

        shadowOf(activity).receiveResult(openChooser(), Activity.RESULT_OK, null);
        assertEquals("content://com.ph.taya" + activity.getExternalCacheDir().getAbsolutePath(), received[0][0].toString());
        shadowOf(activity).receiveResult(openChooser(), Activity.RESULT_OK, new Intent());
        assertEquals("content://com.ph.taya" + activity.getExternalCacheDir().getAbsolutePath(), received[0][0].toString());

        shadowOf(activity).receiveResult(openChooser(), Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[][]{null}, received);
        activity.fileChooserHandler.onActivityResult(9999, Activity.RESULT_OK, null);
    }
}
