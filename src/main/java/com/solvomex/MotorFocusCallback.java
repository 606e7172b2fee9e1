/*
 * Marker interface giving callback binders a common IInterface type.
 */
package com.solvomex;

import android.os.IInterface;

public interface MotorFocusCallback extends IInterface {
}
