/*
 * Square view of the given size, with the apple drawable as its background and a single centred
 * line of text showing zahl. textSize is used as a raw pixel value. Positive numbers get a leading
 * "+" and the plus colour.
 */
package app.game;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.ixvilio.royalapplegardenthegame.R;

public final class ScoreBadge extends FrameLayout {
    public final int zahl;
    /**
     * Set to true on construction; nothing in this class reads it.
     */
    public boolean active;

    public ScoreBadge(Context context, int size, int zahl, int textSize) {
        super(context);
        this.zahl = zahl;
        this.active = true;
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        setBackgroundResource(R.drawable.apfel);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        // textSize is a raw pixel count.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/TT Masters DEMO Black.otf"));
        textView.setGravity(Gravity.CENTER);
        // Zero counts as non-positive: it shows "0" in the minus colour, as does a negative number
        // such as "-4".
        if (zahl > 0) {
            textView.setText("+" + zahl);
            textView.setTextColor(getResources().getColor(R.color.col_zahl_plus));
        } else {
            textView.setText("" + zahl);
            textView.setTextColor(getResources().getColor(R.color.col_zahl_minus));
        }
        textView.setSingleLine(true);
        textView.setX(0.0f);
        textView.setY(0.0f);
        addView(textView);
    }

    public int getZahl() {
        return this.zahl;
    }

    /**
     * These setters take int pixel positions and forward them to setX and setY.
     */
    public void setPosX(int x) {
        setX(x);
    }

    public void setPosY(int y) {
        setY(y);
    }
}
