// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): what the SDK logs.
package com.facebook;

public enum LoggingBehavior {
    /**
     * The SDK has more values.
     */
    APP_EVENTS
}
