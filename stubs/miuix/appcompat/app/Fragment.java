// Stand-in for miuix.appcompat.app.Fragment (MIUI SDK, not served). Callers override N(...) to
// inflate their view (MIUI's onInflateView); onCreateView hands on to it. s0() is the host
// activity under the name callers use.
package miuix.appcompat.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends androidx.fragment.app.Fragment {

    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N(inflater, container, savedInstanceState);
    }

    public AppCompatActivity s0() {
        return (AppCompatActivity) getActivity();
    }
}
