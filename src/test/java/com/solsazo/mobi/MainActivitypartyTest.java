/*
 * Checks the part list screen, started with a language under "lan". Each test reads the next
 * started intent to see where a click went. Clicks that pass through an interstitial need the main
 * looper idled, so that the load and the posted close both arrive. The offline test clears the
 * active network first, so its ad load fails and its clicks go straight on.
 */
package com.solsazo.mobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivitypartyTest {

    private final Intent start =
            new Intent(RuntimeEnvironment.getApplication(), MainActivityparty.class).putExtra("lan", "English");
    private final ActivityController<MainActivityparty> controller =
            Robolectric.buildActivity(MainActivityparty.class, start).setup();
    private final MainActivityparty activity = controller.get();

    @Test
    public void eachPartOpensThePdfScreen() {
        // The header is the language, then two spaces, then a fixed suffix.
        assertEquals("English  (4:49)", ((TextView) activity.findViewById(R.id.textv)).getText().toString());
        // There are seven part buttons, and the text of each one becomes the "Party" extra.
        int[] parts = {R.id.parte1, R.id.parte2, R.id.parte3, R.id.parte4, R.id.parte5, R.id.parte6, R.id.parte7};
        for (int id : parts) {
            // Idling first delivers any pending ad load, so the click finds a loaded ad.
            shadowOf(Looper.getMainLooper()).idle();
            Button part = activity.findViewById(id);
            part.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivityPdf.class.getName(), next.getComponent().getClassName());
            assertEquals(part.getText().toString(), next.getStringExtra("Party"));
            assertEquals("English", next.getStringExtra("lang"));
            // the shown ad is used up: a resume loads the next one
            controller.pause().resume();
        }
    }

    @Test
    public void withoutNetworkAPartOpensWithoutAnAd() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivityparty offline = Robolectric.buildActivity(MainActivityparty.class, start).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.linbtn).getVisibility());

        // No idle is needed: the failed load left nothing to show, so the PDF screen starts at
        // once.
        offline.findViewById(R.id.parte3).performClick();
        Intent next = shadowOf(offline).getNextStartedActivity();
        assertEquals(MainActivityPdf.class.getName(), next.getComponent().getClassName());
        assertEquals("Part 3", next.getStringExtra("Party"));
        assertEquals("English", next.getStringExtra("lang"));
    }

    @Test
    public void linkButtonsOpenTheStoreAddresses() {
        activity.findViewById(R.id.pagerive).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Each link button starts a view intent whose data is parsed from one of the screen's
        // string resources.
        assertEquals(Uri.parse(activity.getString(R.string.retapp)), rate.getData());

        activity.findViewById(R.id.playstor).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.playstor)), store.getData());
    }

    @Test
    public void backKeyReturnsToLanguageScreen() {
        // The first idle loads the ad before back is pressed; the second idle delivers the posted
        // close.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivityBooksLang.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
