/*
 * Handles the first-page or reload response for CmsFeedFragment, writing straight into its
 * package-private fields. On success with a content block it runs the first-page or reload hook,
 * may set the title and background, and appends the blocks; empty data and failure only clear
 * headerPending.
 */
package com.xiaomi.children.cmsfeed;

import android.text.TextUtils;

import com.xiaomi.businesslib.app.FeedFragment;
import com.xiaomi.businesslib.app.ModeCheck;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

class HeaderFeedObserver
        extends FeedFragment<MultiItem, BindDataViewHolder<MultiItem>>.FeedObserver<BlockBean> {
    final CmsFeedFragment owner;

    HeaderFeedObserver(CmsFeedFragment fragment) {
        fragment.super();
        owner = fragment;
    }

    @Override
    protected boolean loadDataOver(BlockBean data) {
        return owner.feedApi == null
                || data.blocks == null || data.blocks.size() == 0;
    }

    @Override
    protected void onEmptyData() {
        owner.headerPending = false;
    }

    @Override
    protected void onFail() {
        owner.headerPending = false;
    }

    @Override
    protected void onSuccess(BlockBean data) {
        owner.headerBlock = data;
        if (data != null) {
            // Asset fields come from the response only when the arguments gave no digits; e.g. an
            // asset id of "abc" yields empty digits and is replaced.
            if (TextUtils.isEmpty(owner.assetIdDigits)) {
                owner.title = data.title;
                owner.assetId = data.id;
                owner.assetIdDigits = data.id != null ? data.id.replaceAll("[^\\d]+", "") : null;
            }
            BlockBean contentBlock = BlockBean.getContentBlock(data);
            if (contentBlock != null) {
                // headerPending true runs only onReloadLoaded, false runs only onFirstPageLoaded;
                // clearing it afterwards makes the next result count as a first page unless
                // reloadFeed sets it again.
                if (owner.headerPending) {
                    owner.onReloadLoaded();
                }
                if (!owner.headerPending) {
                    owner.onFirstPageLoaded();
                }
                owner.headerPending = false;

                // A content title overrides the argument title, except in mode one.
                if (owner.shouldShowTitle() && !ModeCheck.isModeOne(owner.useMode)
                        && !TextUtils.isEmpty(contentBlock.title)) {
                    owner.setTitle(contentBlock.title);
                }
                if (contentBlock.images != null
                        && contentBlock.images.background != null
                        && !TextUtils.isEmpty(contentBlock.images.background.url)) {
                    owner.onBackgroundLoaded(contentBlock.images.background.url);
                }
                owner.appendBlocks(contentBlock);
            }
        }
    }

}
