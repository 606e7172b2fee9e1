// Stand-in for miuix.appcompat.app.AppCompatActivity (MIUI SDK, not served): the app's base
// activity class. It is androidx's AppCompatActivity; no MIUI look. v0() is the action bar under
// the name callers use (the same wrapper each time; null when the theme has none); M0(enabled)
// turns the bar's up navigation on or off. J() tells whether the activity is shown in a floating
// window: androidx has no floating window mode, so never. As MIUI's decor does, the content frame
// stays below the action bar while the bar shows (androidx's leaves it under the bar once the
// window asks for a stable layout).
package miuix.appcompat.app;

import android.os.Bundle;
import android.view.View;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
    private ActionBar miuixBar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View content = findViewById(android.R.id.content);
        View bar = findViewById(androidx.appcompat.R.id.action_bar_container);
        if (bar != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(
                    () -> content.setPadding(0, bar.isShown() ? bar.getBottom() : 0, 0, 0));
        }
    }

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
