package vip.hqq.shenpi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import vip.hqq.shenpi.capabilities.http.OkHttpUtils;

/**
 * Does the device's part for the app under Robolectric, and no more: opens the activities the app
 * starts (for a result too, handing the result back when they finish), runs the main looper's
 * pending work and delays, and brings the screen below back when the top one finishes. Intents that
 * no activity of the app takes (dialer, browser, installer) are kept in {@link #outside}.
 */
public class Host {

    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Intent> outside = new ArrayList<>();
    /** Prints each screen that opens, with its visible texts. */
    public boolean print;
    private final Map<Activity, Object[]> forResult = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Opens the screen an intent names, as the launcher or another app would. */
    public Activity start(Intent intent) {
        launch(intent, null);
        run(0);
        return top();
    }

    /** Runs the app for ms of its time, in steps, with real pauses so the network can answer. */
    public void run(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        do {
            step(Math.max(0, Math.min(100, end - SystemClock.uptimeMillis())));
        } while (SystemClock.uptimeMillis() < end);
    }

    /** Runs until the top screen is of the given class, or fails after ms of app time. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> cls, long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (!cls.isInstance(top())) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("expected " + cls.getSimpleName() + " on top, was " + top());
            }
            step(100);
        }
        return (T) top();
    }

    /** Runs until the condition holds, or fails after ms of real time. */
    public void until(java.util.concurrent.Callable<Boolean> condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + ms + " ms");
                step(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void step(long ms) {
        // The network answers before the app's clock moves on (up to 3 s of real time).
        Dispatcher network = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long wait = System.currentTimeMillis() + 3000;
        try {
            do {
                Thread.sleep(5);
            } while (network.runningCallsCount() > 0 && System.currentTimeMillis() < wait);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        // Robolectric hands the started intents back newest first.
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            started.add(0, next);
        }
        Activity requester = top();
        for (ShadowActivity.IntentForResult s : started) launch(s.intent, s.requestCode >= 0 ? requester : null);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).get().isFinishing()) finish(stack.get(i));
        }
    }

    private void launch(Intent intent, Activity requester) {
        ComponentName cn = intent.resolveActivity(app.getPackageManager());
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            log("[outside] " + intent);
            return;
        }
        try {
            Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
            ActivityInfo info = app.getPackageManager().getActivityInfo(cn, 0);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < stack.size(); i++) {
                    if (cls.isInstance(stack.get(i).get())) {
                        // the screens in between close without coming back to the front
                        for (int j = i + 1; j < stack.size(); j++) stack.get(j).get().finish();
                        while (stack.size() > i + 1) finish(stack.get(stack.size() - 1));
                        stack.get(i).newIntent(intent);
                        screen();
                        return;
                    }
                }
            }
            Activity prev = top();
            if (prev != null) controller(prev).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (requester != null) shadowOf(c.get()).setCallingActivity(requester.getComponentName());
            stack.add(c);
            c.setup();
            if (requester != null) forResult.put(c.get(), new Object[]{requester, intent});
            if (prev != null && !prev.isFinishing()) controller(prev).stop();
            screen();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private void finish(ActivityController<? extends Activity> c) {
        Activity a = c.get();
        boolean wasTop = a == top();
        if (wasTop) c.pause();
        c.stop().destroy();
        stack.remove(c);
        Object[] r = forResult.remove(a);
        if (r != null && controller((Activity) r[0]) != null) {
            shadowOf((Activity) r[0]).receiveResult((Intent) r[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        }
        if (wasTop && top() != null && !top().isFinishing()) {
            controller(top()).restart().resume();
            screen();
        }
    }

    /** Finishes every screen, as when the task is closed. */
    public void close() {
        while (!stack.isEmpty()) finish(stack.get(stack.size() - 1));
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> c : stack) if (c.get() == a) return c;
        return null;
    }

    private void screen() {
        if (print && top() != null) {
            log("[screen] " + top().getClass().getName() + ": " + String.join(" | ", texts(top().getWindow().getDecorView())));
        }
    }

    private void log(String s) {
        if (print) System.out.println(s);
    }

    /** The texts a person sees in a view tree. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the top screen into a PNG (real pixels under GraphicsMode NATIVE). */
    public void screenshot(File file) throws IOException {
        View v = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
