package androidx.activity;

import android.app.Activity;

/**
 * The activity base whose back handling f_2 case 0 runs.
 */
public class k_2 extends Activity {

    /**
     * Runs the platform's back handling for the activity: a fragment back stack is popped, or else
     * the activity finishes.
     */
    public static void i(k_2 activity) {
        activity.platformBack();
    }

    private void platformBack() {
        super.onBackPressed();
    }
}
