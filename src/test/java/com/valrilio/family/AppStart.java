package com.valrilio.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric against
 * the stub server, follows the screens it opens, plays the steps of -Dsteps (separated by ";":
 * "tap:TEXT or id", "type:id=TEXT", "back") and prints the screen reached, writing it to
 * target/screen.png. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private Activity current;

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(launch);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            System.out.println("> " + step);
            String[] parts = step.trim().split(":", 2);
            View root = root();
            if (parts[0].equals("tap")) {
                TestSupport.tap(TestSupport.find(root, parts[1]));
            } else if (parts[0].equals("type")) {
                String[] field = parts[1].split("=", 2);
                ((EditText) TestSupport.find(root, field[0])).setText(field[1]);
            } else if (parts[0].equals("back")) {
                current.onBackPressed();
            }
            settle();
        }
        View root = root();
        System.out.println("Screen: " + current.getClass().getName());
        System.out.print(TestSupport.texts(current));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("PNG: target/screen.png");
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        settle();
    }

    /** Lets time pass and answers arrive, then moves to the screen the app opened, if any. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) next = shadowOf(current.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) open(next);
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }
}
