// Stand-in for miuix.appcompat.app.Fragment (MIUI SDK, not served). Callers override N(...) to
// inflate their view (MIUI's onInflateView); onCreateView hands on to it. s0() is the host
// activity under the name callers use (also getAppActivity()), D() its action bar, t0() the menu inflater;
// onCreateOptionsMenu(Menu) is MIUI's one-argument form. y0(theme) sets the theme the fragment's
// view is inflated with; onKeyDown is the key hook a fragment may override (unhandled: false).
package miuix.appcompat.app;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends androidx.fragment.app.Fragment {
    private int themeRes;

    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (themeRes != 0) {
            inflater = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), themeRes));
        }
        return N(inflater, container, savedInstanceState);
    }

    public void y0(int themeRes) {
        this.themeRes = themeRes;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public AppCompatActivity s0() {
        return (AppCompatActivity) getActivity();
    }

    public ActionBar D() {
        AppCompatActivity activity = s0();
        return activity == null ? null : activity.v0();
    }

    public MenuInflater t0() {
        return requireActivity().getMenuInflater();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        onCreateOptionsMenu(menu);
    }

    public AppCompatActivity getAppActivity() {
        return s0();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return themeRes == 0 ? inflater
                : inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), themeRes));
    }

}
