/*
 * Static logging facade that forwards each call to an optional Printer; while no printer is set,
 * every log method does nothing. Callers such as InterceptorChain read the two flags to decide
 * whether to build verbose messages at all.
 */
package welvilio.core;

import androidx.annotation.Nullable;

public class Logger {
	@Nullable
	private static Printer printer;

	/**
	 * Both flags start false, so the getters below report false unless these fields are assigned.
	 */
	private static boolean debugEnabled = false;

	private static boolean verboseEnabled = false;

	public static void verbose(String message, Object... objects) {
		if (printer != null) {
			printer.verbose(message, objects);
		}
	}

	public static void info(String message, Object... objects) {
		if (printer != null) {
			printer.info(message, objects);
		}
	}

	public static void error(Throwable throwable) {
		if (printer != null) {
			printer.error(throwable);
		}
	}

	public static void debug(String message, Object... objects) {
		if (printer != null) {
			printer.debug(message, objects);
		}
	}

	public static void warn(Throwable throwable) {
		if (printer != null) {
			printer.warn(throwable);
		}
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static boolean isVerboseEnabled() {
		return verboseEnabled;
	}

	/**
	 * Sink that receives each message; the message and objects arrive unformatted, so the
	 * implementation does any formatting.
	 */
	public interface Printer {
		void verbose(String message, Object... objects);

		void info(String message, Object... objects);

		void error(Throwable throwable);

		void debug(String message, Object... objects);

		void warn(Throwable throwable);
	}
}
