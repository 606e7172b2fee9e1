package util.log;

/** Where the HTTP library writes its log lines. */
public interface HttpLogger {
    void log(String tag, String msg);
}
