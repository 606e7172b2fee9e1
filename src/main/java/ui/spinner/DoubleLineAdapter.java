/*
 * Adapts three parallel arrays, holding primary texts, secondary texts and icons, to two-line
 * spinner drop-down rows. Only the primary array sets the item count and item values. The other
 * two are read by position with bounds checks, so they may be shorter or null, and a missing entry
 * hides its view. getDropDownView inflates the double-line layout for views not yet carrying a
 * holder and stores a ViewHolder under a dedicated tag key. On each bind it shows or hides each of
 * the three child views according to whether that position has a value.
 */
package ui.spinner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import miuix.appcompat.R;

public class DoubleLineAdapter extends ArrayAdapter {

    protected CharSequence[] primaryTexts;
    protected CharSequence[] secondaryTexts;
    protected Drawable[] icons;
    /**
     * The holder is stored under this keyed tag, which leaves the view's plain tag free and marks
     * views this adapter built.
     */
    private static final int tagKey = R.id.tag_spinner_dropdown_view_double_line;
    private LayoutInflater inflater;

    protected DoubleLineAdapter(Context context, int resid) {
        super(context, resid);
        inflater = LayoutInflater.from(context);
    }


    private static class ViewHolder {
        ImageView icon;
        TextView primary;
        TextView secondary;
    }

    private CharSequence getPrimaryText(int position) {
        return (primaryTexts != null && position < primaryTexts.length) ? primaryTexts[position] : null;
    }

    private Drawable getIcon(int position) {
        return (icons != null && position < icons.length) ? icons[position] : null;
    }

    /**
     * A null array or an out-of-range position yields null, which getDropDownView treats as hide;
     * e.g. with 3 primaries and 2 secondaries, position 2 shows only its primary line.
     */
    private CharSequence getSecondaryText(int position) {
        return (secondaryTexts != null && position < secondaryTexts.length) ? secondaryTexts[position] : null;
    }

    /**
     * Set the array of drawable resource identifiers to use for the icon at each position of
     * the list.
     *
     * @param drawableResIds The icon drawable resource identifiers array
     */
    public void setIconResIds(int[] drawableResIds) {
        // A null array clears every icon.
        if (drawableResIds == null) {
            setIcons(null);
        } else {
            Drawable[] icons = new Drawable[drawableResIds.length];
            Resources res = getContext().getResources();
            for (int i = 0; i < drawableResIds.length; i++) {
                // Ids of 0 or below leave a null slot, so that row hides its icon; e.g. {a, 0, b}
                // shows icons on rows 0 and 2 only.
                if (drawableResIds[i] > 0) {
                    icons[i] = res.getDrawable(drawableResIds[i]);
                } else {
                    icons[i] = null;
                }
            }
            setIcons(icons);
        }
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused only when it carries this adapter's holder tag; any other view
        // is replaced by a fresh inflation.
        if (convertView == null || convertView.getTag(tagKey) == null) {
            convertView = inflater.inflate(R.layout.miuix_appcompat_spiner_dropdown_view_double_line, parent, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(android.R.id.icon);
            viewHolder.primary = (TextView) convertView.findViewById(android.R.id.title);
            viewHolder.secondary = (TextView) convertView.findViewById(android.R.id.summary);
            convertView.setTag(tagKey, viewHolder);
        }
        CharSequence primary = getPrimaryText(position);
        CharSequence secondary = getSecondaryText(position);
        Drawable icon = getIcon(position);
        Object holder = convertView.getTag(tagKey);

        if (holder != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // TextUtils.isEmpty treats null and "" alike, so both hide the line; visibility is set
            // in both branches because recycled rows keep the previous row's state.
            if (TextUtils.isEmpty(primary)) {
                viewHolder.primary.setVisibility(View.GONE);
            } else {
                viewHolder.primary.setText(primary);
                viewHolder.primary.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(secondary)) {
                viewHolder.secondary.setVisibility(View.GONE);
            } else {
                viewHolder.secondary.setText(secondary);
                viewHolder.secondary.setVisibility(View.VISIBLE);
            }

            if (icon == null) {
                viewHolder.icon.setVisibility(View.GONE);
            } else {
                viewHolder.icon.setImageDrawable(icon);
                viewHolder.icon.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    public CharSequence[] getPrimaryTexts() {
        return primaryTexts;
    }

    public Drawable[] getIcons() {
        return icons;
    }

    public void setIcons(Drawable[] icons) {
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count follows primaryTexts alone; a null array gives zero rows even if icons or
        // secondary texts are set.
        if (primaryTexts == null) {
            return 0;
        } else {
            return primaryTexts.length;
        }
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        if (primaryTexts == null) {
            return null;
        } else {
            // Unlike the private text getters, this indexes without a bounds check, so positions
            // must stay below getCount.
            return primaryTexts[position];
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, e.g. row 2 has id 2; hasStableIds reports true on that
        // basis.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
