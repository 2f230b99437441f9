/*
 * Connects string-named actions from a script or web layer to native Android work on the running
 * activity. dispatchAction turns an action name into a handler index and calls one static handler.
 * Most handlers take a JSON string, read fields from it, and then act through
 * MainActivity.instance (clipboard, intents, permissions, vibration, MediaStore) or pass the
 * values to FloatingOverlay, FacebookLogin, AdHelper or EventLogger. Getters return a string and
 * void handlers make dispatchAction return an empty string. MainActivity.instance must be set
 * before any call, and storedText is the only state kept between calls.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.List;

import org.games.app.App;
import org.games.app.MainActivity;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.helpers.FloatingOverlay;
import app.bridge.helpers.StreamUtils;
import app.social.login.FacebookLogin;
import app.game.util.DownloadListener;
import app.text.Strings;
import app.util.events.EventLogger;

/**
 * Holds only static members, so callers use the class directly and never need an instance.
 */
public class WebBridge {

    /**
     * Kept in memory only for the life of the process. setStoredText writes it from a JSON field
     * and getStoredText returns it, so a value set by one action can be read back by a later one.
     */
    public static String storedText = "";
    /**
     * Tag shared by every Log call in this class.
     */
    public static String logTag = Strings.decode("");

    /**
     * Writes a line to standard output, then goes through callScript, which records an event with
     * EventLogger. Nothing is returned to the caller.
     */
    public static void debugCall() {
        System.out.println(Strings.decode(""));
        callScript(Strings.decode(""), "");
    }

    public static void callDefaultScript() {
        callScript(Strings.decode(""), "");
    }

    /**
     * Works in two stages. The first switch picks an index from the action name and the second
     * runs the handler for that index. The action must be non-null because hashCode is called on
     * it directly. A name that matches no case leaves index at -1, which reaches the default
     * branch and is logged. The param is passed as-is to handlers that take one, and is usually a
     * JSON object string.
     */
    public static String dispatchAction(String action, String param) {
        // Map the action name to a handler index.
        int index = -1;
        // Switching on hashCode is fast but two different strings can share a hash, so every case
        // also checks equals before it sets the index.
        switch (action.hashCode()) {
            case -2107799373:
                if (action.equals(Strings.decode(""))) {
                    index = 27;
                }
                break;
            case -2077432881:
                if (action.equals(Strings.decode(""))) {
                    index = 38;
                }
                break;
            case -2005121402:
                if (action.equals(Strings.decode(""))) {
                    index = 16;
                }
                break;
            case -1792345730:
                if (action.equals(Strings.decode(""))) {
                    index = 5;
                }
                break;
            case -1505319940:
                if (action.equals(Strings.decode(""))) {
                    index = 44;
                }
                break;
            case -1433140030:
                if (action.equals(Strings.decode(""))) {
                    index = 7;
                }
                break;
            case -1315419101:
                if (action.equals(Strings.decode(""))) {
                    index = 14;
                }
                break;
            case -1300536987:
                if (action.equals(Strings.decode(""))) {
                    index = 32;
                }
                break;
            case -1293518487:
                if (action.equals(Strings.decode(""))) {
                    index = 1;
                }
                break;
            case -1242143831:
                if (action.equals(Strings.decode(""))) {
                    index = 37;
                }
                break;
            case -1211167623:
                if (action.equals(Strings.decode(""))) {
                    index = 24;
                }
                break;
            case -1166593292:
                if (action.equals(Strings.decode(""))) {
                    index = 30;
                }
                break;
            case -1107875961:
                if (action.equals(Strings.decode(""))) {
                    index = 15;
                }
                break;
            case -1010579990:
                if (action.equals(Strings.decode(""))) {
                    index = 18;
                }
                break;
            case -1010579797:
                if (action.equals(Strings.decode(""))) {
                    index = 17;
                }
                break;
            case -981954583:
                if (action.equals(Strings.decode(""))) {
                    index = 36;
                }
                break;
            case -909418402:
                if (action.equals(Strings.decode(""))) {
                    index = 21;
                }
                break;
            case -719266483:
                if (action.equals(Strings.decode(""))) {
                    index = 43;
                }
                break;
            case -715482078:
                if (action.equals(Strings.decode(""))) {
                    index = 20;
                }
                break;
            case -542767530:
                if (action.equals(Strings.decode(""))) {
                    index = 8;
                }
                break;
            case -456707117:
                if (action.equals(Strings.decode(""))) {
                    index = 28;
                }
                break;
            case -431625873:
                if (action.equals(Strings.decode(""))) {
                    index = 4;
                }
                break;
            case -293358022:
                if (action.equals(Strings.decode(""))) {
                    index = 3;
                }
                break;
            case -191382137:
                if (action.equals(Strings.decode(""))) {
                    index = 33;
                }
                break;
            case -82096147:
                if (action.equals(Strings.decode(""))) {
                    index = 0;
                }
                break;
            case 95090167:
                if (action.equals(Strings.decode(""))) {
                    index = 47;
                }
                break;
            case 98509472:
                if (action.equals(Strings.decode(""))) {
                    index = 35;
                }
                break;
            case 237852662:
                if (action.equals(Strings.decode(""))) {
                    index = 19;
                }
                break;
            case 268490427:
                if (action.equals(Strings.decode(""))) {
                    index = 11;
                }
                break;
            case 305771395:
                if (action.equals(Strings.decode(""))) {
                    index = 49;
                }
                break;
            case 374913756:
                if (action.equals(Strings.decode(""))) {
                    index = 41;
                }
                break;
            case 443461646:
                if (action.equals(Strings.decode(""))) {
                    index = 31;
                }
                break;
            case 483103770:
                if (action.equals(Strings.decode(""))) {
                    index = 52;
                }
                break;
            case 556078648:
                if (action.equals(Strings.decode(""))) {
                    index = 10;
                }
                break;
            case 604169850:
                if (action.equals(Strings.decode(""))) {
                    index = 34;
                }
                break;
            case 761637971:
                if (action.equals(Strings.decode(""))) {
                    index = 51;
                }
                break;
            case 770695724:
                if (action.equals(Strings.decode(""))) {
                    index = 9;
                }
                break;
            case 975640989:
                if (action.equals(Strings.decode(""))) {
                    index = 2;
                }
                break;
            case 1062247186:
                if (action.equals(Strings.decode(""))) {
                    index = 12;
                }
                break;
            case 1135978511:
                if (action.equals(Strings.decode(""))) {
                    index = 39;
                }
                break;
            case 1252676236:
                if (action.equals(Strings.decode(""))) {
                    index = 50;
                }
                break;
            case 1272095109:
                if (action.equals(Strings.decode(""))) {
                    index = 22;
                }
                break;
            case 1385449135:
                if (action.equals(Strings.decode(""))) {
                    index = 13;
                }
                break;
            case 1401210350:
                if (action.equals(Strings.decode(""))) {
                    index = 25;
                }
                break;
            case 1454000103:
                if (action.equals(Strings.decode(""))) {
                    index = 45;
                }
                break;
            case 1474495407:
                if (action.equals(Strings.decode(""))) {
                    index = 42;
                }
                break;
            case 1656001532:
                if (action.equals(Strings.decode(""))) {
                    index = 48;
                }
                break;
            case 1772034582:
                if (action.equals(Strings.decode(""))) {
                    index = 6;
                }
                break;
            case 1775810765:
                if (action.equals(Strings.decode(""))) {
                    index = 23;
                }
                break;
            case 1784537555:
                if (action.equals(Strings.decode(""))) {
                    index = 46;
                }
                break;
            case 1989757366:
                if (action.equals(Strings.decode(""))) {
                    index = 40;
                }
                break;
            case 2005042126:
                if (action.equals(Strings.decode(""))) {
                    index = 26;
                }
                break;
            case 2133189209:
                if (action.equals(Strings.decode(""))) {
                    index = 29;
                }
                break;
            default:
                break;
        }

        // Example: a name whose hash and text match the case that sets 22 runs isNetworkConnected,
        // and that result is returned at once. A name mapped to 24 runs downloadFile, breaks out,
        // and falls to the final return.
        switch (index) {
            case 0:
                return getEmptyString();
            case 1:
                return getClipboardText();
            case 2:
                openUri(param);
                break;
            case 3:
                return getDefaultString();
            case 4:
                initSdk();
                break;
            case 5:
                configureAd(param);
                break;
            case 6:
                sendEventData(param);
                break;
            case 7:
                forwardAction(param);
                break;
            case 8:
                forwardMessage(param);
                break;
            case 9:
                return getStoredText();
            case 10:
                setStoredText(param);
                break;
            case 11:
                return getAppPackageName();
            case 12:
                return getVersionCode();
            case 13:
                // Returns a fixed constant without calling any handler.
                return Strings.decode("");
            case 14:
                // In practice System.exit never returns. The compiler still treats it as an
                // ordinary call, so the return below keeps case 14 from falling through into case
                // 15.
                System.exit(0);
                return "";
            case 15:
                return getDeviceId();
            case 16:
                copyToClipboard(param);
                break;
            case 17:
                launchExternalApp();
                break;
            case 18:
                openLink(param);
                break;
            case 19:
                return resolveHostAddress(param);
            case 20:
                return saveImageToGallery(param);
            case 21:
                saveBase64Image(param);
                break;
            case 22:
                return isNetworkConnected();
            case 23:
                return getAppInstanceId();
            case 24:
                downloadFile(param);
                break;
            case 25:
            // Cases 25 and 26 share refreshUi by falling through, and cases 27 and 28 below share
            // initUi the same way.
            case 26:
                refreshUi();
                break;
            case 27:
            case 28:
                initUi();
                break;
            case 29:
                resetOrientation();
                break;
            case 30:
                showKeyboard();
                break;
            case 31:
                setScreenOrientation(param);
                break;
            case 32:
                toggleRendering(param);
                break;
            case 33:
                vibrate(param);
                break;
            case 34:
                parseConfig(param);
                break;
            case 35:
                parseParams(param);
                break;
            case 36:
                return getNullString();
            case 37:
                return getSessionInfo();
            case 38:
                return getDeviceStatus();
            case 39:
                changeOrientation(param);
                break;
            case 40:
                handleOrientation(param);
                break;
            case 41:
                trackEvent(param);
                break;
            case 42:
                applyViewTransform(param);
                break;
            case 43:
                togglePreprocessing(param);
                break;
            case 44:
                hideKeyboard();
                break;
            case 45:
                // A recognised name that does nothing here. It breaks to the empty return instead
                // of reaching the default log.
                break;
            case 46:
                requestStoragePermission();
                break;
            case 47:
                setMainFlag(param);
                break;
            case 48:
                // Returns one of two constants depending on whether every listed permission is
                // granted, so the script can branch without making a request.
                return DeviceUtil.hasPermissions(new String[]{Strings.decode("")}, MainActivity.instance)
                        ? Strings.decode("") : Strings.decode("");
            case 49: {
                String[] permissions = {Strings.decode("")};
                // Request code 100 here and 101 below let the activity's permission-result
                // callback tell the two requests apart, and apart from the code 1 requests made
                // further down.
                ActivityCompat.requestPermissions(MainActivity.instance, permissions, 100);
                break;
            }
            case 50:
                return DeviceUtil.hasPermissions(new String[]{Strings.decode("")}, MainActivity.instance)
                        ? Strings.decode("") : Strings.decode("");
            case 51: {
                String[] permissions = {Strings.decode("")};
                ActivityCompat.requestPermissions(MainActivity.instance, permissions, 101);
                break;
            }
            case 52:
                return buildDeviceInfoJson();
            default:
                // Unknown names, including the index -1 case, are only logged together with the
                // action text, and the call still returns an empty string.
                Log.e(logTag, Strings.decode("") + action);
                break;
        }
        // Reached by every void handler and by the default branch, so the caller always gets a
        // non-null string from these paths.
        return "";
    }

    public static String getEmptyString() {
        return Strings.decode("");
    }

    /**
     * Unlike the other getters, this returns null, so a caller that reads this action's result
     * must be able to handle a missing value.
     */
    public static String getNullString() {
        return null;
    }

    public static String getDeviceId() {
        // Delegates to DeviceUtil, which generates the identifier.
        return DeviceUtil.generateDeviceUuid();
    }

    public static String getAppPackageName() {
        return MainActivity.instance.getPackageName();
    }

    public static String getAppInstanceId() {
        // Delegates to AppIdStore with the activity as context.
        return AppIdStore.getId(MainActivity.instance);
    }

    /**
     * Looks up this app's own package info by its package name. The int versionCode is turned into
     * a string by concatenation, so 42 becomes "42". If the lookup throws NameNotFoundException,
     * the trace is printed and a constant is returned.
     */
    public static String getVersionCode() {
        PackageInfo pInfo = null;
        try {
            pInfo = MainActivity.instance.getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            return "" + pInfo.versionCode;
        } else {
            return Strings.decode("");
        }
    }

    /**
     * Returns "true" or "false" from the emulator check in DeviceUtil.
     */
    public static String getDeviceStatus() {
        return String.valueOf(DeviceUtil.isVirtualDevice());
    }

    /**
     * Reads twelve string fields and keeps none of them. The only effect is that a malformed
     * message, or a missing or null key, throws JSONException. That stops the remaining reads, and
     * the exception is printed rather than passed on.
     */
    public static void parseParams(String message) {
        try {
            JSONObject root = new JSONObject(message);

            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getDefaultString() {
        return Strings.decode("");
    }

    /**
     * Works like parseParams. The first field is read with getInt, which org.json also accepts
     * from a numeric string such as "5". Every value is thrown away, and the first failure skips
     * the rest.
     */
    public static void parseConfig(String message) {
        try {
            JSONObject root = new JSONObject(message);

            root.getInt(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getSessionInfo() {
        // Returns whatever token DeviceUtil has cached.
        return DeviceUtil.getCachedToken();
    }

    /**
     * Returns "true" as soon as any network reports the CONNECTED state. A missing
     * ConnectivityManager, a null array, or no connected entry all give "false".
     */
    public static String isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) MainActivity.instance.getSystemService(Strings.decode(""));
        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();

            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        return String.valueOf(isConnected);
    }

    /**
     * Reads one host field and resolves it with InetAddress. A literal IP string is parsed without
     * a lookup and returned in canonical form, while a hostname triggers a blocking DNS query. Any
     * exception, including a JSON error or an unknown host, gives an empty string.
     */
    public static String resolveHostAddress(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String url = root.getString(Strings.decode(""));
            return InetAddress.getByName(url).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static void handleOrientation(String data) {
    }

    /**
     * Reads only the first item of the primary clip. No clip gives an empty string, and so does an
     * item that carries no text, such as a URI-only entry.
     */
    public static String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) MainActivity.instance.getSystemService(Strings.decode(""));
        if (!clipboard.hasPrimaryClip()) {
            return "";
        }

        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
        String pasteData = "";
        if (item.getText() != null) {
            pasteData = item.getText().toString();
        }

        return pasteData;
    }

    public static String getStoredText() {
        return storedText;
    }

    /**
     * On a parse error the previous storedText is kept, because the assignment runs only after
     * getString succeeds.
     */
    public static void setStoredText(String message) {
        try {
            JSONObject root = new JSONObject(message);
            storedText = root.getString(Strings.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the requested value and passes the raw string on. Turning it into an actual orientation
     * is left to FloatingOverlay.
     */
    public static void setScreenOrientation(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String str = root.getString(Strings.decode(""));
            Log.e(logTag, Strings.decode("") + str);
            FloatingOverlay.getInstance().setOrientation(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one string field and asks the overlay to open it. A parse error is printed and nothing
     * opens.
     */
    public static void forwardMessage(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String str = root.getString(Strings.decode(""));
            FloatingOverlay.getInstance().openLink(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one string field and hands it to the overlay's share call. A missing key means nothing
     * is shared.
     */
    public static void forwardAction(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String str = root.getString(Strings.decode(""));
            FloatingOverlay.getInstance().shareToApp(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Six fields must all be present, even though two strings and both booleans are read only to
     * validate them. Note the call order: secondary is passed before primary, after two constants,
     * and then extra.
     */
    public static void configureAd(String message) {
        try {
            Log.e(logTag, Strings.decode(""));
            JSONObject root = new JSONObject(message);
            String primary = root.getString(Strings.decode(""));
            String secondary = root.getString(Strings.decode(""));
            root.getString(Strings.decode(""));
            String extra = root.getString(Strings.decode(""));
            root.getBoolean(Strings.decode(""));
            root.getBoolean(Strings.decode(""));
            AdHelper.configure(Strings.decode(""), Strings.decode(""),
                    secondary, primary, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses optString, so missing keys give empty strings instead of throwing. Only a malformed
     * message reaches the catch.
     */
    public static void sendEventData(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String name = root.optString(Strings.decode(""));
            String value = root.optString(Strings.decode(""), "");
            FacebookLogin.getInstance().sendEvent(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses on the calling thread and then posts the clipboard write to the UI thread. str is
     * final so the Runnable can capture it.
     */
    public static void copyToClipboard(String message) {
        try {
            JSONObject root = new JSONObject(message);
            final String str = root.getString(Strings.decode(""));
            MainActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) MainActivity.instance.getSystemService(Strings.decode(""));
                    clipboard.setText(str);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the link only when isAppInstalled finds one of its two target packages and at least
     * one activity can handle the intent. In every other case the method returns silently.
     * Uri.parse does not validate, so a bad string fails only at resolution.
     */
    public static void openLink(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String str = root.getString(Strings.decode(""));
            if (WebBridge.isAppInstalled(MainActivity.instance)) {
                Intent intent = new Intent(Strings.decode(""), Uri.parse(str));
                if (WebBridge.canResolveIntent(MainActivity.instance, intent)) {
                    MainActivity.instance.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a single message from title and code, framed by constants, and logs it under a fixed
     * event name.
     */
    public static void logWithCode(String title, int code) {
        EventLogger.getInstance().logEvent(Strings.decode(""), Strings.decode("") + title + Strings.decode("") + code + Strings.decode(""));
    }

    /**
     * Appends the scheme field to a constant prefix to form the URI. A second field is read with a
     * default and then discarded. startActivity runs on the calling thread, and if no activity
     * matches, a short toast is posted to the UI thread.
     */
    public static void openUri(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String scheme = root.optString(Strings.decode(""));
            root.optString(Strings.decode(""), "");
            Uri uri = Uri.parse(Strings.decode("") + scheme);
            MainActivity.instance.startActivity(new Intent(Strings.decode(""), uri));
        } catch (ActivityNotFoundException e) {
            MainActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.instance, Strings.decode(""), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The field holds a duration in milliseconds as a string, so "200" becomes a 200 ms vibration
     * through Long.parseLong.
     */
    public static void vibrate(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String str = root.getString(Strings.decode(""));
            Vibrator vibrator = (Vibrator) MainActivity.instance.getSystemService(Strings.decode(""));
            vibrator.vibrate(Long.parseLong(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void changeOrientation(String message) { }

    public static void resetOrientation() { }

    /**
     * Starts the Facebook login flow, using the current activity as host.
     */
    public static void initSdk() {
        FacebookLogin.getInstance().login(MainActivity.instance);
    }

    public static void showKeyboard() {
    }

    public static void hideKeyboard() {
    }

    /**
     * Hides the overlay directly on the calling thread.
     */
    public static void initUi() {
        FloatingOverlay.getInstance().hideOverlay();
    }

    /**
     * Posts showOverlay to the UI thread, so it is safe to call from a background or script
     * thread.
     */
    public static void refreshUi() {
        MainActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FloatingOverlay.getInstance().showOverlay();
            }
        });
    }

    public static void applyViewTransform(String message) {
    }

    public static void togglePreprocessing(String message) {
    }

    public static void toggleRendering(String message) {
    }

    /**
     * Records the function name and params as an EventLogger event and does not run any script
     * code.
     */
    public static void callScript(String functionName, String params) {
        EventLogger.getInstance().logEvent(functionName, params);
    }

    /**
     * Scans every package visible to this app and compares each name to two constants, ignoring
     * case. It returns true on the first match and false when nothing matches or the list is null.
     */
    public static boolean isAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> lstpinfo = pm.getInstalledPackages(0);
        if (lstpinfo != null) {
            for (int j = 0; j < lstpinfo.size(); j++) {
                String pn = lstpinfo.get(j).packageName;
                if (pn.equalsIgnoreCase(Strings.decode("")) || pn.equalsIgnoreCase(Strings.decode(""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when at least one activity can handle the intent, which lets callers avoid an
     * ActivityNotFoundException.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * optBoolean with a default means a missing key sets the flag to false rather than leaving its
     * old value.
     */
    public static void setMainFlag(String message) {
        try {
            JSONObject root = new JSONObject(message);
            MainActivity.instance.mainFlag = root.optBoolean(Strings.decode(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads name, a numeric value string and a currency, and then logs a purchase. For example,
     * value "4.99" becomes the double 4.99 through Double.valueOf. All three keys must be present,
     * or JSONException skips the logging.
     */
    public static void trackEvent(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String name = root.getString(Strings.decode(""));
            String value = root.getString(Strings.decode(""));
            String currency = root.getString(Strings.decode(""));
            double amount = Double.valueOf(value);
            FacebookLogin.getInstance().logPurchaseEvent(name, amount, currency);
            Log.d(logTag, Strings.decode("") + name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an explicit intent with a fixed component and category. NEW_TASK starts it in its own
     * task. The whole launch runs on the UI thread, so the not-found toast can be shown directly.
     */
    public static void launchExternalApp() {
        MainActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Strings.decode(""));
                    ComponentName comp = new ComponentName(Strings.decode(""), Strings.decode(""));

                    intent.addCategory(Strings.decode(""));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(comp);
                    MainActivity.instance.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.instance, Strings.decode(""), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Reads one string field and starts a DownloadTask for it. The activity serves both as context
     * and as the listener's owner, and progress and results go through DownloadListener.
     */
    public static void downloadFile(String message) {
        try {
            JSONObject root = new JSONObject(message);
            String str = root.getString(Strings.decode(""));
            MainActivity activity = MainActivity.instance;
            new DownloadTask(activity,
                    str, new DownloadListener(activity)).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a constant plus the device model and OS version under three keys. Any exception
     * replaces the whole result with a fixed fallback string.
     */
    public static String buildDeviceInfoJson() {
        String result;
        try {
            JSONObject root = new JSONObject();
            root.put(Strings.decode(""), Strings.decode(""));
            root.put(Strings.decode(""), DeviceUtil.getDeviceModel());
            root.put(Strings.decode(""), DeviceUtil.getOsVersion());
            result = root.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = Strings.decode("");
        }
        return result;
    }

    /**
     * Runtime permission checks exist only from API 23. Below that the permission is granted at
     * install time, so nothing is requested. Request code 1 is shared with the image-saving
     * methods.
     */
    public static void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MainActivity.instance.checkSelfPermission(Strings.decode("")) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.instance.requestPermissions(new String[]{Strings.decode("")},
                        1);
            }
        }
    }

    /**
     * If the permission is missing, it is requested and "" is returned at once. The request is not
     * awaited, so the script must call again after the user answers. Otherwise the file is copied
     * into MediaStore, its real path is looked up, and a broadcast is sent with that path. The
     * stored path is returned, or the original path if any step throws.
     */
    public static String saveImageToGallery(String message) {
        JSONObject root = null;
        try {
            root = new JSONObject(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = root.optString(Strings.decode(""));
        String imagePath = root.optString(Strings.decode(""));
        boolean permission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && MainActivity.instance.checkSelfPermission(Strings.decode("")) != PackageManager.PERMISSION_GRANTED) {
            MainActivity.instance.requestPermissions(new String[]{Strings.decode("")},
                    1);
        } else {
            permission = true;
        }
        if (permission) {
            Context context = MainActivity.instance;
            File file = new File(imagePath);
            try {
                String saveImageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), title, null);
                // insertImage returns a content URI, and getFilePathFromUri maps it back to a
                // filesystem path for the broadcast and the return value.
                File realFile = new File(getFilePathFromUri(Uri.parse(saveImageUrl), context));
                Intent intent = new Intent();
                intent.setAction(Strings.decode(""));
                intent.setData(Uri.fromFile(realFile));
                context.sendBroadcast(intent);
                return realFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                return file.getAbsolutePath();
            }
        } else {
            return "";
        }
    }

    /**
     * Queries a single column for the URI, reads it from the first row, and closes the cursor
     * before returning the value.
     */
    public static String getFilePathFromUri(Uri contentUri, Context context) {
        String[] proj = {Strings.decode("")};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(Strings.decode(""));
        cursor.moveToFirst();
        String filePath = cursor.getString(column_index);
        cursor.close();
        return filePath;
    }

    /**
     * Checks permission only on API 23 through 32, and on 33 and above it skips the check. When it
     * has to request permission, it returns before parsing, so that call saves nothing.
     */
    public static void saveBase64Image(String message) {
        boolean allow = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 33) {
            if (MainActivity.instance.checkSelfPermission(Strings.decode("")) != PackageManager.PERMISSION_GRANTED) {
                MainActivity.instance.requestPermissions(new String[]{Strings.decode("")},
                        1);
                allow = false;
            }
        }

        if (!allow) {
            return;
        }

        try {
            JSONObject root = new JSONObject(message);
            String dt = root.getString(Strings.decode(""));
            // Strip the prefix before the encoded payload, if present.
            if (dt.startsWith(Strings.decode(""))) {
                // Keeps the text after the first separator. If the separator is absent, indexOf
                // gives -1 and the substring starts at 0, so the whole string is kept.
                dt = dt.substring(dt.indexOf(Strings.decode("")) + 1);
            }

            // Decodes into raw bytes in memory, and insertImageBytes writes them into the gallery.
            byte[] decodedString = Base64.decode(dt, Base64.DEFAULT);
            insertImageBytes(decodedString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a MediaStore image row and streams the bytes into it. On API 29 and above the row is
     * placed by relative path, and a flag field is set to 1 before writing and changed to 0 after.
     * Below that, an absolute path under public Pictures is used and a media scan broadcast
     * follows. If the write fails, the row is deleted.
     */
    public static void insertImageBytes(byte[] bytes) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = App.getInstance().getContentResolver();
        // Timestamps are stored in seconds, so 12,345 ms becomes 12.
        long seconds = System.currentTimeMillis() / 1000;

        values.put(Strings.decode(""), seconds);
        values.put(Strings.decode(""), seconds);
        values.put(Strings.decode(""), Strings.decode(""));

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, System.currentTimeMillis() + Strings.decode(""));
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(Strings.decode(""), System.currentTimeMillis() + Strings.decode(""));
            values.put(Strings.decode(""), Environment.DIRECTORY_PICTURES);
            values.put(Strings.decode(""), 1);
            contentUri = MediaStore.Images.Media.getContentUri(Strings.decode(""));
        } else {
            values.put(Strings.decode(""), imageFile.getAbsolutePath());
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        // The Uri of the new row is the target for writing, updating and deleting.
        Uri url = resolver.insert(contentUri, values);

        try {
            // finally closes the stream even when the write throws. The outer catch then deletes
            // the inserted row, so no empty gallery entry is left behind.
            OutputStream outputStream = resolver.openOutputStream(url);
            try {
                StreamUtils.writeBytes(bytes, outputStream);
            } finally {
                outputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (url != null) {
                resolver.delete(url, null, null);
            }
            return;
        }

        // Runs only after a successful write. On API 29 and above, flipping the flag back to 0 and
        // updating the row finishes it. Older versions ask the media scanner to index the file
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(Strings.decode(""), 0);
            resolver.update(url, values, null, null);
        } else {
            Intent mediaScanIntent = new Intent(Strings.decode(""), Uri.fromFile(imageFile));
            App.getInstance().sendBroadcast(mediaScanIntent);
        }
    }

}
