/*
 * Declares the hooks for menu events: closing, preparing or selecting an item, selecting a
 * submenu, and updating the menu view.
 */
package menu;

import androidx.annotation.RestrictTo;

import miuix.appcompat.view.menu.MenuBuilder;
import miuix.appcompat.view.menu.MenuItemImpl;
import miuix.appcompat.view.menu.SubMenuBuilder;

/**
 * RestrictTo limits use of this interface to code within the same library group prefix.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface MenuCallback {
    void onMenuClosed(MenuBuilder menuBuilder, boolean allMenus);

    boolean onMenuItemPrepared(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void updateMenuView(boolean cleared);
}
