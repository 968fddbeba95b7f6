/*
 * Checks that the first screen, once set up, starts the language screen when its books view is
 * clicked, read from the next started intent.
 */
package com.solsazo.mobi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonOpensLanguageScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.books).performClick();
        assertEquals(MainActivityBooksLang.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
