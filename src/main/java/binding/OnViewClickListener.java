// Renamed ButterKnife click base of the _ViewBinding classes: butterknife-runtime's
// DebouncingOnClickListener (one click per frame across all debounced views), with the click
// method named onViewClick.
package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class OnViewClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
