/*
 * One step of route handling: it inspects the shared route context and then answers through the
 * callback, which it may do later rather than at once.
 */
package welvilio.core;

import androidx.annotation.NonNull;

public interface Interceptor {

	void intercept(@NonNull RouteContext request, @NonNull ChainCallback chain);
}
