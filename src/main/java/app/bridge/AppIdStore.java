/*
 * Reads key "id" from the private "app_id" preferences; only when it is absent does it make a
 * random UUID string and store it.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

// An id for this installation: made on the first call, kept in the app's preferences.
public class AppIdStore {
    public static String getId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, before the id is returned.
            preferences.edit().putString("id", id).commit();
        }
        return id;
    }
}
