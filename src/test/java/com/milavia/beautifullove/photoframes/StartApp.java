package com.milavia.beautifullove.photoframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.milavia.beautifullove.photoframes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs the launcher activity with Robolectric as its host, lets it settle and
 * writes a PNG of its window to target/start.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Runs the main looper until worker threads and Picasso's delayed deliveries are done. */
    public static void settle() throws InterruptedException {
        // Twelve rounds of 250 ms of looper time, 3 s in all, plus about 0.5 s of real sleep.
        // Picasso's delayed deliveries and background threads get time to post results.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Real time, so work on other threads can finish and post to the main looper.
            Thread.sleep(40);
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View window = activity.getWindow().getDecorView();
        // The window has its laid-out size once setup and settle are done.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // Relative to the working directory; the target folder must exist, or opening the stream
        // fails.
        File file = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(file);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
