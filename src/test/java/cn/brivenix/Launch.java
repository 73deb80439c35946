package cn.brivenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host: the launcher activity from the manifest runs, the
 * main looper runs for app.seconds (default 8), each activity that the shown one starts is started
 * in turn, and the screen reached is printed. The stand-in server must be running (see README).
 */
public class Launch {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity shown = start(intent);
            long end = System.currentTimeMillis() + Long.getLong("app.seconds", 8) * 1000;
            while (System.currentTimeMillis() < end) {
                // The clock moves with real time, so delayed messages run as they would on a device.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent next = shadowOf(shown.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    shown = start(next);
                }
            }
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            printTexts(shown.getWindow().getDecorView());
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        @SuppressWarnings("unchecked")
        private Activity start(Intent intent) throws ClassNotFoundException {
            System.out.println("Starting " + intent.getComponent().getClassName());
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        private void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
