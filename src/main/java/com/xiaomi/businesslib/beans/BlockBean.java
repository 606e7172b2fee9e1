/*
 * Describes a content block from a page layout: its items, its nested child blocks and the layout
 * hints in ui_type. After JSON conversion, onConverted links each item and child block back to its
 * parent id. The static helpers then find the block that really holds content and, when the layout
 * gives no usable row count, split a flat item list into 2x2 child blocks.
 */
package com.xiaomi.businesslib.beans;

import android.text.TextUtils;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.ConvertCallback;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.IdGenerator;

public class BlockBean implements MultiItem, Serializable, DataProtocol, ConvertCallback {
    public String id;
    public String title;
    public List<ItemBean> items = Collections.emptyList();
    public List<BlockBean> blocks = Collections.emptyList();
    public UiTypeBean ui_type;
    public ImagesBean images;
    public StatBean stat;
    public String src;
    public String fragment;
    public MetaBean meta;
    public MoreBean more;
    public VideoFilterTag filters;
    public String parentBlockId;
    private static final String NAVIGATION = "block_mituapp_navigation";
    public static final int ITEM_TYPE = IdGenerator.nextId();
    public int ver;

    /**
     * A block is displayable only with at least one item and a ui_type.
     */
    @Override
    public boolean checkData() {
        if (items == null || items.size() == 0) {
            return false;
        }
        return ui_type != null;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public boolean isNavigation() {
        return ui_type != null && NAVIGATION.equals(ui_type.name);
    }

    public int getMaxRows() {
        // The block's own row count wins when it is valid; otherwise the largest positive rows
        // value among the child blocks is used, and with no children the result is 0.
        if (ui_type != null && !ui_type.isErrRow()) {
            return ui_type.rows;
        }
        int maxRows = 0;
        if (blocks != null) {
            for (int i = 0; i < blocks.size(); i++) {
                UiTypeBean typeBean = blocks.get(i).ui_type;
                if (typeBean != null && maxRows < typeBean.rows) {
                    maxRows = typeBean.rows;
                }
            }
            return maxRows;
        }
        return 0;
    }

    public String getRealId() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        // Keeps only digits, so "block_12_a3" becomes "123"; a null or empty id gives "".
        return id.replaceAll("[^\\d]+", "");
    }

    @Override
    public void onConverted() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ItemBean itemBean = items.get(i);
                if (itemBean != null) {
                    itemBean.parentBlockId = this.id;
                    itemBean.parentTitle = this.title;
                }
            }
        }
        if (blocks != null) {
            for (int i = 0; i < blocks.size(); i++) {
                BlockBean blockBean = blocks.get(i);
                if (blockBean != null) {
                    blockBean.parentBlockId = this.id;
                    // Recurses so that every nested level gets parent ids; items in nested blocks
                    // get their own block's id and title.
                    blockBean.onConverted();
                }
            }
        }
    }

    /**
     * Applies only to blocks whose ui_type has no usable row count; other blocks get an empty
     * immutable list. Every 4 items fill one child; a remainder of 2 or 3 adds a final child of 2
     * items, and a remainder of 1 adds nothing, so 10 items give 4+4+2 and 9 items give 4+4.
     */
    public static List<BlockBean> convertItemsToBlock(BlockBean block, float ratio) {
        if (isErrBlock(block)) {
            List<BlockBean> blocks = new ArrayList<BlockBean>();
            int blockCount = block.items.size() / 4;
            int lastBlockItemCount = 4;
            if (block.items.size() % 4 >= 2) {
                blockCount++;
                lastBlockItemCount = 2;
            }
            int index = 0;
            for (int i = 0; i < blockCount; i++) {
                BlockBean children = new BlockBean();
                // Every child shares the source block's ui_type object, so setting rows to 2 and
                // the ratio changes that one object, which the source block uses as well.
                children.ui_type = block.ui_type;
                children.ui_type.rows = 2;
                if (ratio > 0) {
                    children.ui_type.ratio = ratio;
                }
                children.id = block.id;
                children.title = block.title;
                children.stat = block.stat;
                children.ver = block.ver;
                children.items = new ArrayList<ItemBean>(4);
                int itemCount = i == blockCount - 1 ? lastBlockItemCount : 4;
                for (int j = 0; j < itemCount; j++) {
                    ItemBean item = block.items.get(index);
                    // Item positions are rewritten in place as a 2x2 grid filled column by column:
                    // j values 0 to 3 map to (0,0), (0,1), (1,0) and (1,1).
                    ItemBean.UiTypeBean.PosBean pos = item.ui_type.pos;
                    pos.h = 1;
                    pos.w = 1;
                    pos.x = j / 2;
                    pos.y = j % 2;
                    children.items.add(item);
                    index++;
                }
                blocks.add(children);
            }
            return blocks;
        }
        return Collections.emptyList();
    }

    public static boolean isErrBlock(BlockBean blockBean) {
        if (blockBean == null) {
            return false;
        }
        return blockBean.ui_type != null && blockBean.ui_type.isErrRow();
    }

    public static boolean isErrContentBlock(BlockBean contentBlock) {
        // True only when there is exactly one child block and it lacks a usable row count.
        if (contentBlock.blocks != null && contentBlock.blocks.size() == 1) {
            return isErrBlock(contentBlock.blocks.get(0));
        }
        return false;
    }

    /**
     * 由于数据返回格式原因，需要自行获取数据中的正确blocks
     *
     * @return 如果返回null 那么需要自行解析为全局block 否则获取返回值中的block
     */
    public static BlockBean getContentBlock(BlockBean block) {
        // Descends through single-child chains until a child has items or a block has several
        // children; for example, A with one empty child B, whose only child C has items, returns
        // B.
        if (block == null) {
            return null;
        }
        if (block.blocks != null) {
            if (block.blocks.size() == 1) {
                BlockBean child = block.blocks.get(0);
                if (child.items != null && child.items.size() > 0) {
                    return block;
                }
                // 错误Block 继续下探
                return getContentBlock(child);
            } else if (block.blocks.size() > 1) {
                return block;
            }
        }
        return null;
    }

    public static class StatBean implements Serializable {
        public String tp;
        public String trace_title;
        public String traceid;
        public String path;
    }

    public static class UiTypeBean implements Serializable {
        private static final String SINGLE_PAGE = "single_page";
        public String name;
        public int columns;
        /**
         * -1 marks a missing row count; isErrRow treats both -1 and 0 as unusable.
         */
        public int rows = -1;
        public double ratio;
        public boolean unitary;
        public boolean different_title_style;
        public boolean different_sub_style;

        public boolean isFirstPage() {
            return SINGLE_PAGE.equals(name);
        }

        public boolean isErrRow() {
            return rows == -1 || rows == 0;
        }
    }
}
