/*
 * Robolectric tests of the poem screen, each starting from an activity that setUp carries to
 * resumed. Tests drive it by button clicks, menu items and raw touch events, then check the text
 * view against activity.poems, the clipboard, the started share intent and, through adLogCount,
 * the interstitial's log lines. Ad counts depend on when the main looper is idled, because ad
 * loads and closes run there. Swipe tests poll, because a swipe's poem arrives asynchronously.
 */
package com.zalredex.pantunlucu;

import static com.zalredex.pantunlucu.HomeActivityTest.adLogCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String text() {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    private void assertPoemShown() {
        assertTrue(Arrays.asList(activity.poems).contains(text()));
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private void touch(float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // Only y changes between the three events: 300 to 100 moves 200 pixels up, past the swipe
        // detector's 100-pixel threshold here, while 300 to 290 moves 10 and is not a swipe.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, toY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, toY, 0));
    }

    /** Swipes until the subscription, made on another thread, shows a poem. */
    private void swipeUntilPoemShown() throws InterruptedException {
        // At most 500 tries with 10 ms sleeps, about 5 seconds, stopping as soon as the text is
        // non-empty; the assert then fails if no poem came.
        for (int i = 0; i < 500 && text().isEmpty(); i++) {
            touch(300, 100);
            Thread.sleep(10);
        }
        assertPoemShown();
    }

    @Test
    public void nextAndPreviousShowPoems() {
        click(R.id.Next, 1);
        assertPoemShown();
        ((TextView) activity.findViewById(R.id.text)).setText("");
        click(R.id.Previous, 1);
        assertPoemShown();
    }

    @Test
    public void copyPutsDisplayedTextOnClipboard() {
        click(R.id.Next, 1);
        click(R.id.copy, 1);
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(), clipboard.getText().toString());
        assertEquals("Text copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsDisplayedText() {
        click(R.id.Next, 1);
        // Sharing hangs on the menu item action_settings; the chooser wraps the ACTION_SEND intent
        // under EXTRA_INTENT.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(text(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialShownOnEveryEighthClickWithALoadedAd() {
        click(R.id.Next, 4);
        click(R.id.Previous, 3);
        // Seven clicks, mixing Next and Previous, show nothing, so both buttons count toward the
        // same total.
        assertEquals(0, adLogCount("Interstitial shown"));
        click(R.id.Previous, 1);
        // The eighth click shows the ad without an idle, so the load requested in onCreate had
        // already finished during setup().
        assertEquals(1, adLogCount("Interstitial shown"));
        // The 16th click comes before the next ad has loaded: none is shown, counting starts over.
        click(R.id.Next, 8);
        // Idling runs the close posted by the first show, whose listener requests a new ad, and
        // then that load.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.Next, 7);
        assertEquals(1, adLogCount("Interstitial shown"));
        // Clicks one to seven of the restarted count showed nothing; this eighth click finds a
        // loaded ad.
        click(R.id.Next, 1);
        assertEquals(2, adLogCount("Interstitial shown"));
    }

    @Test
    public void closedInterstitialIsFollowedByOneNewRequest() {
        // onCreate calls loadInterstitial twice: the guard lets only the first request through.
        assertEquals(1, adLogCount("Interstitial requested"));
        click(R.id.Next, 8);
        // The eighth click shows the ad, but its close, and so the new request, is still queued.
        assertEquals(1, adLogCount("Interstitial requested"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adLogCount("Interstitial requested"));
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void swipeShowsPoemAndTapDoesNot() throws InterruptedException {
        swipeUntilPoemShown();
        String shown = text();
        // A 10-pixel move is below the threshold, so the shown poem must stay.
        touch(300, 290);
        assertEquals(shown, text());
    }

    @Test
    public void swipeWorksAfterResumeAndNotAfterDestroy() throws InterruptedException {
        controller.pause().resume();
        swipeUntilPoemShown();
        controller.pause().stop().destroy();
        String shown = text();
        for (int i = 0; i < 20; i++) {
            touch(300, 100);
        }
        assertEquals(shown, text());
    }
}
