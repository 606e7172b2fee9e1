/*
 * Empty implementation of the presenter Model interface that adds no state or behavior.
 */
package com.miui.xm_base.old.model;

import presenter.Model;

public class UsageModelStub implements Model {
}
