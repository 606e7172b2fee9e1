/*
 * ArrayList of Long that starts with 24 entries, each 0L, and keeps the RestrictionPresenter
 * passed to its constructor.
 */
package com.miui.xm_base.old.model;

import java.util.ArrayList;

class AppRestrictionModel$1 extends ArrayList<Long> {
    final RestrictionPresenter restrictionPresenter;

    AppRestrictionModel$1(RestrictionPresenter presenter) {
        restrictionPresenter = presenter;

        // Pre-filling lets set(i, ...) work for indexes 0 to 23 at once, where set on an empty
        // list would throw.
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
    }
}
