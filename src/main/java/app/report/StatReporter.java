package app.report;

import analytics.EventTracker;
import com.xiaomi.businesslib.beans.ItemBean;

import params.ParamMap;
import params.TrackParamsBuilder;

/**
 * Builds the dot-separated tips the tracking events carry ("115.&lt;page&gt;.&lt;a&gt;.&lt;b&gt;.&lt;id&gt;", as
 * ElementReporter's fixed tips are written).
 */
public final class StatReporter {
    private static final String PRODUCT = "115";

    private StatReporter() {
    }

    /*
     * The list pages' clicks and exposures: sourceType and page name the page, position the item,
     * source the event's id, blockId/blockTitle the list the item sits in, id/name the media.
     * Each is sent to EventTracker with its tip.
     */

    private static ParamMap params(String sourceType, String page, int position, String source,
                                   String blockId, String blockTitle, String id, String name, String type) {
        ParamMap params = new TrackParamsBuilder()
                .putTip(buildTip(sourceType, page, String.valueOf(position), source))
                .getParams();
        params.putString("block_id", blockId);
        params.putString("block_title", blockTitle);
        params.putString("element_id", id);
        params.putString("element_name", name);
        params.putString("element_type", type);
        return params;
    }

    private static String itemId(ItemBean item) {
        return item == null ? "" : item.stat != null && item.stat.id != null ? item.stat.id : item.id;
    }

    private static String itemName(ItemBean item) {
        return item == null || item.title == null ? "" : item.title;
    }

    public static void reportClick(String sourceType, String page, int position, String source,
                                   String blockId, String blockTitle, String id, String name, String type) {
        EventTracker.instance.trackClick(params(sourceType, page, position, source, blockId, blockTitle, id, name, type));
    }

    /** A button's click: name is the button's text. */
    public static void reportClick(String sourceType, String page, int position, String source,
                                   String blockId, String blockTitle, String id, String name) {
        reportClick(sourceType, page, position, source, blockId, blockTitle, id, name, "btn");
    }

    public static void reportExpose(String sourceType, String page, int position, String source,
                                    String blockId, String blockTitle, String id, String name, String type) {
        EventTracker.instance.trackExpose(params(sourceType, page, position, source, blockId, blockTitle, id, name, type));
    }

    public static void reportExposure(String sourceType, String page, int position, String source,
                                      String blockId, String blockTitle, String id, String name) {
        reportExpose(sourceType, page, position, source, blockId, blockTitle, id, name, "album");
    }

    public static void reportItemClick(String sourceType, String page, int position, String source,
                                       String blockId, String blockTitle, String id, String name, String type) {
        reportClick(sourceType, page, position, source, blockId, blockTitle, id, name, type);
    }

    public static void reportItemClick(String sourceType, String page, int position, String source, ItemBean item) {
        reportClick(sourceType, page, position, source, "", "", itemId(item), itemName(item), "album");
    }

    public static void reportRecommendClick(String sourceType, String page, int position, String source, ItemBean item) {
        reportItemClick(sourceType, page, position, source, item);
    }

    public static void reportMediaClick(String sourceType, String page, int position, String source,
                                        String blockId, String blockTitle, String id, String name, String type) {
        reportClick(sourceType, page, position, source, blockId, blockTitle, id, name, type);
    }

    public static void reportVideoClick(String sourceType, String page, int position, String source,
                                        String blockId, String blockTitle, String id, String name, String type) {
        reportClick(sourceType, page, position, source, blockId, blockTitle, id, name, type);
    }

    public static void reportButtonClick(String sourceType, String page, int position, String source,
                                         String blockId, String blockTitle, String id, String name) {
        reportClick(sourceType, page, position, source, blockId, blockTitle, id, name);
    }

    public static void reportSignInClick(String sourceType, String page, int position, String source,
                                         String blockId, String blockTitle, String id, String name) {
        reportClick(sourceType, page, position, source, blockId, blockTitle, id, name);
    }

    public static void reportItemExpose(String sourceType, String page, int position, String source,
                                        ItemBean item, String blockId, String blockTitle) {
        reportExpose(sourceType, page, position, source, blockId, blockTitle, itemId(item), itemName(item), "album");
    }

    public static void reportItemExpose(String sourceType, String page, int position, String source,
                                        String blockId, String blockTitle, String id, String name) {
        reportExposure(sourceType, page, position, source, blockId, blockTitle, id, name);
    }

    public static void reportItemExposure(String sourceType, String page, int position, String source,
                                          String blockId, String blockTitle, String id, String name) {
        reportExposure(sourceType, page, position, source, blockId, blockTitle, id, name);
    }

    public static void reportMediaExposure(String sourceType, String page, int position, String source,
                                           String blockId, String blockTitle, String id, String name) {
        reportExposure(sourceType, page, position, source, blockId, blockTitle, id, name);
    }

    public static void reportVideoExpose(String sourceType, String page, int position, String source,
                                         String blockId, String blockTitle, String id, String name) {
        reportExposure(sourceType, page, position, source, blockId, blockTitle, id, name);
    }

    public static void reportButtonExposure(String sourceType, String page, int position, String source,
                                            String blockId, String blockTitle, String id, String name, String type) {
        reportExpose(sourceType, page, position, source, blockId, blockTitle, id, name, type);
    }

    public static String buildTip(String page, String block, String position, String id) {
        return PRODUCT + "." + page + "." + block + "." + position + "." + id;
    }

    /** The key a feed's events are filed under: its url as given (query included); "" for none. */
    public static String getFeedKey(String feedUrl) {
        return feedUrl == null ? "" : feedUrl;
    }
}
