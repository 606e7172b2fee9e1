/*
 * Holds one default view type, assigned once when the interface is initialized.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

import app.media.IdGenerator;

/**
 * ViewTypes
 *
 */

public interface ViewTypes {

    int DEFAULT_VIEW_TYPE = IdGenerator.nextId();

}
