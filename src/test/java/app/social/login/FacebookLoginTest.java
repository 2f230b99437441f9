/*
 * Robolectric tests that drive sign-in through WebBridge.initSdk with the stub token set to none,
 * expired or valid, then check toasts, the page's script and the session info. Other tests read
 * the log lines written for app events, the daily sign-in record and link sharing. Each test ends
 * by clearing the static token so none leaks into the next.
 */
package app.social.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.games.app.MainActivity;
import org.games.app.MainActivityTest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.bridge.WebBridge;

// Sign-in, app events and sharing, through WebBridge and FacebookLogin as MainActivity joins them. Hidden keys are "".
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    MainActivity activity;

    @Before
    public void launch() {
        activity = MainActivityTest.launch("https://game.test/");
    }

    @After
    public void signOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Returns the messages logged under the tag, oldest first.
     */
    List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void signInWithNobodySignedInIsCancelled() {
        WebBridge.initSdk();
        // One toast and no script: the page is never told of a sign-in.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, MainActivityTest.lastScript(activity));
    }

    @Test
    public void anExpiredSignInAsksForTheStatusAndFails() {
        // Expired since 1970, so isExpired is true and the result is the same as having no token.
        AccessToken.setCurrentAccessToken(new AccessToken("old", null, new Date(0)));
        WebBridge.initSdk();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, MainActivityTest.lastScript(activity));
    }

    @Test
    public void aSignedInUsersProfileAndTokenReachThePage() throws Exception {
        // The profile JSON is what the stub's me request answers; the token stays valid for an
        // hour.
        JSONObject profile = new JSONObject("{\"\":{\"\":{\"\":\"https://game.test/me.png\"}}}");
        AccessToken.setCurrentAccessToken(new AccessToken("token-42", profile, new Date(System.currentTimeMillis() + 3600_000)));

        WebBridge.initSdk();

        // The page gets one quoted JSON argument holding the token, with an empty function name.
        assertEquals("(" + JSONObject.quote("{\"\":\"token-42\"}") + ")", MainActivityTest.lastScript(activity));
        assertEquals("token-42", WebBridge.getSessionInfo());
    }

    @Test
    public void pageEventsReachTheAppEventsLog() {
        WebBridge.sendEventData("{\"\":\"level_up\"}");
        WebBridge.trackEvent("{\"\":\"2.5\"}");
        List<String> events = logs("AppEventsLogger");
        // sendEventData logs the name with the same value in its bundle; trackEvent's "2.5"
        // becomes the event name of the last entry.
        assertTrue(events.contains("logEvent level_up Bundle[{value=level_up}]"));
        assertTrue(events.get(events.size() - 1).startsWith("logEvent 2.5 Bundle["));
    }

    @Test
    public void aSignInOnTheDayAfterIsLoggedAndALastYearsTimeIsRenewed() {
        FacebookLogin login = FacebookLogin.getInstance();
        long yesterday = System.currentTimeMillis() - 24 * 3600_000L;
        // A stored time from a day ago is written synchronously. The log is cleared so that only
        // initPreferences' events count.
        login.preferences.edit().putLong("", yesterday).commit();
        ShadowLog.clear();

        login.initPreferences(activity);

        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(yesterday);
        boolean sameYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        // One event when yesterday is in this year, none when the run is on 1 January and
        // yesterday fell in the year before.
        assertEquals(sameYear ? 1 : 0, logs("AppEventsLogger").size());
        assertTrue(login.preferences.getLong("", 0) > yesterday);

        // 366 days back is always in an earlier calendar year, since no year is longer; the stored
        // time must still move forward.
        long lastYear = System.currentTimeMillis() - 366 * 24 * 3600_000L;
        login.preferences.edit().putLong("", lastYear).commit();
        login.initPreferences(activity);
        assertTrue(login.preferences.getLong("", 0) > lastYear);
    }

    @Test
    public void shareLinkShowsTheLinkAndQuote() {
        FacebookLogin.getInstance().shareLink("https://game.test/table/9", "join me");
        // The first ShareDialog log line holds both the link and the quote.
        assertEquals("share https://game.test/table/9 join me", logs("ShareDialog").get(0));
    }
}
