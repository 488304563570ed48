/*
 * Stand-in for androidx.activity.ComponentActivity, the activity base whose back handling
 * PostedUiTask case 0 runs.
 */
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {

    /**
     * Runs the platform's back handling for the activity: a fragment back stack is popped, or else
     * the activity finishes.
     */
    public static void i(ComponentActivity activity) {
        activity.platformBack();
    }

    private void platformBack() {
        super.onBackPressed();
    }
}
