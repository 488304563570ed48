/*
 * Runs a full launch through Host.launch, then draws the activity's decor view into an ARGB_8888
 * bitmap of the window's size and saves it as a PNG. It also prints the shown screen's name and
 * the file's path.
 */
package de.ixvilio.royalapplegardenthegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (README: the start command): MainActivity from the launcher intent
 * through create, start and resume, the main looper idled; prints the shown screen and writes a
 * picture of the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Host.launch().get();
        // Idles the main looper so that work posted during the launch has run before the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes this bitmap hold real pixels. The decor view only has its
        // width and height after the launch's layout.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory has to exist, or
        // the stream throws FileNotFoundException.
        File picture = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.screenName);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
