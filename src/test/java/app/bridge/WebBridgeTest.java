/*
 * Robolectric tests that launch MainActivity on a test page and call WebBridge's static methods as
 * the page would. They check the intents, permission requests, toasts, dialogs and scripts that
 * result. Several actions post work to the main looper, so tests idle it before asserting.
 * Downloads go over a local HTTP server and are awaited by polling.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.games.app.MainActivity;
import org.games.app.MainActivityTest;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.bridge.helpers.FloatingOverlay;
import app.bridge.helpers.ShareUtils;

// The page's jobs, through WebBridge on a MainActivity as Robolectric launches it. Hidden keys are "".
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    MainActivity activity;

    @Before
    public void launch() {
        // A fresh activity for each test; its onCreate sets MainActivity.instance again.
        activity = MainActivityTest.launch("https://game.test/");
    }

    @Test
    public void storedTextKeepsTheLastGoodValue() {
        WebBridge.setStoredText("{\"\":\"level 3\"}");
        // Invalid JSON is dropped, and the earlier "level 3" is kept rather than cleared.
        WebBridge.setStoredText("not json");
        assertEquals("level 3", WebBridge.getStoredText());
    }

    @Test
    public void appAndDeviceFacts() throws Exception {
        assertEquals("com.ph.taya", WebBridge.getAppPackageName());
        assertEquals("1", WebBridge.getVersionCode());
        // getDeviceId must stay the same for one ANDROID_ID and change when it changes, as with
        // a1b2c3 versus d4e5f6.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String deviceId = WebBridge.getDeviceId();
        assertEquals(deviceId, WebBridge.getDeviceId());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
        assertNotEquals(deviceId, WebBridge.getDeviceId());

        String id = WebBridge.getAppInstanceId();
        // 36 is the length of a UUID string: 32 hex digits and 4 hyphens.
        assertEquals(36, id.length());
        // The instance id is the one AppIdStore keeps, so both calls read the same stored value.
        assertEquals(id, AppIdStore.getId(activity.getApplicationContext()));

        // Robolectric's default Build values match no emulator marker; a fingerprint starting with
        // "generic" turns the status to "true".
        assertEquals("false", WebBridge.getDeviceStatus());
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:15");
        assertEquals("true", WebBridge.getDeviceStatus());

        // With nobody signed in, the session info is empty; FacebookLoginTest shows it holding the
        // token after sign-in.
        assertEquals("", WebBridge.getSessionInfo());
        assertEquals(Build.VERSION.RELEASE, new JSONObject(WebBridge.buildDeviceInfoJson()).getString(""));
        assertEquals("127.0.0.1", WebBridge.resolveHostAddress("{\"\":\"localhost\"}"));
        assertEquals("", WebBridge.resolveHostAddress("{}"));
    }

    @Test
    public void linksAppsAndSharesStartTheirIntents() {
        // Each call starts one activity, and getNextStartedActivity removes it from the queue, so
        // each assertion sees the intent from the call just before it.
        WebBridge.openUri("{\"\":\"https://game.test/help\"}");
        assertEquals(Uri.parse("https://game.test/help"), shadowOf(activity).getNextStartedActivity().getData());

        WebBridge.launchExternalApp();
        // launchExternalApp posts its work to the main looper, so the intent exists only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("", ""), launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        WebBridge.forwardAction("{\"\":\"join my table\"}");
        assertEquals("join my table", shadowOf(activity).getNextStartedActivity().getStringExtra(""));

        // forwardMessage wraps the link in a chooser; the intent the user would pick from travels
        // in EXTRA_INTENT.
        WebBridge.forwardMessage("{\"\":\"game.test/invite\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("game.test/invite"), link.getData());

        // With a class name the share intent is explicit. With a null class name only the package
        // is set, and the component stays null.
        ShareUtils.launchShare("com.chat", "com.chat.Share", "hello", "title", "");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(new ComponentName("com.chat", "com.chat.Share"), share.getComponent());
        ShareUtils.launchShare("com.chat", null, "hello", null, null);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.chat", share.getPackage());
        assertEquals(null, share.getComponent());
    }

    @Test
    public void galleryAndStorageAskForTheirPermission() {
        // Saving asks for the gallery permission at once and returns an empty string.
        assertEquals("", WebBridge.saveImageToGallery("{\"\":\"/sdcard/a.png\"}"));
        assertArrayEquals(new String[]{""}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        WebBridge.requestStoragePermission();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // hasPermissions follows the shadow application's grants: false until CAMERA is granted,
        // then true.
        assertFalse(DeviceUtil.hasPermissions(new String[]{"android.permission.CAMERA"}, activity));
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        assertTrue(DeviceUtil.hasPermissions(new String[]{"android.permission.CAMERA"}, activity));
    }

    /**
     * Polls for up to 500 rounds of 10 ms, about five seconds, idling the main looper each round
     * so DownloadTask's onPostExecute can run. Returns the started intent. Returns null once a
     * toast appears without an intent, or when time runs out.
     */
    Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null || ShadowToast.getLatestToast() != null) return started;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void downloadOpensTheFetchedFileOrTellsItFailed() throws Exception {
        // Port 0 lets the system pick a free port. Only /files/rules.txt has a handler, so other
        // paths get the server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/rules.txt", exchange -> {
            byte[] body = "house rules".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            WebBridge.downloadFile("{\"\":\"" + base + "/files/rules.txt\"}");
            Intent view = awaitStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // The view intent carries a content URI from the FileProvider whose authority is the
            // package name. Reading it back through the resolver gives the served body.
            assertEquals("content", view.getData().getScheme());
            assertEquals("com.ph.taya", view.getData().getAuthority());
            assertEquals("house rules", new String(activity.getContentResolver().openInputStream(view.getData()).readAllBytes()));

            // The 404 makes the task hand null to the listener, which shows a toast and starts
            // nothing.
            WebBridge.downloadFile("{\"\":\"" + base + "/files/missing.txt\"}");
            assertEquals(null, awaitStartedActivity());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void configureAdHandsTheConfigurationOn() {
        // The one boolean in the JSON becomes the three "true" strings that AdHelper records,
        // after two empty ones.
        WebBridge.configureAd("{\"\":true}");
        assertArrayEquals(new String[]{"", "", "true", "true", "true"}, AdHelper.configuration);
    }

    @Test
    public void orientationFollowsThePage() {
        WebBridge.setScreenOrientation("{\"\":\"landscape\"}");
        // Orientation changes are posted to the UI thread, so the looper is idled before reading
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        WebBridge.setScreenOrientation("{\"\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void overlayDragsAndATapAsksToExit() {
        // The test builds the overlay image itself and puts it in the static field, tagged as the
        // overlay expects.
        ImageView image = new ImageView(activity);
        image.setTag(FloatingOverlay.overlayTag);
        FloatingOverlay.overlayImage = image;
        FloatingOverlay overlay = FloatingOverlay.getInstance();
        long now = SystemClock.uptimeMillis();

        overlay.handleTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The translation follows the finger: moving from (10,10) to (50,70) shifts the image by
        // 40 and 60.
        overlay.handleTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 70, 0));
        assertEquals(40f, image.getTranslationX(), 0f);
        assertEquals(60f, image.getTranslationY(), 0f);

        // Lifting the finger opens the exit dialog, even after this drag.
        overlay.handleTouch(image, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 70, 0));
        AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Confirming runs a script on the page with an empty function name and an empty string
        // argument.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("(\"\")", MainActivityTest.lastScript(activity));
    }

    @Test
    public void mainFlagIsSetByThePage() {
        WebBridge.setMainFlag("{\"\":true}");
        assertTrue(activity.mainFlag);
    }

    @Test
    public void scriptsReachThePageWithOneQuotedArgument() {
        WebBridge.callScript("onProfile", "say \"hi\"");
        // The embedded quotes come out escaped, so the page gets one string argument.
        assertEquals("onProfile(\"say \\\"hi\\\"\")", MainActivityTest.lastScript(activity));
        // logWithCode joins message and code into one string: "error" and 7 give "error7".
        WebBridge.logWithCode("error", 7);
        assertEquals("(\"error7\")", MainActivityTest.lastScript(activity));
    }
}
