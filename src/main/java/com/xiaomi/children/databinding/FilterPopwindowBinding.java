/*
 * Binds the filter popup layout, a LinearLayout root holding one RecyclerView. Both inflate
 * overloads inflate R.layout.filter_popwindow and pass the view to bind. bind looks the list up by
 * id and builds the binding, or throws an exception naming the missing id.
 */
package com.xiaomi.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xiaomi.kidspace.R;

public final class FilterPopwindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewBottom;

    private FilterPopwindowBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerViewBottom) {
        this.rootView = rootView;
        this.recyclerViewBottom = recyclerViewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root stands on its own until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterPopwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs. Attaching is done by hand afterward, so attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.filter_popwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterPopwindowBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out to the throw below. id still holds
        // R.id.recycler_view_bottom for the error message.
        missingId: {
            id = R.id.recycler_view_bottom;
            RecyclerView recyclerViewBottom = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewBottom == null) {
                break missingId;
            }

            // The cast assumes the given view is the layout's LinearLayout root; any other type
            // throws ClassCastException.
            return new FilterPopwindowBinding((LinearLayout) rootView, recyclerViewBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
