// Renamed ButterKnife click base of the _ViewBinding classes: butterknife-runtime's
// DebouncingOnClickListener (one click per frame across all debounced views).
// Its bindings override either doClick or onDebouncedClick, so doClick hands on to
// onDebouncedClick.
package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class DebouncingClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        onDebouncedClick(v);
    }

    public void onDebouncedClick(View v) {
    }
}
