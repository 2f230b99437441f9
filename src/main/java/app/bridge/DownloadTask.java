/*
 * The file goes into the activity's files folder under the URL's last path segment and replaces
 * any file of that name. onPostExecute then hands the result to the listener on the UI thread.
 */
package app.bridge;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import app.bridge.helpers.StreamUtils;
import app.game.util.DownloadListener;

// Fetches a URL into the app's files off the UI thread; the listener gets the file, or null when it failed.
public class DownloadTask extends AsyncTask<Void, Void, File> {
    public Activity activity;
    public String url;
    public DownloadListener listener;

    public DownloadTask(Activity activity, String url, DownloadListener listener) {
        this.activity = activity;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            // A URL with no last path segment gives a null name. The File constructor then throws,
            // and the catch turns that into null.
            File file = new File(activity.getFilesDir(), Uri.parse(url).getLastPathSegment());
            // An HTTP error such as 404 makes openStream throw before the output stream is
            // created, so nothing is written and null reaches the listener.
            StreamUtils.copyStream(new URL(url).openStream(), new FileOutputStream(file));
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        listener.onDownloaded(file);
    }
}
