// Renamed ButterKnife click base of the _ViewBinding classes: butterknife-runtime's
// DebouncingOnClickListener (one click per frame across all debounced views);
// the bindings override doClick.
package binder;

import butterknife.internal.DebouncingOnClickListener;

public abstract class BindingClickListener extends DebouncingOnClickListener {
}
