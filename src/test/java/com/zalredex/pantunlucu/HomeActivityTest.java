/*
 * Robolectric tests that follow the app from its launcher entry through the home screen's image
 * buttons. start turns an intent captured with getNextStartedActivity into a running activity, so
 * one test can cross screens. adLogCount counts lines under the tag "Ads", where the interstitial
 * logs each request and each show, and MainActivityTest reuses it. Ad loads and closes wait on the
 * main looper, so tests idle it to move an ad forward.
 */
package com.zalredex.pantunlucu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts the activity that an intent names, as the system does. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // This needs an explicit intent: an implicit one has no component, so getComponent()
        // returns null and this line throws.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create through resume with this intent attached, so the views exist for
        // clicks.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static int adLogCount(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Prefix matching counts "Interstitial requested for" followed by an ad unit ID as
            // "Interstitial requested".
            if (item.msg.startsWith(message)) {
                count++;
            }
        }
        return count;
    }

    /** The app's start: the manifest's launcher opens the home screen, and img1 the poems. */
    @Test
    public void launcherOpensHomeScreenAndImg1OpensPoemScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        Activity home = start(launch);
        assertTrue(home instanceof HomeActivity);

        home.findViewById(R.id.img1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity poems = start(next);
        poems.findViewById(R.id.Next).performClick();
        assertFalse(((TextView) poems.findViewById(R.id.text)).getText().toString().isEmpty());
    }

    @Test
    public void img2OpensStoreListing() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.img2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(home.playStoreUrl), intent.getData());
    }

    @Test
    public void img1ShowsInterstitialOnlyOnceLoaded() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        // Only create() runs, and the load that onCreate posted has not run yet, so the ad is
        // still loading.
        HomeActivity home = controller.create().get();
        assertTrue(home.interstitialAd.isLoading());
        home.findViewById(R.id.img1).performClick();
        // Idling runs the posted load; the earlier click found no loaded ad and showed nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adLogCount("Interstitial shown"));
        assertTrue(home.interstitialAd.isLoaded());

        home.findViewById(R.id.img1).performClick();
        // The second click shows the loaded ad; its close, which triggers the next request, waits
        // for the next idle.
        assertEquals(1, adLogCount("Interstitial shown"));
        assertEquals(1, adLogCount("Interstitial requested"));
        shadowOf(Looper.getMainLooper()).idle();
        // The closed ad is followed by the next request.
        assertEquals(2, adLogCount("Interstitial requested"));
    }
}
