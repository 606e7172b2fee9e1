/*
 * Final outcome of a routing run: either finished, or interrupted with the code an interceptor
 * gave.
 */
package welvilio.core;

import androidx.annotation.NonNull;

public interface RouteCallback {
	void onFinished(@NonNull RouteContext request);

	void onInterrupted(@NonNull RouteContext request, int code);
}
