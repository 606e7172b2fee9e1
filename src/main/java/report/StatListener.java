package report;

/** A page that reports statistics: the page part of its tracking tips. */
public interface StatListener {
    String getPageId();
}
