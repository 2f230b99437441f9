// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): log-in results reach the callback directly, so it takes no activity result.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false; the SDK's manager dispatches results.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
