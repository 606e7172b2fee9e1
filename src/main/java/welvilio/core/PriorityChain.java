/*
 * Works like InterceptorChain, but its steps are BaseInterceptor instances held in a PriorityList
 * and entered through doIntercept. Control passes to the next step only when a step calls
 * onContinue. onInterrupt ends the run with that code, and an exhausted list reports continue.
 */
package welvilio.core;

import androidx.annotation.NonNull;

import com.lanmera.welvilio.android.utils.PriorityList;

import java.util.Iterator;

public class PriorityChain extends BaseInterceptor {
	private final PriorityList<BaseInterceptor> interceptors = new PriorityList<>();

	private void proceedChain(@NonNull final Iterator<BaseInterceptor> iterator, @NonNull final RouteContext request, @NonNull final ChainCallback callback) {
		if (iterator.hasNext()) {
			BaseInterceptor nextInterceptor = iterator.next();
			nextInterceptor.doIntercept(request, new ChainCallback() {
				@Override
				public void onContinue() {
					proceedChain(iterator, request, callback);
				}

				@Override
				public void onInterrupt(int code) {
					callback.onInterrupt(code);
				}
			});
		} else {
			callback.onContinue();
		}
	}

	@Override
	protected void intercept(@NonNull RouteContext request, @NonNull ChainCallback chain) {
		proceedChain(interceptors.iterator(), request, chain);
	}

	/**
	 * Ignores the context: the answer depends only on whether any interceptor has been added.
	 */
	@Override
	protected boolean hasInterceptors(@NonNull RouteContext context) {
		return !interceptors.isEmpty();
	}

	/**
	 * Returns this so additions can be chained; the run order is whatever order the PriorityList
	 * iterator yields.
	 */
	public PriorityChain addInterceptor(@NonNull BaseInterceptor interceptor, int priority) {
		interceptors.insertByPriority(interceptor, priority);

		return this;
	}
}
