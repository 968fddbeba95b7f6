/*
 * Checks the language screen on Robolectric. A controller is built and set up for each test, so
 * the screen is created, started and resumed before each test body runs. The tests type into the
 * search box, click views and idle the main looper, where interstitial loads and closes are
 * delivered. They then read the next started intent to see where the screen went. The offline test
 * clears the active network before it builds its own screen, so that screen's ad load fails and
 * its button must still move on without an ad.
 */
package com.solsazo.mobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityBooksLangTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own screen; the banner test
     * also pauses and resumes this controller.
     */
    private final ActivityController<MainActivityBooksLang> controller =
            Robolectric.buildActivity(MainActivityBooksLang.class).setup();
    private final MainActivityBooksLang activity = controller.get();

    @Test
    public void typedLanguageGoesToPartListAfterTheAd() {
        // setup() has idled the main looper, so the ad has loaded
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        // The loading dialog still exists but has been dismissed once the ad load was delivered,
        // and the button row is visible by then.
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linbtn).getVisibility());

        ((EditText) activity.findViewById(R.id.txtsearch)).setText("English");
        activity.findViewById(R.id.btnparty).performClick();
        // The click shows the loaded ad, which posts its close; idling delivers that close so the
        // screen can move on.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivityparty.class.getName(), next.getComponent().getClassName());
        assertEquals("English", next.getStringExtra("lan"));
    }

    @Test
    public void withoutNetworkTheButtonGoesOnWithoutAnAd() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivityBooksLang offline = Robolectric.buildActivity(MainActivityBooksLang.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.linbtn).getVisibility());

        ((EditText) offline.findViewById(R.id.txtsearch)).setText("English");
        offline.findViewById(R.id.btnparty).performClick();
        // No idle is needed here, because with no loaded ad the click starts the part list at
        // once.
        Intent next = shadowOf(offline).getNextStartedActivity();
        assertEquals(MainActivityparty.class.getName(), next.getComponent().getClassName());
        assertEquals("English", next.getStringExtra("lan"));
    }

    @Test
    public void backKeyReturnsToMainActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveBannerSlotsEachWithItsOwnUnit() {
        LinearLayout linadmob = activity.findViewById(R.id.linadmob);
        assertEquals(5, linadmob.getChildCount());
        // A pause and resume must not add the banners again, so the count stays at 5.
        controller.pause().resume();
        assertEquals(5, linadmob.getChildCount());

        inter adunits = new inter();
        Set<String> units = new HashSet<>();
        for (int slot = 1; slot <= 5; slot++) {
            assertFalse(adunits.getUnitBanner(slot).isEmpty());
            units.add(adunits.getUnitBanner(slot));
        }
        assertEquals(5, units.size());
        // Slots are numbered 1 to 5, and 0 and 6 both give an empty string.
        assertEquals("", adunits.getUnitBanner(0));
        assertEquals("", adunits.getUnitBanner(6));
    }
}
