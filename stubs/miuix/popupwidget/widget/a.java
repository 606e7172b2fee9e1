// Stand-in for miuix.popupwidget.widget (MIUI SDK, not served): the drop-down list popup under the
// short names callers use: j(items), i(anchor), l(selected index), k(listener), m() show. It is
// the platform's ListPopupWindow; a click reports the index and closes it.
package miuix.popupwidget.widget;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import java.util.List;

public class a {
    public interface e_2 {
        void onShow();

        void onDismiss();

        void onItemSelected(a popup, int index);
    }

    public interface e extends e_2 {
    }

    private final Context context;
    private final ListPopupWindow window;
    private e_2 listener;
    private int selected;

    public a(Context context) {
        this.context = context;
        this.window = new ListPopupWindow(context);
        window.setModal(true);
        window.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            if (listener != null) listener.onItemSelected(this, position);
            window.dismiss();
        });
        window.setOnDismissListener(() -> {
            if (listener != null) listener.onDismiss();
        });
    }

    public void j(List<String> items) {
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
    }

    public void i(View anchor) {
        window.setAnchorView(anchor);
    }

    public void l(int index) {
        selected = index;
        window.setSelection(index);
    }

    public void k(e_2 l) {
        listener = l;
    }

    public void m() {
        window.show();
        if (listener != null) listener.onShow();
    }

    /** Closes the popup (callers close it when their view goes or the configuration changes). */
    public void f() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
