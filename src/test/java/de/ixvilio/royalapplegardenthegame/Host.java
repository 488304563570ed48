/*
 * Prepares a Robolectric start. Every raw sound resource is registered with ShadowMediaPlayer,
 * then the activity named by the package's launch intent is loaded by class name and built through
 * setup.
 */
package de.ixvilio.royalapplegardenthegame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * The host's part of a start under Robolectric: it registers the raw sounds with the media host
 * and starts the launcher activity from the manifest, as Android does.
 */
public final class Host {

    public static void registerSounds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each public static int field of R.raw is a resource id. The android.resource URI built
        // from the package name and that id is registered as a 200 ms source with no preparation
        // delay.
        for (Field field : R.raw.class.getFields()) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + field.getInt(null));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch() throws Exception {
        registerSounds();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher entry comes from the manifest. A package without one gives null here and a
        // NullPointerException on the next line.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<MainActivity> launcher = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in order.
        return Robolectric.buildActivity(launcher, intent).setup();
    }
}
