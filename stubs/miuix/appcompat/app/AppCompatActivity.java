// Stand-in for miuix.appcompat.app.AppCompatActivity (MIUI SDK, not served): the app's base
// activity class. It is androidx's AppCompatActivity; no MIUI look. v0() is the action bar under
// the name callers use (the same wrapper each time; null when the theme has none); M0(enabled)
// turns the bar's up navigation on or off. J() tells whether the activity is shown in a floating
// window: androidx has no floating window mode, so never.
package miuix.appcompat.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActionBar miuixBar;

    public ActionBar v0() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (miuixBar == null) {
            miuixBar = new ActionBar(this, bar);
        }
        return miuixBar;
    }

    public void M0(boolean enabled) {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public boolean J() {
        return false;
    }
}
