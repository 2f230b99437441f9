// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the SDK's log settings.
package com.facebook;

import java.util.EnumSet;

public class FacebookSdk {
    public static final EnumSet<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
