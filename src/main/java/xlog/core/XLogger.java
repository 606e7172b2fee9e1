package xlog.core;

/** A named logger and its debug switch. */
public class XLogger {
    private final String name;
    private volatile boolean debug;

    public XLogger(String name) {
        this.name = name;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}
