/*
 * Manages a draggable floating image laid over MainActivity's content, with an exit-confirm dialog
 * and two intent launchers. showOverlay inflates the layout once, adds it with addContentView,
 * finds the image by overlayTag and routes its touches to the singleton's handleTouch; later calls
 * only make it visible again. handleTouch records a drag offset on down, moves the image by
 * translation on move, and on up treats a release within 100 ms as a tap that opens
 * showExitConfirm. Views, the added flag and the timestamps are static, while the drag state lives
 * on the lazily created instance. Every method depends on MainActivity.instance being set.
 */
package app.bridge.helpers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.games.app.MainActivity;

import app.bridge.WebBridge;
import app.text.Strings;

public class FloatingOverlay {
    /**
     * This is true when the last release came more than 100 ms after its press; only a release
     * with this false opens the dialog.
     */
    public boolean longPress;
    public boolean dragging;
    public static View overlayView = null;
    public static ImageView overlayImage = null;
    public static String overlayTag = Strings.decode("");
    public static long lastDownTime = 0L;
    public static long lastUpTime = 0L;
    public static boolean overlayAdded = false;
    /**
     * This holds the gap between the touch point and the image's translation, captured on down so
     * the image does not jump to the finger while dragging.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    public static FloatingOverlay instance = null;

    public FloatingOverlay() {
        super();
        this.dragging = false;
        this.longPress = false;
    }

    /**
     * Builds a two-button dialog on MainActivity; the positive button calls WebBridge.debugCall,
     * and the negative button has no listener, so it only dismisses.
     */
    public static void showExitConfirm() {
        System.out.println(Strings.decode(""));
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.instance).create();
        alertDialog.setTitle(Strings.decode(""));
        alertDialog.setMessage(Strings.decode(""));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, Strings.decode(""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    WebBridge.debugCall();
                }
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, Strings.decode(""), ((DialogInterface.OnClickListener)null));
        alertDialog.show();
    }

    /**
     * The instance is created on first use and then reused, so drag state carries across touches.
     */
    public static FloatingOverlay getInstance() {
        if(FloatingOverlay.instance == null) {
            FloatingOverlay.instance = new FloatingOverlay();
        }

        return FloatingOverlay.instance;
    }

    public static View getOverlayView() {
        return FloatingOverlay.overlayView;
    }

    /**
     * The work is posted with runOnUiThread, so this may be called from any thread. Because
     * isOverlayShown only reports overlayAdded, the body runs whenever the overlay was ever added.
     */
    public static void hideOverlay() {
        System.out.println(Strings.decode(""));
        MainActivity.instance.runOnUiThread(new Runnable() {
            public void run() {
                if(FloatingOverlay.isOverlayShown()) {
                    FloatingOverlay.getOverlayView().setVisibility(View.INVISIBLE);
                    // setX and setY set the translation so that the image's left and top land at
                    // 0, putting it back at the overlay's origin for the next drag.
                    FloatingOverlay.getOverlayImage().setX(0);
                    FloatingOverlay.getOverlayImage().setY(0);
                }
            }
        });
    }

    /**
     * Unlike hideOverlay, this touches views directly, so the caller must already be on the UI
     * thread.
     */
    public static void showOverlay() {
        System.out.println(Strings.decode(""));
        if(!FloatingOverlay.overlayAdded) {
            // getIdentifier resolves the layout by name at runtime; the lookup returns 0 when no
            // such resource exists, and inflating 0 throws.
            FloatingOverlay.overlayView = MainActivity.instance.getLayoutInflater().inflate(MainActivity.instance.getResources().getIdentifier(Strings.decode(""), Strings.decode(""), MainActivity.instance.getPackageName()), null);
            MainActivity.instance.addContentView(FloatingOverlay.overlayView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // The image is found by the same tag that handleTouch later compares against, so both
            // must match for touches to be handled.
            FloatingOverlay.overlayImage = ((ImageView)FloatingOverlay.overlayView.findViewWithTag(FloatingOverlay.overlayTag));
            FloatingOverlay.overlayImage.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    return FloatingOverlay.getInstance().handleTouch(view, event);
                }
            });

            // The flag is set only after wiring, so repeated calls never inflate or add a second
            // overlay.
            FloatingOverlay.overlayAdded = true;
        }

        FloatingOverlay.overlayView.setVisibility(View.VISIBLE);
    }

    public static boolean isOverlayShown() {
        return FloatingOverlay.overlayAdded;
    }

    public static ImageView getOverlayImage() {
        return FloatingOverlay.overlayImage;
    }

    /**
     * The request is posted to the UI thread. Any value other than the compared string selects
     * landscape, and a null orientation throws inside the try, where it is caught and printed.
     */
    public void setOrientation(String orientation) {
        MainActivity.instance.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if(orientation.equals(Strings.decode(""))) {
                        MainActivity.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    else {
                        MainActivity.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This returns true for every event, so the image consumes the gesture and keeps receiving
     * MOVE and UP after DOWN. A view whose tag differs is consumed without any action.
     */
    public boolean handleTouch(View view, MotionEvent event) {
        if(!view.getTag().equals(overlayTag)) {
            return true;
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.dragging = true;
                this.longPress = false;
                // For example, a raw X of 500 with a translation of 120 gives an offset of 380; a
                // later move to a raw X of 540 sets the translation to 160.
                this.touchOffsetX = event.getRawX() - overlayImage.getTranslationX();
                this.touchOffsetY = event.getRawY() - overlayImage.getTranslationY();
                System.out.println(Strings.decode("") + this.touchOffsetX + Strings.decode("") + this.touchOffsetY);
                // These window sizes are only logged and play no part in positioning.
                float screenWidth = MainActivity.instance.getWindow().getAttributes().width;
                float screenHeight = MainActivity.instance.getWindow().getAttributes().height;
                System.out.println(Strings.decode("") + screenWidth + Strings.decode("") + screenHeight);
                FloatingOverlay.lastDownTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.dragging = false;
                System.out.println(Strings.decode(""));
                FloatingOverlay.lastUpTime = System.currentTimeMillis();
                // For example, a press at 1000 ms released at 1150 ms gives 150, so this counts as
                // a long press and no dialog appears. A release at 1080 ms gives 80, which counts
                // as a tap, and exactly 100 ms also counts as a tap.
                if(FloatingOverlay.lastUpTime - FloatingOverlay.lastDownTime > 100) {
                    this.longPress = true;
                }
                else {
                    this.longPress = false;
                }

                System.out.println(Strings.decode(""));
                // A touch released within 100 ms opens the confirm dialog.
                if(!this.longPress) {
                    this.longPress = false;
                    System.out.println(Strings.decode(""));
                    FloatingOverlay.showExitConfirm();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves are applied only between DOWN and UP, because UP clears this flag.
                if(this.dragging) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    System.out.println(Strings.decode("") + rawX + Strings.decode("") + rawY);
                    float droppedX = rawX - touchOffsetX;
                    float droppedY = rawY - touchOffsetY;
                    System.out.println(Strings.decode("") + droppedX + Strings.decode("") + droppedY);
                    overlayImage.setTranslationX(droppedX);
                    overlayImage.setTranslationY(droppedY);
                }
                break;
            }
        }

        return true;
    }

    /**
     * A null text does nothing. When no activity in the set package handles the intent,
     * startActivity throws and a long toast is shown instead.
     */
    public void shareToApp(String text) {
        if(text != null) {
            Intent intent = new Intent(Strings.decode(""));
            intent.setType(Strings.decode(""));
            intent.setPackage(Strings.decode(""));
            intent.putExtra(Strings.decode(""), text);
            try {
                MainActivity.instance.startActivity(intent);
            }
            catch(ActivityNotFoundException e) {
                Toast.makeText(MainActivity.instance, Strings.decode(""), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void openLink(String target) {
        if(target != null) {
            try {
                // The target is appended to a fixed prefix before parsing, so the caller passes
                // only the trailing part of the URI.
                Uri uri = Uri.parse(Strings.decode("") + target);
                Intent intent = new Intent(Strings.decode(""), uri);
                intent.setPackage(Strings.decode(""));
                MainActivity.instance.startActivity(Intent.createChooser(intent, ""));
            }
            catch(ActivityNotFoundException e) {
                Toast.makeText(MainActivity.instance, Strings.decode(""), Toast.LENGTH_LONG).show();
            }
        }
    }
}
