package com.valrilio.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start (README): launches the manifest's launcher activity under Robolectric against
 * the stub server, follows the screens it opens, plays the steps of -Dsteps (separated by ";":
 * "tap:TEXT or id", "type:id=TEXT", "back" for the back key) and prints the screen reached, drawn
 * at a phone's density to target/screen.png. A screen that finishes is destroyed and the one below
 * it resumes, as on a device. Not a test: surefire runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class AppStart {
    /** The open screens, the current one first. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private Activity current;

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open(launch);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            if (current == null) break;
            System.out.println("> " + step);
            String[] parts = step.trim().split(":", 2);
            View root = root();
            if (parts[0].equals("tap")) {
                TestSupport.tap(TestSupport.find(root, parts[1]));
            } else if (parts[0].equals("type")) {
                String[] field = parts[1].split("=", 2);
                ((EditText) TestSupport.find(root, field[0])).setText(field[1]);
            } else if (parts[0].equals("back")) {
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            settle();
        }
        if (current == null) {
            System.out.println("The app closed.");
            return;
        }
        View root = root();
        System.out.println("Screen: " + current.getClass().getName());
        System.out.print(TestSupport.texts(current));
        root.jumpDrawablesToCurrentState();    // ends the drawables' state animations, as a phone shows them
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("PNG: target/screen.png");
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) below.pause();
        screens.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null) below.stop();
        current = screens.peek().get();
        settle();
    }

    /**
     * Lets time pass and answers arrive, then moves to the screen the app opened, if any, or
     * destroys the screens that finished and resumes the one left on top. Each step lets 1.5 s
     * pass, as a person's next step might, so that a double press can come within 2 s.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) next = shadowOf(current.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
            return;
        }
        ActivityController<? extends Activity> top = screens.peek();
        if (current.isFinishing()) top.pause().stop();
        screens.removeIf(screen -> {
            if (!screen.get().isFinishing()) return false;
            screen.destroy();
            return true;
        });
        if (screens.peek() == top) return;
        current = screens.isEmpty() ? null : screens.peek().restart().resume().get();
        if (current != null) settle();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }
}
