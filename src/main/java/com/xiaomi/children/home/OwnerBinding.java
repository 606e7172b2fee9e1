package com.xiaomi.children.home;

import a6.b;

/**
 * Holds the HomeDialogManager it was created with; set only here.
 */
public final class OwnerBinding implements b.a {
    public final HomeDialogManager owner;

    public OwnerBinding(HomeDialogManager homeDialogManager) {
        this.owner = homeDialogManager;
    }
}
