package evrovia.log;

/**
 * The log sink, fetched from EvroViaManager on every EvroViaLog call.
 */
public interface EvroViaLogger {
    void d(String tag, String info);
    void e(String tag, String error);
    void i(String tag, String info);
}
