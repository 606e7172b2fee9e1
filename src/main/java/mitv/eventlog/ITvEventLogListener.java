/*
 * Declares the Binder listener interface, which adds no methods beyond IInterface.
 */
package mitv.eventlog;

import android.os.IInterface;

public abstract interface ITvEventLogListener extends IInterface
{
}
