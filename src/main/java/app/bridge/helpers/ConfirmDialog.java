/*
 * Shows a confirmation AlertDialog at most once per process and runs a Callback when the user
 * accepts it. The callback is parked in the static pendingCallback field so that the
 * positive-button listener can read it on click and then clear it. The static dialogShown flag
 * makes later calls skip the dialog and invoke the callback at once. extractPatterns supplies the
 * distinct regex matches that showPrompt rewrites into the HTML message, and the message view is
 * then made link-clickable.
 */
package app.bridge.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ph.taya.R;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.text.Strings;

public class ConfirmDialog {
    public static boolean dialogShown;
    public static Callback pendingCallback;

    public static Callback getPendingCallback() {
        return pendingCallback;
    }

    public static Callback setPendingCallback(Callback callback) {
        pendingCallback = callback;
        return callback;
    }

    public static void showPrompt(Activity activity, Callback callback) {
        TextView acceptMsgTv;
        // When the dialog has already been shown, or the second check holds, no dialog appears and
        // a non-null callback fires synchronously.
        if(dialogShown || (TextUtils.isEmpty(""))) {
            if(callback != null) {
                callback.onConfirmed();
            }
            return;
        }
        // The callback is stored before the dialog exists because the anonymous listener reads it
        // later through getPendingCallback; a null callback is allowed, since the listener checks
        // for it.
        ConfirmDialog.setPendingCallback(callback);

        String dialogMsg = "";
        Set<String> regexSet = ConfirmDialog.extractPatterns("");
        if(!regexSet.isEmpty()) {
            // Each distinct match is passed twice as a format argument, and every occurrence of it
            // in the message is replaced by the formatted markup.
            for(String desc : regexSet) {
                dialogMsg = dialogMsg.replaceAll(desc, String.format(Strings.decode(""), desc, desc));
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(Html.fromHtml(dialogMsg));

        alertDialogBuilder.setPositiveButton(activity.getString(R.string.app_download_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if(ConfirmDialog.getPendingCallback() != null) {
                            ConfirmDialog.getPendingCallback().onConfirmed();
                        }
                        ConfirmDialog.setPendingCallback(null);
                    }
                }
        );
        // The dialog is not cancelable, so the positive button is the only way to close it and
        // release the pending callback.
        alertDialogBuilder.setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The message view is looked up after show(), once the dialog's content view exists; a
        // null result skips the link and colour setup.
        if((acceptMsgTv = alertDialog.findViewById(android.R.id.message)) != null) {

            acceptMsgTv.setMovementMethod(LinkMovementMethod.getInstance());
            // Pressed, focused and enabled all map to the current text colour, so the text does
            // not change colour when links are tapped or focused.
            ColorStateList messageTextColor = new ColorStateList(
                    new int[][] { { android.R.attr.state_pressed }, { android.R.attr.state_focused }, { android.R.attr.state_enabled } },
                    new int[] { acceptMsgTv.getCurrentTextColor(), acceptMsgTv.getCurrentTextColor(), acceptMsgTv.getCurrentTextColor() }
            );
            acceptMsgTv.setTextColor(messageTextColor);
        }

        // This is set only after the dialog is displayed; because it is static, it stays true for
        // every later call in the process.
        dialogShown = true;
    }

    /**
     * A HashSet collapses duplicate matches, and its iteration order is unspecified; input with no
     * match yields an empty set.
     */
    public static Set<String> extractPatterns(String text) {
        Set<String>resultSet = new HashSet<>();
        Matcher matcher = Pattern.compile(Strings.decode("")).matcher(text);
        while(matcher.find()) {
            resultSet.add(matcher.group());
        }
        return resultSet;
    }

    public interface Callback {
        void onConfirmed();
    }
}
