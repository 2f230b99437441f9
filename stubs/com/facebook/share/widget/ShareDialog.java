// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the share dialog writes what it is given to the Android log.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    /**
     * Always true, while the SDK checks whether it can show this.
     */
    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        Log.i(TAG, "share " + content);
    }
}
