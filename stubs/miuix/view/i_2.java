// Stand-in for miuix.view's search action mode (MIUI SDK, not served), under the short names
// callers use: i_2.b is the callback, h() the search input, f(view) the header the search
// replaces, b(view) the list it filters, i(view) the view that shows the results.
package miuix.view;

import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;

public interface i_2 {
    EditText h();

    void f(View header);

    void b(View list);

    void i(View results);

    interface b extends ActionMode.Callback {
    }
}
