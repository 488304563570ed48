/*
 * Runnable that tears down the round-end overlay. Every mode value clears all views from the
 * activity's overlayLayout and sets canNavigate back to true, so the mode RoundEndTask passes in
 * does not change the result. It runs on the UI thread because RoundEndTask posts it through a
 * main-looper Handler.
 */
package app.game;

public final class ClearTask implements Runnable {
    public final int mode;
    public final RoundEndTask roundTask;

    public ClearTask(RoundEndTask roundEndTask, int mode) {
        this.mode = mode;
        this.roundTask = roundEndTask;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RoundEndTask roundEndTask = this.roundTask;
        switch (mode) {
            case 0:
                roundEndTask.activity.overlayLayout.removeAllViews();
                roundEndTask.activity.canNavigate = true;
                return;
            case 1:
                roundEndTask.activity.overlayLayout.removeAllViews();
                roundEndTask.activity.canNavigate = true;
                return;
            default:
                roundEndTask.activity.overlayLayout.removeAllViews();
                roundEndTask.activity.canNavigate = true;
                return;
        }
    }
}
