/*
 * Runs interceptors in insertion order over one route context and, being an interceptor itself,
 * can be nested inside another chain. Continuing moves a shared iterator to the next step.
 * Interrupting forwards the code outward and skips the rest. Running past the last step reports
 * continue.
 */
package welvilio.core;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class InterceptorChain implements Interceptor {
	private final List<Interceptor> interceptors = new LinkedList<>();

	/**
	 * Each interceptor must call exactly one callback method once: calling neither stalls the
	 * chain, and a second onContinue advances the shared iterator again.
	 */
	private void proceed(@NonNull final Iterator<Interceptor> iterator, @NonNull final RouteContext request, @NonNull final ChainCallback chain) {
		if (iterator.hasNext()) {
			Interceptor next = iterator.next();
			if (Logger.isVerboseEnabled()) {
				Logger.debug("    %s: intercept, request = %s", next.getClass().getSimpleName(), request);
			}
			next.intercept(request, new ChainCallback() {
				@Override
				public void onContinue() {
					proceed(iterator, request, chain);
				}

				@Override
				public void onInterrupt(int code) {
					chain.onInterrupt(code);
				}
			});
		} else {
			chain.onContinue();
		}
	}

	public void addInterceptorIfAbsent(@NonNull Interceptor interceptor) {
		if (interceptor == null || interceptors.contains(interceptor)) {
			return;
		}
		interceptors.add(interceptor);
	}

	@Override
	public void intercept(@NonNull RouteContext request, @NonNull ChainCallback chain) {
		proceed(interceptors.iterator(), request, chain);
	}

	/**
	 * Unlike addInterceptorIfAbsent, this accepts duplicates, so the same interceptor may run
	 * twice per pass.
	 */
	public void addInterceptor(@NonNull Interceptor interceptor) {
		if (interceptor == null) {
			return;
		}
		interceptors.add(interceptor);
	}
}
