/*
 * Wraps a HomeDialogManager as a DialogOwner, exposed through the public final owner field.
 */
package com.xiaomi.children.home;

import dialogs.DialogOwner;

public final class OwnerBinding implements DialogOwner {
    public final HomeDialogManager owner;

    public OwnerBinding(HomeDialogManager homeDialogManager) {
        this.owner = homeDialogManager;
    }
}
