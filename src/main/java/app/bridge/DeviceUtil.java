/*
 * Static, stateless device queries read from Build fields, system settings and the Facebook SDK.
 * Nothing is cached, so each call reflects the values at that moment. generateDeviceUuid reaches
 * the system through App.getInstance, so App.onCreate must have run first.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.PermissionChecker;

import com.facebook.AccessToken;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.games.app.App;

public class DeviceUtil {
    /**
     * Returns false at the first permission not granted and true when all are granted, so an empty
     * array gives true.
     */
    public static boolean hasPermissions(String[] permissions, Context context) {
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // The same UUID for every call on this device, made from its ANDROID_ID.
    public static String generateDeviceUuid() {
        // If ANDROID_ID is null, getBytes throws NullPointerException. A changed ANDROID_ID gives
        // a different UUID, because nameUUIDFromBytes hashes its bytes into a version-3 UUID.
        String androidId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static boolean isVirtualDevice() {
        // Any one marker is enough: a fingerprint such as "generic/sdk_gphone64/emu64:15" alone
        // gives true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator");
    }

    public static String getCachedToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Never null: with no current token the result is an empty string.
        return token == null ? "" : token.getToken();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
