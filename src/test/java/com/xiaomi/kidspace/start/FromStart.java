package com.xiaomi.kidspace.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.guide.IntroActivity;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.ui.AddAccountActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app's own start as a user goes through it, for job tests run with {@code LocalApp}: the
 * launcher, "agree" on the consent dialog, the guide's Next on each page, the home. Each step
 * checks that the app went where the start command (StartApp) shows it going.
 */
public final class FromStart {
    private FromStart() {
    }

    /** The home toHome reached, so a screen over it (the account app's) can pause and resume it. */
    private static ActivityController<HomeMainActivity> homeShown;

    /** Starts the screen the app asked for last (the next started activity of {@code from}). */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " goes on to " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, next).setup();
        settle();
        return c;
    }

    /** The launcher activity, consent agreed: the screen the launcher goes on to. */
    public static Activity launchAndAgree() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(launcher(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_confirm).performClick();
            // the splash goes on 200 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        return splash;
    }

    /** Launcher, consent, the guide: its first page shown. */
    public static ActivityController<IntroActivity> toGuide() {
        return follow(launchAndAgree(), IntroActivity.class);
    }

    /** Presses the guide page's Next ({@code page} 0 or 1). */
    public static void next(IntroActivity guide, int page) {
        layout(guide);
        guide.getSupportFragmentManager().getFragments().get(page).requireView()
                .findViewById(R.id.btn_next).performClick();
        settle();
    }

    /** Launcher, consent, the guide's two pages, the home. */
    public static HomeMainActivity toHome() {
        IntroActivity guide = toGuide().get();
        next(guide, 0);
        next(guide, 1);
        homeShown = follow(guide, HomeMainActivity.class);
        HomeMainActivity home = homeShown.get();
        layout(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home asks of other apps at its start (overlay permission)
        }
        return home;
    }

    /**
     * Signs in from the home's avatar, signed out: the account app's add-account screen (the
     * account stand-in's) answers, and the app's own sign-in runs until it has a logic token.
     */
    public static void signIn(HomeMainActivity home) {
        home.findViewById(R.id.img_user).performClick();
        settle();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the avatar asks the account app to add an account", asked);
        // the account app's screen covers the home until it answers; then the home is on top again
        boolean covered = homeShown != null && homeShown.get() == home;
        if (covered) {
            homeShown.pause();
        }
        Activity accountApp = Robolectric.buildActivity(AddAccountActivity.class, asked.intent).setup().get();
        shadowOf(home).receiveResult(asked.intent, shadowOf(accountApp).getResultCode(),
                shadowOf(accountApp).getResultIntent());
        if (covered) {
            homeShown.resume();
        }
        waitFor(() -> LocalSettingManager.INSTANCE.isSignIn() && !AccountUtils.INSTANCE.getLogicToken().isEmpty());
        settle();
    }

    /** Builds the screen the intent names (resolved through the manifest) and lets it settle. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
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

    /** The intent with the activity of this app's manifest that handles it. */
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lays the window out at the screen's size. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits on real threads (the stand-in's answers) while the main looper runs, for at most 10 s
     * of the looper's clock, on which the app's delays run: a busy machine gets no fewer rounds.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = SystemClock.uptimeMillis() + 10_000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Saves the screen (and a dialog on top) under target/screens/. */
    public static File screenshot(Activity activity, Dialog dialog, String name) throws IOException {
        return Screens.save(activity, dialog, new File("target/screens/" + name + ".png"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcher(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
