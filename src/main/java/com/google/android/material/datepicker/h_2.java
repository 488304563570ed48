package com.google.android.material.datepicker;

import android.media.MediaPlayer;

import app.game.PlayerReleaseListener;

import de.ixvilio.royalapplegardenthegame.MainActivity;

/**
 * Plays one raw sound once on the thread that runs it. Mode 1 is the sound of MainActivity; the
 * player is released when it completes.
 */
public final class h_2 implements Runnable {
    public final int a;
    public final int b;
    public final MainActivity c;

    public h_2(int sound, int mode, MainActivity activity) {
        this.a = sound;
        this.b = mode;
        this.c = activity;
    }

    @Override
    public final void run() {
        MediaPlayer player = MediaPlayer.create(this.c, this.a);
        player.setOnCompletionListener(new PlayerReleaseListener());
        player.start();
    }
}
