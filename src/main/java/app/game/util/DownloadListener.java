/*
 * Runs on the UI thread with DownloadTask's result. A null result shows a toast; otherwise the
 * file is offered to another app through a FileProvider content URI.
 */
package app.game.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

// Opens a downloaded file with a view intent, or tells that the download failed.
public class DownloadListener {
    public Activity activity;

    public DownloadListener(Activity activity) {
        this.activity = activity;
    }

    public void onDownloaded(File file) {
        if (file == null) {
            Toast.makeText(activity, "Download failed", Toast.LENGTH_LONG).show();
            return;
        }
        // The provider authority is the package name. getUriForFile throws
        // IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
        // An unknown extension leaves the type null, so the intent carries only the URI.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // Lets the receiving app read the content URI without its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
