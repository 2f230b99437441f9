/*
 * Starts a share intent through a system chooser on MainActivity. An explicit component is used
 * when both names have text, only a package when just pkgName does, and otherwise any matching app
 * can be chosen.
 */
package app.bridge.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.games.app.MainActivity;

import app.text.Strings;

public class ShareUtils {
    public static void launchShare(String pkgName, String clsName, String shareText, String title, String extraText) {
        Context context = MainActivity.instance;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Strings.decode(""));
        shareIntent.setType(Strings.decode(""));
        if(ShareUtils.hasText(clsName) && ShareUtils.hasText(pkgName)) {
            shareIntent.setComponent(new ComponentName(pkgName, clsName));
        }
        else if(ShareUtils.hasText(pkgName)) {
            shareIntent.setPackage(pkgName);
        }

        shareIntent.putExtra(Strings.decode(""), shareText);
        // Optional extras are added only when non-empty, so empty strings never overwrite them.
        if(title != null && !TextUtils.isEmpty(title)) {
            shareIntent.putExtra(Strings.decode(""), title);
        }

        if(extraText != null && !TextUtils.isEmpty(extraText)) {
            shareIntent.putExtra(Strings.decode(""), extraText);
        }

        // The title is put again with no check, so a null or empty title is still stored under
        // this key.
        shareIntent.putExtra(Strings.decode(""), title);
        context.startActivity(Intent.createChooser(shareIntent, Strings.decode("")));
    }

    /**
     * This returns false for both null and "", and true for any other string, including
     * whitespace.
     */
    public static boolean hasText(String value) {
        return value != null && !TextUtils.isEmpty(value);
    }
}
