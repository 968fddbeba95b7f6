/*
 * Checks the PDF screen, started with a part name under "Party" and a language under "lang". Time
 * is stepped with idleFor on the main looper, so the interstitial schedule can be checked second
 * by second. Shown ads are counted from log lines tagged "Ads" whose message is "onAdOpened". The
 * screen starts threads from its own nested classes, so an @After step ends them before the next
 * test runs.
 */
package com.solsazo.mobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPdfTest {

    /**
     * These are the same extra keys the part list puts on its intent, as its own test asserts.
     */
    private final ActivityController<MainActivityPdf> controller = Robolectric.buildActivity(
            MainActivityPdf.class,
            new Intent(RuntimeEnvironment.getApplication(), MainActivityPdf.class)
                    .putExtra("Party", "Part 3").putExtra("lang", "English"))
            .setup();
    private final MainActivityPdf activity = controller.get();

    /** Ends the screen's spinner and download threads, which would otherwise outlive the test. */
    @After
    public void stopScreenThreads() throws InterruptedException {
        // A thread is stopped if any frame on its stack comes from a nested or anonymous class of
        // the screen. The break after the interrupt and join makes sure each thread is handled
        // once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith(MainActivityPdf.class.getName() + "$")) {
                    thread.interrupt();
                    thread.join();
                    break;
                }
            }
        }
    }

    private ShadowProgressDialog latestDialog() {
        return shadowOf((ProgressDialog) ShadowDialog.getLatestDialog());
    }

    private int adsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // A matching line adds 1 and any other line adds 0.
            shown += item.msg.equals("onAdOpened") ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void showsAnInterstitialEveryMinuteOnlyWhileVisible() {
        assertEquals("Converter  :Part 3", latestDialog().getTitle().toString());
        assertEquals("English", latestDialog().getMessage().toString());

        // At 59 seconds no ad has opened; 2 more seconds pass the 60-second mark, so exactly one
        // has opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(0, adsShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, adsShown());

        // While paused, 180 seconds (three more minutes) open nothing, so the timer runs only
        // while the screen is visible.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertEquals(1, adsShown());
    }

    @Test
    public void downloadButtonShowsTheDownloadBar() {
        activity.findViewById(R.id.download).performClick();
        assertEquals("Download..", latestDialog().getTitle().toString());
        // The message joins language and part with a dot: "English" + "." + "Part 3".
        assertEquals("English.Part 3", latestDialog().getMessage().toString());
    }

    @Test
    public void backKeyReturnsToPartListWithTheLanguage() {
        shadowOf(Looper.getMainLooper()).idle();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityparty.class.getName(), next.getComponent().getClassName());
        assertEquals("English", next.getStringExtra("lan"));

        // with no ad to show, back takes effect at the next resume
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back key used up the loaded ad, so this press starts nothing right away.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().resume();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityparty.class.getName(), next.getComponent().getClassName());
        assertEquals("English", next.getStringExtra("lan"));
    }
}
