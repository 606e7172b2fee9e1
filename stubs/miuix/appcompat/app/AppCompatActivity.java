// Stand-in for miuix.appcompat.app.AppCompatActivity (MIUI SDK, not served): the app's base
// activity class. It is androidx's AppCompatActivity; no MIUI look. v0() is the action bar under
// the name callers use (null when the theme has none).
package miuix.appcompat.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    public ActionBar v0() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
