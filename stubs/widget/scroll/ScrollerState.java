/*
 * Stand-in for androidx.core.widget.AutoScrollHelper.ClampedScroller, for AutoScrollTouchListener
 * and PostedUiTask case 4: the ramp of one auto-scroll. Times are animation-clock milliseconds,
 * velocities pixels per millisecond.
 */
package widget.scroll;

public final class ScrollerState {
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocityX;
    public float targetVelocityY;
    public long startTime = Long.MIN_VALUE;
    public long lastTime;
    public long stopTime = -1;
    public float stopValue;
    public int effectiveRampDown;

    /**
     * The ramp at time now: from 0 up to 0.5 over rampUpDuration after startTime, then from
     * 1 - stopValue up to 1 over effectiveRampDown after stopTime.
     */
    public float valueAt(long now) {
        if (now < this.startTime) {
            return 0.0f;
        }
        if (this.stopTime < 0 || now < this.stopTime) {
            return 0.5f * AutoScrollTouchListener.clamp((now - this.startTime) / (float) this.rampUpDuration, 0.0f, 1.0f);
        }
        return (1.0f - this.stopValue) + this.stopValue * AutoScrollTouchListener.clamp((now - this.stopTime) / (float) this.effectiveRampDown, 0.0f, 1.0f);
    }
}
