/*
 * Started service that loops one raw audio resource at half volume on both channels: the player is
 * created in onCreate, started on each start command, and stopped and released when the service is
 * destroyed.
 */
package de.ixvilio.royalapplegardenthegame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MyMusikService extends Service {

    public MediaPlayer player;

    @Override
    public void onCreate() {

        player = MediaPlayer.create(this, R.raw.apfel_backgroundmusik);
        player.setVolume(0.5f, 0.5f);
        player.setLooping(true);

    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        player.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
