// Stand-in for the old support library's AppCompatActivity, which no reachable registry serves.
// The screens call only Activity's own members, so it adds nothing to android.app.Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike AppCompatActivity, it needs no AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
