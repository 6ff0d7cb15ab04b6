/*
 * Starts the JobServer before the activity so the first requests reach it, and waits for the
 * all-jobs list. It then prints the window's text tree and renders the window to a PNG. The
 * finally block stops the server even when a step throws.
 */
package app.day.loucldapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.loucldapp.activity.MainActivity;

import example.jobs.JobServer;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): runs MainActivity under Robolectric with the server stand-in,
 * prints the texts on screen and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        JobServer server = new JobServer(Paths.get("stubs/jobs.json"));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView jobs = activity.findViewById(R.id.recycler_view1);
            // Waits for recycler_view1 to get rows through 100 polls 50 ms apart, running
            // main-thread work on each pass; unlike the tests it never fails, so a silent server
            // still yields a picture.
            for (int i = 0; i < 100 && (jobs.getAdapter() == null || jobs.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Advances the paused clock one second so timed main-thread work has finished before
            // the texts and pixels are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View screen = activity.getWindow().getDecorView();
            print(screen, "");
            // The decor view must already be laid out, because Bitmap.createBitmap throws on a
            // zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target folder must exist relative to the working directory, or FileOutputStream
            // throws.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first, indenting two more spaces per level; only TextViews and their
     * subclasses print, so other leaf views leave no line.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
