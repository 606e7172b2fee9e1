/*
 * List adapter for a menu of Function entries, in which one selected row is highlighted. The
 * constructor keeps the application context and a function list from FunctionListFactory, and that
 * list backs the count, items and ids. getView instead builds a fresh list from the factory on
 * each call and binds the entry at the requested position. Rows cache their views in a holder
 * stored in the view tag. The selected row gets an enabled background and label and a white-tinted
 * icon, while the others are disabled and tinted with the function text color. setSelectedPosition
 * only stores the index and does not notify observers, so the caller must refresh the list.
 */
package app.talvorix.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.parentcenter.function.Function;
import com.xiaomi.origin.talvorix.parentcenter.manager.FunctionListFactory;

import java.util.ArrayList;

public class FunctionMenuAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Function> functions;
    /**
     * Defaults to 0, so the first row shows as selected until this changes.
     */
    private int selectedPosition;

    public FunctionMenuAdapter(Context context) {
        this.context = context.getApplicationContext();
        functions = FunctionListFactory.buildFunctionList();
    }

    private Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // mutate gives the wrapped drawable its own state, so tinting one row's icon does not
        // alter other drawables loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position indexes this fresh list while getCount uses the stored one, so both must
        // contain the same functions in the same order.
        ArrayList<Function> funs = FunctionListFactory.buildFunctionList();
        Function fun = funs.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.parent_center_left_menu_item, null);
            holder.icon = convertView.findViewById(R.id.parent_center_function_item_icon);
            holder.name = convertView.findViewById(R.id.parent_center_function_item_name);
            holder.background = convertView.findViewById(R.id.parent_center_function_item_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is reloaded on every bind because a reused row may now show a different
        // function.
        holder.iconDrawable = ContextCompat.getDrawable(context, fun.getIconResourceId());
        if (selectedPosition == position) {
            holder.background.setEnabled(true);
            holder.name.setEnabled(true);
            holder.icon.setImageDrawable(tintDrawable(holder.iconDrawable, ContextCompat.getColor(context, R.color.white)));
        } else {
            holder.background.setEnabled(false);
            holder.name.setEnabled(false);
            holder.icon.setImageDrawable(tintDrawable(holder.iconDrawable, ContextCompat.getColor(context, R.color.parent_center_function_text_color)));
        }
        holder.name.setText(fun.getName());
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public Object getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the numeric value of the function's type, so two entries that share a type
        // also share an id.
        return functions.get(position).getFunctionType().getValue();
    }

    static class ViewHolder {
        private ImageView icon;
        private Drawable iconDrawable;
        private TextView name;
        private View background;
    }
}
