/*
 * A click listener that does nothing when any view is clicked.
 */
package com.xiaomi.children.ai;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
