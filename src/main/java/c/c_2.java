// Renamed ButterKnife helper of the _ViewBinding classes: the view lookups of
// butterknife.internal.Utils (butterknife-runtime) under the names the bindings call.
// a = castView, b = findRequiredView, c = findRequiredViewAsType.
package c;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {

    private c_2() {
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
