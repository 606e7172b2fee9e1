package com.xiaomi.children.home.operation;

import java.io.Serializable;

/**
 * How often one operation pop-up was shown in its current show window; OperationManager keeps one
 * per pop-up id and caches the map as an object, so it is Serializable.
 */
public class ViewShowRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public int showedCount;

    public long showStartTime;

    public long showEndTime;
}
