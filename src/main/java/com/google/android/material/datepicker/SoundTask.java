/*
 * Fire-and-forget playback: each run creates and starts a fresh MediaPlayer for the given raw
 * resource, using the activity as its context.
 */
package com.google.android.material.datepicker;

import android.media.MediaPlayer;

import app.game.PlayerReleaseListener;

import de.ixvilio.royalapplegardenthegame.MainActivity;

/**
 * Plays one raw sound once on the thread that runs it. Mode 1 is the sound of MainActivity; the
 * player is released when it completes.
 */
public final class SoundTask implements Runnable {
    public final int sound;
    public final int mode;
    public final MainActivity activity;

    public SoundTask(int sound, int mode, MainActivity activity) {
        this.sound = sound;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaPlayer player = MediaPlayer.create(this.activity, this.sound);
        // The listener is set before start. No reference to the player is kept, so this listener
        // is the only way the player gets freed.
        player.setOnCompletionListener(new PlayerReleaseListener());
        player.start();
    }
}
