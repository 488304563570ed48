/*
 * Stand-in for the animated drawable whose frame task is PostedUiTask case 1: an arc that turns
 * once a second while its frames keep being scheduled.
 */
package graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.activity.PostedUiTask;

public class SpinnerDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PostedUiTask frameTask = new PostedUiTask(this, 1);
    public float angle;
    public long lastFrame;

    public SpinnerDrawable() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4.0f);
    }

    /**
     * Turns the arc by the time since the last frame and, with schedule, asks for the next frame.
     */
    public void animate(boolean schedule) {
        long now = SystemClock.uptimeMillis();
        if (this.lastFrame != 0) {
            this.angle = (this.angle + (now - this.lastFrame) * 0.36f) % 360.0f;
        }
        this.lastFrame = now;
        if (schedule) {
            scheduleSelf(this.frameTask, now + 16);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(new RectF(getBounds()), this.angle, 270.0f, false, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
