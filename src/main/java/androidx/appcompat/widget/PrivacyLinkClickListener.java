/*
 * Turns a tap on a text view into a VIEW intent for the address the view displays, after first
 * checking that some installed app can handle it.
 */
package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

import util.PrivacyLink;

/**
 * Click on the privacy policy link: opens the address the tapped text shows, or tells the user
 * that no app can open it.
 */
public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final PrivacyLink link;
    public final int mode;

    public PrivacyLinkClickListener(MainActivity activity, PrivacyLink link, int mode) {
        this.activity = activity;
        this.link = link;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The view must be a TextView, and its visible text is parsed as the URI, so that text
        // must hold a full address with a scheme.
        intent.setData(Uri.parse(((TextView) view).getText().toString()));
        // Resolving first avoids the ActivityNotFoundException that startActivity throws when no
        // app matches.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.str_link_fehler), Toast.LENGTH_LONG).show();
        } else {
            activity.startActivity(intent);
        }
    }
}
