package app.ui.contract;

import androidx.annotation.DrawableRes;

/**
 * Interface for items that can display an icon and title.
 */
public interface IconProvider {
    /**
     * Gets the resource ID for the icon.
     *
     * @return The icon's drawable resource ID.
     */
    @DrawableRes
    int getIconRes();

    /**
     * Gets the resource ID for the focused icon.
     *
     * @return The focused icon's drawable resource ID.
     */
    @DrawableRes
    int getFocusedIconRes();

    /**
     * Gets the title for the item.
     *
     * @return The item's title.
     */
    String getTitle();
}
