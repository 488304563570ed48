/*
 * Runnable posted by RoundEndTask after a lost round to remove the loss panel. Modes 0, 1 and any
 * other value all empty overlayLayout and set canNavigate to true, so the three cases behave the
 * same. It runs on the UI thread because it is posted through a main-looper Handler.
 */
package app.game;

public final class ResetBoardTask implements Runnable {
    public final int mode;
    public final RoundEndTask roundTask;

    public ResetBoardTask(RoundEndTask roundEndTask, int mode) {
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
