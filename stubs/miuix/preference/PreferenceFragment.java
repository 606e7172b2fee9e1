// Stand-in for miuix.preference.PreferenceFragment (MIUI SDK, not served): androidx's
// PreferenceFragmentCompat; subclasses fill it in onCreatePreferences. As in the MIUI SDK, the
// list sits in a SpringBackLayout with the id android:id/list_container.
package miuix.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import miuix.springback.view.SpringBackLayout;

public abstract class PreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup list = root.findViewById(android.R.id.list_container);
        if (list != null && !(list instanceof SpringBackLayout) && list.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) list.getParent();
            int index = parent.indexOfChild(list);
            SpringBackLayout spring = new SpringBackLayout(list.getContext());
            spring.setId(list.getId());
            while (list.getChildCount() > 0) {
                View child = list.getChildAt(0);
                list.removeViewAt(0);
                spring.addView(child);
            }
            parent.removeViewAt(index);
            parent.addView(spring, index, list.getLayoutParams());
        }
        return root;
    }
}
