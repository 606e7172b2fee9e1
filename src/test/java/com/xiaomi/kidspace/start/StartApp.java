package com.xiaomi.kidspace.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README, "Start"): {@code mvn -B -o test -Dtest=StartApp}.
 *
 * <p>Robolectric hosts the app: it creates the Application named in the manifest, then this starts
 * the manifest's launcher activity and follows the app's own navigation, screen by screen. For each
 * screen it prints the visible texts (and those of a dialog on top) and saves a screenshot under
 * target/start/. On a consent dialog it presses the button {@code -Dstart.consent=agree|disagree}
 * names (agree by default). {@code -Dstart.activity=CLASS} starts that launcher entry of the
 * manifest instead of the first (the family home: com.miui.greenguard.ui.MainActivity). It stops where the app navigates to a class that is not in the build
 * yet (left-out.txt) and says so. While the manifest's Application class itself is not in the
 * build, Robolectric stops before the first screen with ClassNotFoundException naming it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalApp.class)
public class StartApp {

    private static final String MANIFEST = "src/main/AndroidManifest.xml";
    private static final File OUT = new File("target/start");

    static String manifestApplication() {
        try {
            String xml = new String(Files.readAllBytes(Paths.get(MANIFEST)), "UTF-8");
            Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
            return m.find() ? m.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    static boolean inBuild(String className) {
        return StartApp.class.getClassLoader().getResource(className.replace('.', '/') + ".class") != null;
    }

    private int screen;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String manifestApp = manifestApplication();
        System.out.println("== Application: " + manifestApp + ", environment \"local\", stand-in server "
                + LocalApp.server.baseUrl() + " (" + System.getProperty("standin.catalogue", "stubs/server/catalogue.json") + ")");
        if (!inBuild(manifestApp) || !Class.forName(manifestApp).isInstance(app)) {
            System.out.println("   the manifest names " + manifestApp + ", which is not in the build yet (left-out.txt)");
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Dstart.activity=CLASS starts the manifest's launcher entry of that class instead (the
        // family home: com.miui.greenguard.ui.MainActivity)
        String entry = System.getProperty("start.activity");
        if (entry != null) {
            intent = null;
            for (ResolveInfo info : app.getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0)) {
                if (info.activityInfo.name.equals(entry)) {
                    intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent(new ComponentName(info.activityInfo.packageName, entry));
                }
            }
        }
        if (intent == null) {
            fail("the manifest has no launcher activity" + (entry == null ? "" : " " + entry));
        }
        String consent = System.getProperty("start.consent", "agree");
        Activity current = null;
        for (int step = 0; step < 8; step++) {
            String name = intent.getComponent().getClassName();
            if (!inBuild(name)) {
                stop("the app goes on to " + name + ", which is not in the build yet (left-out.txt)");
            }
            System.out.println("== Screen " + (screen + 1) + ": " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            current = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            report(current);
            Dialog dialog = showingDialog();
            while (dialog != null) {
                View button = dialog.findViewById("disagree".equals(consent) ? R.id.btn_cancel : R.id.btn_confirm);
                if (button == null) {
                    break;
                }
                System.out.println("   pressing \"" + Screens.texts(button) + "\" (start.consent=" + consent + ")");
                button.performClick();
                settle();
                report(current);
                Dialog next = showingDialog();
                dialog = next == dialog ? null : next;
            }
            // the first-run guide: "Next" on its first page, "Start" on its second
            if (name.endsWith(".guide.IntroActivity")) {
                for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                    View next = page.getView() == null ? null : page.getView().findViewById(R.id.btn_next);
                    if (next != null && shadowOf(current).peekNextStartedActivity() == null) {
                        System.out.println("   pressing \"" + Screens.texts(next) + "\"");
                        next.performClick();
                        settle();
                        report(current);
                    }
                }
            }
            Intent started = shadowOf(current).getNextStartedActivity();
            if (started == null) {
                System.out.println("== The app starts no further screen" + (current.isFinishing() ? "; " + name + " finished" : "") + ".");
                return;
            }
            intent = resolve(app, started);
            if (intent == null && (started.getComponent() == null
                    || !app.getPackageName().equals(started.getComponent().getPackageName()))) {
                System.out.println("== The app hands over to a screen of another app: " + started + ".");
                return;
            }
            if (intent == null) {
                stop("the app starts " + started + ", which nothing in the manifest handles");
            }
        }
    }

    private void stop(String why) {
        System.out.println("== Stopped: " + why + ".");
        fail(why);
    }

    private static Intent resolve(Application app, Intent started) {
        if (started.getComponent() != null) {
            return started;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return new Intent(started).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Dialog showingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void report(Activity activity) throws Exception {
        screen++;
        Dialog dialog = showingDialog();
        System.out.println("   shows: " + Screens.texts(activity.getWindow().getDecorView()));
        if (dialog != null) {
            System.out.println("   dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
        }
        String base = activity.getClass().getSimpleName();
        File png = Screens.save(activity, dialog, new File(OUT, String.format("%02d-%s.png", screen, base)));
        System.out.println("   screenshot: " + png.getPath());
    }
}
