/*
 * Inflates layout resources into views for a parent and wraps each inflation in a trace section.
 */
package app.tvhome.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.TraceCompat;

public class ViewInflater {
    public static View inflateItem(int id, ViewGroup vg) {
        return inflateItem(id, vg, true);
    }

    public static View inflateItem(int id, ViewGroup vg, boolean attachToRoot) {
        TraceCompat.beginSection("tvhome item inflate");
        // The parent supplies the context and the layout params for the new view, which is
        // returned without being added to the parent.
        Context context = vg.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        XmlResourceParser layout = context.getResources().getLayout(id);
        try {
            return inflater.inflate(layout, vg, false);
        } finally {
            TraceCompat.endSection();
            layout.close();
        }
    }
}
