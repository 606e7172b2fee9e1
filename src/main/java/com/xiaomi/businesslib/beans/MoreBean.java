package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/**
 * A block's "more" entry from the feed answer. Missing from the first commit; BlockBean holds it
 * and no caller reads a member of it.
 */
public class MoreBean implements Serializable {
}
