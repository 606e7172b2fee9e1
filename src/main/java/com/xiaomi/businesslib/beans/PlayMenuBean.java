/*
 * Wraps one play menu kind as a list item, so the rate, resolution and episode menus are rendered
 * alike with the default view type.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

public class PlayMenuBean implements MultiItem {



    public PlayMenuType playMenuType;
    public PlayMenuBean (PlayMenuType playMenuType) {
        this.playMenuType = playMenuType;
    }
    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return ViewTypes.DEFAULT_VIEW_TYPE;
    }
}
