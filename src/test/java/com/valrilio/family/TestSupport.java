package com.valrilio.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.valrilio.family.activity.LoginActivity;
import com.valrilio.family.constants.Constants;
import com.valrilio.family.utils.PreferenceUtils;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Starts the stub server once and lets the main looper run until the app has done its work. */
public class TestSupport {
    /** The SMS codes the stub server printed, by phone. */
    public static final Map<String, String> SMS = new HashMap<>();
    private static final Pattern SMS_LINE = Pattern.compile("SMS code for (\\d+): (\\d+)");

    public static void startServer() {
        if (!(System.out instanceof Tee)) System.setOut(new Tee(System.out));
        try {
            StubServer.start(Integer.getInteger("stub.port", 18080));
        } catch (BindException alreadyRunning) {
            // a server is already listening there: use it
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads the SMS codes off the server's log, as a person reads them off the phone. */
    private static class Tee extends PrintStream {
        Tee(OutputStream out) {
            super(out, true);
        }

        @Override
        public void println(String line) {
            Matcher m = SMS_LINE.matcher(line);
            if (m.find()) synchronized (SMS) {
                SMS.put(m.group(1), m.group(2));
            }
            super.println(line);
        }
    }

    /**
     * Logs in through LoginActivity at school 101, as SelectSchoolActivity and
     * SelectIdentityActivity leave it (role "1" parent, "0" student), and returns the screen the
     * login opened.
     */
    public static Intent logIn(String role, String phone, String serialno) {
        startServer();
        Constants.HOST = "http://school-a.example/saas";
        PreferenceUtils.putString("school_id", "101");
        PreferenceUtils.putString("role", role);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_serno)).setText(serialno);
        SMS.remove(phone);
        tap(login.findViewById(R.id.tx_get_code));
        waitFor(() -> SMS.containsKey(phone));
        ((EditText) login.findViewById(R.id.edit_code)).setText(SMS.get(phone));
        tap(login.findViewById(R.id.bnt_next));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A view by its id's name, else by its visible text. */
    public static View find(View root, String what) {
        int id = root.getResources().getIdentifier(what, "id", root.getContext().getPackageName());
        View found = id != 0 ? root.findViewById(id) : null;
        if (found == null) found = byText(root, what);
        if (found == null) throw new IllegalArgumentException("no view " + what);
        return found;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a finger does: its clickable parent, or its row in a list. */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String what) {
        tap(find(activity.getWindow().getDecorView(), what));
    }

    /** The visible texts of a screen, one a line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
