/*
 * Handles each load-more page: a successful response's content block is appended to the owning
 * CmsFeedFragment, which also moves the fragment's feedApi cursor.
 */
package com.xiaomi.children.cmsfeed;

import com.xiaomi.businesslib.app.FeedFragment;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

class ContentFeedObserver
        extends FeedFragment<MultiItem, BindDataViewHolder<MultiItem>>.FeedObserver<BlockBean> {
    final CmsFeedFragment owner;

    ContentFeedObserver(CmsFeedFragment fragment) {
        // The qualified super call binds the inner FeedObserver to this fragment.
        fragment.super();
        owner = fragment;
    }

    @Override
    protected boolean loadDataOver(BlockBean data) {
        return owner.feedApi == null
                || data.blocks == null || data.blocks.size() == 0;
    }

    @Override
    protected void onSuccess(BlockBean data) {
        if (data != null) {
            BlockBean contentBlock = BlockBean.getContentBlock(data);
            if (contentBlock != null) {
                owner.appendBlocks(contentBlock);
            }
        }
    }

}
