/*
 * Handles the result of loading a rewarded StartApp ad. When the ad arrives, GameStepTask with
 * mode 3 starts on a new thread and the ad is shown. When loading fails, an error panel of three
 * stacked rows is built inside the activity's overlay layout. The overlay's last child is then
 * animated by the content height, the panel slides in, and a task posted 500 ms later receives
 * that child. Every size comes from the activity's screenWidth and contentHeight.
 */
package app.game;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.SharedSteps;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import de.ixvilio.royalapplegardenthegame.MainActivity;
import de.ixvilio.royalapplegardenthegame.R;

public final class RewardedAdListener implements AdEventListener {
    public final MainActivity activity;
    public final StartAppAd ad;

    public RewardedAdListener(MainActivity mainActivity, StartAppAd startAppAd) {
        this.activity = mainActivity;
        this.ad = startAppAd;
    }

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        MainActivity mainActivity = this.activity;
        ViewGroup overlayLayout = mainActivity.overlayLayout;
        // The newest child of the overlay is assumed to be a LinearLayout, and the cast fails if
        // it is another view type.
        LinearLayout linearLayout = (LinearLayout) overlayLayout.getChildAt(overlayLayout.getChildCount() - 1);
        int screenWidth = mainActivity.screenWidth;
        // A twelfth of the width is kept as margin on each side. For example, a 1080 px screen
        // gives a margin of 90 and a panel width of 900.
        int margin = screenWidth / 12;
        int panelWidth = (screenWidth - margin) - margin;
        // Each row keeps a width-to-height ratio of 5.44. A 900 px panel gives rows of 165 px
        // (truncated) and a panel 495 px tall.
        int rowHeight = (int) (panelWidth / 5.44d);
        int panelHeight = rowHeight * 3;
        // The value is stored on the activity so that the slide-in below ends with the panel
        // vertically centred in the content area.
        mainActivity.overlayOffset = (mainActivity.contentHeight - panelHeight) / 2;
        // The button is the row height minus three sixteenths, with integer division first: 165 -
        // (165/16)*3 = 165 - 30 = 135 px.
        int buttonSize = rowHeight - ((rowHeight / 16) * 3);
        // The button's y position comes from the row height, the button size and the offset of the
        // third row, which is two row heights down.
        int buttonY = SharedSteps.centeredStart(rowHeight, buttonSize, 2, rowHeight + rowHeight);
        // Each ornament is 1.17 row heights wide, so 165 gives 193 px. Two ornaments side by side
        // form a 386 px strip, centred in the top row.
        int ornamentWidth = (int) (rowHeight * 1.17d);
        int ornamentRowWidth = ornamentWidth + ornamentWidth;
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(panelWidth, panelHeight));
        frameLayout.setX((mainActivity.screenWidth - panelWidth) / 2);
        frameLayout.setY((mainActivity.contentHeight - panelHeight) / 2);
        // Three background images stacked without gaps make up the panel, at y = 0, rowHeight and
        // 2·rowHeight.
        for (int row = 0; row < 3; row++) {
            ImageView imageView = new ImageView(mainActivity);
            SharedSteps.sizeImage(panelWidth, rowHeight, imageView, R.drawable.box_zeile);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setX(0.0f);
            imageView.setY(rowHeight * row);
            frameLayout.addView(imageView);
        }
        FrameLayout ornamentRow = new FrameLayout(mainActivity);
        ornamentRow.setLayoutParams(new FrameLayout.LayoutParams(ornamentRowWidth, rowHeight));
        ornamentRow.setX((panelWidth - ornamentRowWidth) / 2);
        ornamentRow.setY(0.0f);
        ImageView leftOrnament = new ImageView(mainActivity);
        SharedSteps.sizeImage(ornamentWidth, rowHeight, leftOrnament, R.drawable.ornament);
        leftOrnament.setScaleType(ImageView.ScaleType.FIT_XY);
        leftOrnament.setX(0.0f);
        leftOrnament.setY(0.0f);
        ornamentRow.addView(leftOrnament);
        ImageView rightOrnament = new ImageView(mainActivity);
        SharedSteps.sizeImage(ornamentWidth, rowHeight, rightOrnament, R.drawable.ornament);
        rightOrnament.setScaleType(ImageView.ScaleType.FIT_XY);
        // Mirrored copy of the left image
        rightOrnament.setScaleX(-1.0f);
        // The right ornament starts exactly where the left one ends, so the pair meets in the
        // middle of the strip.
        rightOrnament.setX(ornamentWidth);
        rightOrnament.setY(0.0f);
        ornamentRow.addView(rightOrnament);
        frameLayout.addView(ornamentRow);
        TextView textView = new TextView(mainActivity);
        // The error message fills the middle row, and its string is looked up through the object
        // that sizeText returns.
        textView.setText(SharedSteps.sizeText(panelWidth, rowHeight, textView, false, mainActivity).getString(R.string.str_rewarded_error));
        // The text size is an eighth of the panel height in pixels, so 495 gives 61 px.
        int textSize = panelHeight / 8;
        // The font file is loaded from the assets again each time this panel is built.
        textView.setTypeface(Typeface.createFromAsset(SharedSteps.styleText(textView, TypedValue.COMPLEX_UNIT_PX, textSize, Gravity.CENTER, mainActivity), "fonts/TT Masters DEMO Black.otf"));
        textView.setTextColor(mainActivity.getResources().getColor(R.color.col_text_weiss));
        textView.setX(0.0f);
        textView.setY(rowHeight);
        frameLayout.addView(textView);
        ImageView dismissButton = new ImageView(mainActivity);
        SharedSteps.sizeImage(buttonSize, buttonSize, dismissButton, R.drawable.button_schliessen);
        dismissButton.setScaleType(ImageView.ScaleType.FIT_XY);
        // Clicks on the button go to BoardClickListener with mode 5.
        dismissButton.setOnClickListener(new BoardClickListener(mainActivity, 5));
        dismissButton.setX((panelWidth - buttonSize) / 2);
        dismissButton.setY(buttonY);
        frameLayout.addView(dismissButton);
        mainActivity.overlayLayout.addView(frameLayout);
        // The old overlay child is animated first, then the new panel slides to overlayOffset.
        // Both calls take their own timing arguments.
        MainActivity.animateGroupTranslationY(mainActivity, linearLayout, mainActivity.contentHeight, 200, 0);
        MainActivity.slideInY(frameLayout, mainActivity.overlayOffset, 400, 200);
        // The task is posted to the main looper, so it runs on the UI thread 500 ms after the
        // animations are started, with mode 5 and the old child.
        new Handler(mainActivity.getMainLooper()).postDelayed(new androidx.appcompat.widget.TimedTask(this, 5, linearLayout), 500L);
    }

    @Override
    public final void onReceiveAd(Ad ad) {
        // GameStepTask runs on a new thread, while showAd is called on this callback's thread.
        new Thread(new GameStepTask(this.activity, 3)).start();
        // showAd is called right after the thread starts and does not wait for GameStepTask to
        // finish.
        this.ad.showAd();
    }
}
