/*
 * Square tile built from three children added in drawing order: an inset background image, a
 * centred "+zahl" label, and a full-size frame image on top. Neither image gets a drawable here.
 * They are kept in the background and frame fields so other code can set them.
 */
package app.game;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.ixvilio.royalapplegardenthegame.R;

public final class ScoreTile extends FrameLayout {
    public final ImageView background;
    public final ImageView frame;
    public final int zahl;

    public ScoreTile(Context context, int size, int zahl) {
        super(context);
        this.zahl = zahl;
        // The background is inset by a seventh of the size on each side. For size 140 the margin
        // is 20, the inner square 100 and the text (int)(100 / 3) = 33 px.
        int margin = size / 7;
        int innerSize = (size - margin) - margin;
        int textSize = innerSize / 3;
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        ImageView backgroundView = new ImageView(context);
        this.background = backgroundView;
        backgroundView.setLayoutParams(new FrameLayout.LayoutParams(innerSize, innerSize));
        backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundView.setX(margin);
        backgroundView.setY(margin);
        addView(backgroundView);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/TT Masters DEMO Black.otf"));
        textView.setGravity(Gravity.CENTER);
        textView.setText("+" + zahl);
        textView.setTextColor(getResources().getColor(R.color.col_spielfeld));
        textView.setSingleLine(true);
        textView.setX(0.0f);
        textView.setY(0.0f);
        addView(textView);
        // The frame is added last, so it draws over the label and the background.
        ImageView frameView = new ImageView(context);
        this.frame = frameView;
        frameView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameView.setX(0.0f);
        frameView.setY(0.0f);
        addView(frameView);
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
