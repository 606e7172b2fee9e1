package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/**
 * A block's paging data from the feed answer. Missing from the first commit; written from its
 * callers (BlockBean, the feed, search-filter and history screens), which read only "more", the
 * URL of the next page.
 */
public class MetaBean implements Serializable {
    public String more;
}
