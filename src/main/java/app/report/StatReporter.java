package app.report;

/**
 * Builds the dot-separated tips the tracking events carry ("115.&lt;page&gt;.&lt;a&gt;.&lt;b&gt;.&lt;id&gt;", as
 * ElementReporter's fixed tips are written).
 */
public final class StatReporter {
    private static final String PRODUCT = "115";

    private StatReporter() {
    }

    public static String buildTip(String page, String block, String position, String id) {
        return PRODUCT + "." + page + "." + block + "." + position + "." + id;
    }

    /** The key a feed's events are filed under: its url as given (query included); "" for none. */
    public static String getFeedKey(String feedUrl) {
        return feedUrl == null ? "" : feedUrl;
    }
}
