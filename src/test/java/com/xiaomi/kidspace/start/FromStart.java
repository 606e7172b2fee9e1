package com.xiaomi.kidspace.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app as a user starts it (LocalApp): the launcher, "agree" on the consent dialog, the guide's
 * Next and Start, then the home; for job tests that go on from the home with its own buttons.
 */
public final class FromStart {
    private FromStart() {
    }

    /** Starts the launcher and follows the app's screens to the home (at most a few steps). */
    public static HomeMainActivity toHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 0; step < 6; step++) {
            Activity screen = open(intent);
            if (screen instanceof HomeMainActivity) {
                while (shadowOf(screen).getNextStartedActivity() != null) {
                    // what the home asks of other apps at its start (overlay permission)
                }
                return (HomeMainActivity) screen;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_confirm) != null) {
                dialog.findViewById(R.id.btn_confirm).performClick();
                settle();
            }
            if (screen instanceof FragmentActivity) {
                for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    View next = page.getView() == null ? null : page.getView().findViewById(R.id.btn_next);
                    if (next != null && shadowOf(screen).peekNextStartedActivity() == null) {
                        next.performClick();
                        settle();
                    }
                }
            }
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertNotNull(screen.getClass().getSimpleName() + " leads nowhere", started);
            intent = resolve(started);
        }
        throw new AssertionError("the start does not reach the home");
    }

    /** Builds the screen the intent names (resolved through the manifest) and lets it settle. */
    public static Activity open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(resolve(intent).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return screen;
    }

    public static Intent resolve(Intent started) {
        if (started.getComponent() != null) {
            return started;
        }
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
        assertNotNull("nothing in the manifest handles " + started, info);
        return new Intent(started).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Idles the main looper until done holds (answers of the stand-in arrive on real threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
