/*
 * Four outline kinds, named like the cases GuideView.onDraw switches on.
 */
package com.xiaomi.talvorix.view;

public enum Shape {
    CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
}
