/*
 * Lets an interceptor either resume the chain it belongs to or stop it with an integer code.
 */
package welvilio.core;

public interface ChainCallback {
	void onContinue();

	void onInterrupt(int code);
}
