/*
 * Stand-in for the appcompat activity base (AppCompatActivity) that MainActivity and
 * ActivityMyInterstitial extend. The game calls no appcompat member, so the platform Activity
 * serves as it is.
 */
package base;

import android.app.Activity;

public class CompatActivity extends Activity {
}
