// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): how a log-in is shown.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
