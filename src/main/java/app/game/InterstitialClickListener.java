/*
 * Click handler for the interstitial screen, with the mode choosing the action. Mode 0 belongs to
 * the close button: it ends the activity and returns the rewarded value as the result code, but
 * only while the button's text is exactly "X". Any other mode opens a store page. It first tries
 * the Play Store app through an explicit component, then falls back to a plain VIEW intent that
 * any handler may take.
 */
package app.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import de.ixvilio.royalapplegardenthegame.ActivityMyInterstitial;
import de.ixvilio.royalapplegardenthegame.R;

public final class InterstitialClickListener implements View.OnClickListener {
    public final ActivityMyInterstitial activity;
    public final int mode;

    public InterstitialClickListener(ActivityMyInterstitial activityMyInterstitial, int mode) {
        this.mode = mode;
        this.activity = activityMyInterstitial;
    }

    @Override
    public final void onClick(View view) {
        // This is set once a Play Store activity has been started, so the generic fallback is
        // skipped.
        boolean opened = false;
        int mode = this.mode;
        ActivityMyInterstitial activityMyInterstitial = this.activity;
        switch (mode) {
            case 0:
                // Clicks while the button shows any other text are ignored and leave the activity
                // open.
                if (activityMyInterstitial.closeButton.getText().toString().equals("X")) {
                    Intent intent = new Intent();
                    // rewarded is passed as the result code with an empty Intent, so the caller
                    // reads the outcome from the code alone.
                    activityMyInterstitial.setResult(activityMyInterstitial.rewarded, intent);
                    activityMyInterstitial.finish();
                    return;
                }
                return;
            default:
                // Prefer the Play Store app; fall back to any handler of the link
                if (activityMyInterstitial.currentImageId == 1) {
                    Intent pageIntent = new Intent("android.intent.action.VIEW", Uri.parse(activityMyInterstitial.getResources().getString(R.string.str_link_google_elektronik_seite)));
                    // This scans every activity that can resolve the link and stops at the first
                    // one from com.android.vending.
                    for (ResolveInfo info : activityMyInterstitial.getPackageManager().queryIntentActivities(pageIntent, 0)) {
                        if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                            ActivityInfo activityInfo = info.activityInfo;
                            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                            // These flags start the store in its own task, reset that task if
                            // needed and clear activities above the target.
                            pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            pageIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            pageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pageIntent.setComponent(componentName);
                            activityMyInterstitial.startActivity(pageIntent);
                            opened = true;
                            break;
                        }
                    }
                    if (!opened) {
                        // No store activity matched, so the same link is sent as an implicit
                        // intent; if nothing can handle it, startActivity throws
                        // ActivityNotFoundException.
                        activityMyInterstitial.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activityMyInterstitial.getResources().getString(R.string.str_link_google_elektronik_seite))));
                        return;
                    }
                    return;
                }
                // For other images the link is a market-details prefix string followed by
                // targetPackage.
                Intent detailsIntent = new Intent("android.intent.action.VIEW", Uri.parse(activityMyInterstitial.getResources().getString(R.string.str_link_google_market_details_id) + activityMyInterstitial.targetPackage));
                for (ResolveInfo info : activityMyInterstitial.getPackageManager().queryIntentActivities(detailsIntent, 0)) {
                    if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                        ActivityInfo activityInfo = info.activityInfo;
                        ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        detailsIntent.setComponent(componentName);
                        activityMyInterstitial.startActivity(detailsIntent);
                        opened = true;
                        break;
                    }
                }
                if (!opened) {
                    // The fallback uses a different prefix resource than the first attempt, joined
                    // to the same targetPackage.
                    activityMyInterstitial.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activityMyInterstitial.getResources().getString(R.string.str_link_google_store_apps_details_id) + activityMyInterstitial.targetPackage)));
                    return;
                }
                return;
        }
    }
}
