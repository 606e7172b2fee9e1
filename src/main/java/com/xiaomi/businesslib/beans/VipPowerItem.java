/*
 * List item pairing an image id with a content id under the fixed view type 0; its data check
 * always passes.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

public class VipPowerItem implements DataProtocol, MultiItem {
    private int contentId;
    private int imageId;

    /**
     * Takes the image id first, the reverse of the field declaration order.
     */
    public VipPowerItem(int imageId, int contentId) {
        this.imageId = imageId;
        this.contentId = contentId;
    }

    @Override
    public boolean checkData() {
        return true;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    public static final int VIEW_TYPE = 0;

    public int getContentId() {
        return contentId;
    }

    public int getImageId() {
        return imageId;
    }
}
