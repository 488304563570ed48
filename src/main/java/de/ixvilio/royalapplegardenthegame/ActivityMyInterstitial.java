/*
 * Shows a full-screen promotional image under a top band that holds a caption, an arrow and a
 * countdown close button. The image is picked by walking a per-language, shuffled order of image
 * numbers. onCreate reads the caption, language and rewarded flag from the launching intent,
 * restores or rebuilds the order using the "myinterstitial" preferences, and sizes every view from
 * the screen's pixel size. Back finishes the activity, returning rewarded as the result code, only
 * once the close button reads "X". The last step of onCreate starts a TimedTask on a background
 * thread.
 */
package de.ixvilio.royalapplegardenthegame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.SharedSteps;
import androidx.activity.PostedUiTask;
import androidx.appcompat.widget.TimedTask;

import base.CompatActivity;

import app.game.InterstitialClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityMyInterstitial extends CompatActivity {

    /**
     * language comes from the intent and selects the ru, de or default branch everywhere below;
     * targetPackage is set by the image switch and is not assigned for image 1.
     */
    public String language, targetPackage;

    public String adText;

    public FrameLayout container;

    /**
     * rewarded is returned as the result code, and currentImageId is the image number shown. Each
     * position indexes itemList for its own language, and only the current language's position is
     * loaded or advanced.
     */
    public int rewarded, currentImageId, ruPosition, dePosition, enPosition, storedVersion;

    public TextView closeButton;

    public ImageView image;

    /**
     * Raw list of Integer image numbers in display order; onCreate unboxes entries with an int
     * cast, so it must hold only Integers.
     */
    public final ArrayList itemList = new ArrayList<>();

    /**
     * Initial close-button text: 7 for a normal interstitial, 18 for a rewarded one.
     */
    public int countdown;

    public int defaultTextSize;

    public final PostedUiTask tickTask = new PostedUiTask(this, 10);

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // The close button starts out showing the countdown number, so back is ignored until its
        // text is exactly "X".
        if (closeButton.getText().toString().equals("X")) {
            final Intent intent = new Intent();
            // The result code is the rewarded extra itself, so a normal interstitial returns 0.
            setResult(rewarded, intent);
            finish();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        // Both window changes come before super.onCreate and setContentView, because
        // requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final int breite, hoehe;

        // Raw pixel size of the default display; every size and position below derives from these
        // two values.
        breite = outMetrics.widthPixels;

        hoehe = outMetrics.heightPixels;

        setContentView(R.layout.activity_my_interstitial);

        container = (FrameLayout) findViewById(R.id.fram_my_interstitial);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21 on.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.color_system_panel_my_interstitial));
        }

        final SharedPreferences wertespeicher = getSharedPreferences("myinterstitial", MODE_PRIVATE);
        final String languageValue;
        // The stored language defaults to "en" when none has been saved.
        languageValue = wertespeicher.getString("appsprache", "en");
        final Intent intent = getIntent();
        adText = intent.getStringExtra("werbung");
        language = intent.getStringExtra("appsprache");
        rewarded = intent.getIntExtra("rewarded", 0);
        if (rewarded == 0) {
            countdown = 7;
            defaultTextSize = 7;
        } else {
            countdown = 18;
            defaultTextSize = 18;
        }
        // Example on a 1080 x 2200 screen: standardHoehe 200, buttonHoehe 120, pfeilHoehe 190,
        // pfeilBreite 490, textBreite 590, abstand 19, spaltBreite 276, font sizes 80 and 100,
        // hoehePanel 2000.
        final int standardHoehe = hoehe / 11;
        final int buttonHoehe = (int) (standardHoehe * 0.6);
        final int pfeilHoehe = (int) (standardHoehe * 0.95);
        final int pfeilBreite = (int) (((float) pfeilHoehe) / 0.387);
        final int textBreite = breite - pfeilBreite;
        // The image aims at 95.7% of the panel height, with width = height / 0.625, that is 1.6
        // times the height.
        final int hoehe_image = (int) ((hoehe - standardHoehe) * 0.957);
        final int breite_image = (int) (hoehe_image / 0.625);
        final int abstand = textBreite / 30;
        final int spaltBreite = (textBreite - abstand - abstand) / 2;
        final int schriftgroesseStandard = (int) (0.4 * standardHoehe);
        final int schriftgroesseButton = (int) (0.5 * standardHoehe);
        final int hoehePanel = hoehe - standardHoehe;
        final int maximaleBreite = (int) (0.95 * breite);
        final int imageBreite, imageHoehe;
        // If that width exceeds 95% of the screen, the width is capped and the height recomputed
        // at the same ratio. Example: on 1080 x 2200, breite_image 3062 exceeds 1026, so the image
        // is 1026 x 641.
        if (breite_image > maximaleBreite) {
            imageBreite = maximaleBreite;
            imageHoehe = (int) (imageBreite * 0.625);
        } else {
            imageHoehe = hoehe_image;
            imageBreite = breite_image;
        }

        // Version 0 means no order has been stored, so a fresh list is built; storedVersion
        // becomes 1 only in this field here.
        storedVersion = wertespeicher.getInt("intversion", 0);

        if (storedVersion == 0) {

            buildItemList();

            storedVersion = 1;

        } else if (language.equals(languageValue)) {

            // Same language as stored: that language's saved position is read, and itemList is
            // refilled through SharedSteps.addStored. ru uses keys intw1 to intw9 and the others
            // intw1 to intw7, matching the image counts in the switches below.
            itemList.clear();
            if (language.equals("ru")) {

                ruPosition = wertespeicher.getInt("intposru", 0);
                SharedSteps.addStored(wertespeicher, "intw1", 1, itemList);
                SharedSteps.addStored(wertespeicher, "intw2", 2, itemList);
                SharedSteps.addStored(wertespeicher, "intw3", 3, itemList);
                SharedSteps.addStored(wertespeicher, "intw4", 4, itemList);
                SharedSteps.addStored(wertespeicher, "intw5", 5, itemList);
                SharedSteps.addStored(wertespeicher, "intw6", 6, itemList);
                SharedSteps.addStored(wertespeicher, "intw7", 7, itemList);
                SharedSteps.addStored(wertespeicher, "intw8", 8, itemList);
                SharedSteps.addStored(wertespeicher, "intw9", 9, itemList);

            } else if (language.equals("de")) {

                dePosition = wertespeicher.getInt("intposde", 0);
                SharedSteps.addStored(wertespeicher, "intw1", 1, itemList);
                SharedSteps.addStored(wertespeicher, "intw2", 2, itemList);
                SharedSteps.addStored(wertespeicher, "intw3", 3, itemList);
                SharedSteps.addStored(wertespeicher, "intw4", 4, itemList);
                SharedSteps.addStored(wertespeicher, "intw5", 5, itemList);
                SharedSteps.addStored(wertespeicher, "intw6", 6, itemList);
                SharedSteps.addStored(wertespeicher, "intw7", 7, itemList);

            } else {

                enPosition = wertespeicher.getInt("intposen", 0);
                SharedSteps.addStored(wertespeicher, "intw1", 1, itemList);
                SharedSteps.addStored(wertespeicher, "intw2", 2, itemList);
                SharedSteps.addStored(wertespeicher, "intw3", 3, itemList);
                SharedSteps.addStored(wertespeicher, "intw4", 4, itemList);
                SharedSteps.addStored(wertespeicher, "intw5", 5, itemList);
                SharedSteps.addStored(wertespeicher, "intw6", 6, itemList);
                SharedSteps.addStored(wertespeicher, "intw7", 7, itemList);

            }

        } else {

            // The language differs from the stored one, so a fresh list is built and that
            // language's position is reset to 0.
            buildItemList();

        }

        // Only one position was loaded and the other two stay 0, so this shuffles exactly when the
        // current language's position is 0: a freshly built list, or a stored order at its start.
        if (ruPosition == 0 && dePosition == 0 && enPosition == 0) {
            Collections.shuffle(itemList);
        }

        // fensterHintergrund starts at y 0 and is hoehePanel tall, but hintergrund is added after
        // it at y = standardHoehe and so is drawn over it. Only the top standardHoehe band of
        // fensterHintergrund stays visible, and that band holds the caption, close button and
        // arrow.
        final FrameLayout fensterHintergrund = new FrameLayout(this);
        final FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(breite, hoehePanel);
        fensterHintergrund.setLayoutParams(lp0);
        fensterHintergrund.setBackgroundColor(getResources().getColor(R.color.color_fon_my_interstitial_installieren));
        fensterHintergrund.setX(0);
        fensterHintergrund.setY(0);

        final FrameLayout hintergrund = new FrameLayout(this);
        final FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(breite, hoehePanel);
        hintergrund.setLayoutParams(lp1);
        hintergrund.setBackgroundColor(getResources().getColor(R.color.color_fon_my_interstitial));
        hintergrund.setX(0);
        hintergrund.setY(standardHoehe);


        if (language.equals("ru")) {
            // Takes the number at the language's position and advances that position. Example:
            // order [4, 1, 7, ...] at position 0 shows image 4 and leaves the position at 1.
            currentImageId = (int) itemList.get(ruPosition);
            ruPosition = ruPosition + 1;
        } else if (language.equals("de")) {
            currentImageId = (int) itemList.get(dePosition);
            dePosition = dePosition + 1;
        } else {
            currentImageId = (int) itemList.get(enPosition);
            enPosition = enPosition + 1;
        }

        image = new ImageView(this);
        final FrameLayout.LayoutParams lp_image = new FrameLayout.LayoutParams(imageBreite, imageHoehe);
        image.setLayoutParams(lp_image);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Centered in the image panel: with the example sizes, (1080 - 1026) / 2 = 27 across and
        // (2000 - 641) / 2 = 679 down.
        image.setX((breite - imageBreite) / 2);
        image.setY((hoehePanel - imageHoehe) / 2);
        image.setOnClickListener(new InterstitialClickListener(ActivityMyInterstitial.this, 1));

        // Each number picks that language's drawable and, for every number but 1, a target package
        // name. A number outside the language's range falls back to image 1 and resets
        // currentImageId to 1.
        if (language.equals("ru")) {
            switch (currentImageId) {
                case 1:
                    image.setImageResource(R.drawable.werbung_ru_1);
                    break;
                case 2:
                    targetPackage = "de.ixvilio.randomgeneratorfreeversion";
                    image.setImageResource(R.drawable.werbung_ru_2);
                    break;
                case 3:
                    targetPackage = "de.ixvilio.randomgeneratorvollversion";
                    image.setImageResource(R.drawable.werbung_ru_3);
                    break;
                case 4:
                    targetPackage = "de.ixvilio.royalapplegardenthegame";
                    image.setImageResource(R.drawable.werbung_ru_4);
                    break;
                case 5:
                    targetPackage = "de.ixvilio.supertextcopierfreeversion";
                    image.setImageResource(R.drawable.werbung_ru_5);
                    break;
                case 6:
                    targetPackage = "de.ixvilio.hristspiel";
                    image.setImageResource(R.drawable.werbung_ru_6);
                    break;
                case 7:
                    targetPackage = "de.ixvilio.nebesnayaakademiya";
                    image.setImageResource(R.drawable.werbung_ru_7);
                    break;
                case 8:
                    targetPackage = "de.ixvilio.kakstathristianinom";
                    image.setImageResource(R.drawable.werbung_ru_8);
                    break;
                case 9:
                    targetPackage = "de.ixvilio.supertextcopierfullversion";
                    image.setImageResource(R.drawable.werbung_ru_9);
                    break;
                default:
                    currentImageId = 1;
                    image.setImageResource(R.drawable.werbung_ru_1);
            }
        } else if (language.equals("de")) {
            switch (currentImageId) {
                case 1:
                    image.setImageResource(R.drawable.werbung_de_1);
                    break;
                case 2:
                    targetPackage = "de.ixvilio.randomgeneratorfreeversion";
                    image.setImageResource(R.drawable.werbung_de_2);
                    break;
                case 3:
                    targetPackage = "de.ixvilio.randomgeneratorvollversion";
                    image.setImageResource(R.drawable.werbung_de_3);
                    break;
                case 4:
                    targetPackage = "de.ixvilio.royalapplegardenthegame";
                    image.setImageResource(R.drawable.werbung_de_4);
                    break;
                case 5:
                    targetPackage = "de.ixvilio.supertextcopierfreeversion";
                    image.setImageResource(R.drawable.werbung_de_5);
                    break;
                case 6:
                    targetPackage = "de.ixvilio.hristspiel";
                    image.setImageResource(R.drawable.werbung_de_6);
                    break;
                case 7:
                    targetPackage = "de.ixvilio.supertextcopierfullversion";
                    image.setImageResource(R.drawable.werbung_de_7);
                    break;
                default:
                    currentImageId = 1;
                    image.setImageResource(R.drawable.werbung_de_1);
            }
        } else {
            switch (currentImageId) {
                case 1:
                    image.setImageResource(R.drawable.werbung_en_1);
                    break;
                case 2:
                    targetPackage = "de.ixvilio.randomgeneratorfreeversion";
                    image.setImageResource(R.drawable.werbung_en_2);
                    break;
                case 3:
                    targetPackage = "de.ixvilio.randomgeneratorvollversion";
                    image.setImageResource(R.drawable.werbung_en_3);
                    break;
                case 4:
                    targetPackage = "de.ixvilio.royalapplegardenthegame";
                    image.setImageResource(R.drawable.werbung_en_4);
                    break;
                case 5:
                    targetPackage = "de.ixvilio.supertextcopierfreeversion";
                    image.setImageResource(R.drawable.werbung_en_5);
                    break;
                case 6:
                    targetPackage = "de.ixvilio.hristspiel";
                    image.setImageResource(R.drawable.werbung_en_6);
                    break;
                case 7:
                    targetPackage = "de.ixvilio.supertextcopierfullversion";
                    image.setImageResource(R.drawable.werbung_en_7);
                    break;
                default:
                    currentImageId = 1;
                    image.setImageResource(R.drawable.werbung_en_1);
            }
        }

        final TextView werbung = new TextView(this);
        final FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(spaltBreite, buttonHoehe);
        werbung.setLayoutParams(lp2);
        werbung.setTextColor(Color.BLACK);
        // Sizes are in raw pixels, so text scales with standardHoehe: 80 px for the caption and
        // 100 px for the close button when standardHoehe is 200.
        werbung.setTextSize(TypedValue.COMPLEX_UNIT_PX, schriftgroesseStandard);
        werbung.setTypeface(null, Typeface.BOLD);
        werbung.setGravity(Gravity.CENTER_VERTICAL);
        werbung.setText(adText);
        werbung.setX(abstand);
        // Vertically centered in the top band: (200 - 120) / 2 = 40 with the example sizes; the
        // close button and arrow center the same way against their own heights.
        werbung.setY((standardHoehe - buttonHoehe) / 2);

        closeButton = new TextView(this);
        final FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(buttonHoehe, buttonHoehe);
        closeButton.setLayoutParams(lp3);
        closeButton.setTextColor(Color.BLACK);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, schriftgroesseButton);
        closeButton.setTypeface(null, Typeface.BOLD);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setText(countdown + "");
        closeButton.setOnClickListener(new InterstitialClickListener(ActivityMyInterstitial.this, 0));
        // Right-aligned with an abstand margin: 1080 - 120 - 19 = 941 in the example.
        closeButton.setX(breite - buttonHoehe - abstand);
        closeButton.setY((standardHoehe - buttonHoehe) / 2);

        final ImageView pfeil = new ImageView(this);
        final FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(pfeilBreite, pfeilHoehe);
        pfeil.setLayoutParams(lp4);
        if (language.equals("ru")) {
            pfeil.setImageResource(R.drawable.pfeil_ru);
        } else if (language.equals("de")) {
            pfeil.setImageResource(R.drawable.pfeil_de);
        } else {
            pfeil.setImageResource(R.drawable.pfeil_en);
        }
        pfeil.setScaleType(ImageView.ScaleType.FIT_XY);
        pfeil.setOnClickListener(new InterstitialClickListener(ActivityMyInterstitial.this, 1));
        // The arrow starts at the middle of textBreite, 295 in the example, and ends at 785, left
        // of the close button at 941.
        pfeil.setX(textBreite / 2);
        pfeil.setY((standardHoehe - pfeilHoehe) / 2);

        fensterHintergrund.addView(werbung);
        fensterHintergrund.addView(closeButton);
        fensterHintergrund.addView(pfeil);
        container.addView(fensterHintergrund);
        hintergrund.addView(image);
        container.addView(hintergrund);

        // The handler is bound to the main looper, so work posted through it runs on the UI thread
        // while the task's run method runs on the new thread.
        Handler mainHandler = new Handler(getMainLooper());
        new Thread(new TimedTask(ActivityMyInterstitial.this, 4, mainHandler)).start();

    }

    /**
     * Refills itemList with 1 to 9 for ru, or 1 to 7 for any other language, in ascending order,
     * and zeroes only that language's position. language must already be set, as onCreate does
     * from the intent, and onCreate shuffles the list afterwards.
     */
    public final void buildItemList() {

        itemList.clear();

        if (language.equals("ru")) {

            ruPosition = 0;
            itemList.add(1);
            itemList.add(2);
            itemList.add(3);
            itemList.add(4);
            itemList.add(5);
            itemList.add(6);
            itemList.add(7);
            itemList.add(8);
            itemList.add(9);

        } else if (language.equals("de")) {

            dePosition = 0;
            itemList.add(1);
            itemList.add(2);
            itemList.add(3);
            itemList.add(4);
            itemList.add(5);
            itemList.add(6);
            itemList.add(7);

        } else {

            enPosition = 0;
            itemList.add(1);
            itemList.add(2);
            itemList.add(3);
            itemList.add(4);
            itemList.add(5);
            itemList.add(6);
            itemList.add(7);

        }

    }
}
