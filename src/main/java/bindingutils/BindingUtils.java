// Renamed ButterKnife helper of the _ViewBinding classes: the view lookups of
// butterknife.internal.Utils (butterknife-runtime) under the names the bindings call.
package bindingutils;

import android.view.View;

import butterknife.internal.Utils;

public final class BindingUtils {

    private BindingUtils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
