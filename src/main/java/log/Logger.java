package log;

/**
 * Logging contract with one method per level, each taking a tag and a message; LogDispatcher
 * forwards its calls to an implementation of it.
 */
public interface Logger {
    void debug(String tag, String msg);

    void error(String tag, String msg);

    void info(String tag, String msg);
}
