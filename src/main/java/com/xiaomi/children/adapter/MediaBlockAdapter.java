/*
 * Block adapter for media rows that logs each item lookup and sizes itself from the media block.
 */
package com.xiaomi.children.adapter;

import android.util.Log;

import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.model.DisplayItem;
import com.xiaomi.children.video.bean.MediaBlock;

public class MediaBlockAdapter extends BlockAdapter {

    private MediaBlock<DisplayItem> mediaBlock;

    @Override
    public Object get(int i) {
        Log.d("PageRowsFragment", "get: index = " + i);
        return super.get(i);
    }

    @Override
    public int size() {
        // With no media block it reports 0 items even if the base holds some; with one it reports
        // the base count plus one.
        if (mediaBlock != null) {
            return super.size() + 1;
        } else {
            return 0;
        }
    }

    protected MediaBlockAdapter() {
        super(null, null);
    }

}
