/*
 * Handles a WebView's file input. When the listed permissions are granted, onShowFileChooser
 * launches a chooser that offers a camera capture and a content picker under request code 9999,
 * and it keeps the WebView's callback. The host activity must forward its onActivityResult here.
 * That method gives the callback the picked URIs, or the camera output URI when the result carries
 * no data, then clears both saved fields. Without permissions it requests them and answers the
 * callback with null at once, so the page can try again after the user grants them.
 */
package app.social.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import java.io.File;

import app.text.Strings;

public class FileChooserHandler {
    /**
     * These are checked before each chooser launch and requested when any is missing.
     */
    public String[] permissions = {Strings.text("")
            , Strings.text("")};

    public Activity activity;

    /**
     * A WebView given true from onShowFileChooser must have this answered once, or it will not
     * open another chooser.
     */
    public ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Set by createCaptureIntent and returned when the result holds no data, because the camera
     * writes to this file instead of returning a URI.
     */
    public Uri mCameraImageUri;

    public FileChooserHandler(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns false at the first permission not granted, and true for an empty array. On an
     * exception it returns false on API 23 and later, but true below that, where permissions are
     * granted at install.
     */
    public final boolean hasPermissions(String[] permissions){
        try {
            for (final String permission : permissions) {
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        catch (Exception e){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                return false;
            }
        }


        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, whatever its request code, answers the pending callback with null and
        // clears the state.
        if (resultCode != Activity.RESULT_OK) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mCameraImageUri = null;
                mFilePathCallback = null;
            }
            return;
        }

        // 9999 is the request code of the file chooser started in onShowFileChooser
        if(requestCode == 9999 && mFilePathCallback != null){
            Uri[] arr = null;

            // && binds tighter than ||, so this holds when data is null or when it has neither
            // clip data nor a single URI.
            if (data == null || data.getClipData() == null && data.getData() == null) {
                arr = new Uri[]{mCameraImageUri};
            } else {
                // Multiple selection arrives as ClipData; for example, three picked files give an
                // array of three URIs.
                if (data.getClipData() != null) {
                    final int numSelectedFiles = data.getClipData().getItemCount();
                    arr = new Uri[numSelectedFiles];
                    for (int i = 0; i < numSelectedFiles; i++) {
                        arr[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    arr = new Uri[]{data.getData()};
                }
            }

            mFilePathCallback.onReceiveValue(arr);
            mCameraImageUri = null;
            mFilePathCallback = null;
        }
    }

    /**
     * Uses a fixed file name in the external cache, so each capture replaces the previous one. The
     * grant flags let the camera app write to the URI passed as the output extra.
     */
    public final Intent createCaptureIntent(){
        Intent captureIntent = new Intent();
        File root = activity.getExternalCacheDir();

        File file = new File(root, Strings.text(""));
        mCameraImageUri = getUriForFile(file);

        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.setAction(Strings.text(""));
        captureIntent.putExtra(Strings.text(""), mCameraImageUri);

        return captureIntent;
    }

    public final Uri getUriForFile(File file) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    public Intent createFileChooserIntent(WebChromeClient.FileChooserParams params) {
        String mimeType = Strings.text("");

        if (params != null) {
            String[] types = params.getAcceptTypes();
            if (types != null && types.length > 0 && !types[0].isEmpty()) {
                mimeType = types[0];
            }
        }

        Intent i = new Intent(Strings.text(""));
        i.putExtra(Strings.text(""), true);
        i.setType(mimeType);

        return i;
    }

    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {

        if(hasPermissions(this.permissions)){
            final Intent chooserIntent = new Intent(Strings.text(""));
            chooserIntent.putExtra(Strings.text(""), new Intent[]{createCaptureIntent()});
            chooserIntent.putExtra(Strings.text(""), createFileChooserIntent(fileChooserParams));
            chooserIntent.putExtra(Strings.text(""), Strings.text(""));

            activity.startActivityForResult(chooserIntent, 9999);
            // The callback is stored only after the launch, so onActivityResult ignores results
            // when no chooser is pending.
            mFilePathCallback = filePathCallback;
        }
        else{
            ActivityCompat.requestPermissions(activity, permissions, 1);
            // The permission result is not awaited, so the callback is answered null now to keep
            // the WebView's one-answer rule.
            filePathCallback.onReceiveValue(null);
        }

        // Returning true tells the WebView that this code answers the callback, which both
        // branches do.
        return true;
    }
}
