// Renamed ButterKnife click base of the _ViewBinding classes: butterknife-runtime's
// DebouncingOnClickListener (one click per frame across all debounced views), with the click
// method named b.
package c;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
