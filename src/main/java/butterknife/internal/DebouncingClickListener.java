// Renamed ButterKnife click base of the _ViewBinding classes: butterknife-runtime's
// DebouncingOnClickListener (one click per frame across all debounced views);
// the bindings override doClick.
package butterknife.internal;


public abstract class DebouncingClickListener extends DebouncingOnClickListener {
}
