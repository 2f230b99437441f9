// Stand-in for the ad service, which is not rebuilt here: it keeps the configuration it was given and shows no ads.
package app.bridge;

import android.util.Log;

import java.util.Arrays;

public class AdHelper {
    public static String[] configuration;

    public static void configure(String first, String second, String secondary, String primary, String extra) {
        configuration = new String[]{first, second, secondary, primary, extra};
        Log.i("AdHelper", "configured " + Arrays.toString(configuration));
    }
}
