/*
 * Collects analytics parameters in one ParamMap through chained put calls, then hands that map to
 * EventTracker through track, trackEvent, trackDelayed or trackImmediate. Most string setters skip
 * null, so a missing field stays out of the map instead of being stored as null; number and
 * boolean setters store whatever they receive. The "tip" value is set either by buildTip and its
 * three wrappers, which derive it from a dotted bizId, or directly by putTip, and the call made
 * last wins. The map is never cleared, so calling a track method again sends the same, possibly
 * changed, map.
 */
package params;

import android.text.TextUtils;

import analytics.EventTracker;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.talvorix.stat.event.BaseEvent;
import com.xiaomi.library.utils.LogUtils;

public class TrackParamsBuilder {
    /**
     * Used only as the log tag in buildTip.
     */
    private final String tag = "TrackParamsBuilder";

    private ParamMap params;

    public TrackParamsBuilder() {

        params = ParamMap.create();
    }

    /**
     * Leaves the builder unchanged when bizId is null, empty or has no dot. Only segments 0 to 4
     * are used, so a sixth segment is dropped. With fewer than five segments the result ends in a
     * dot: "a.b.c" with no ids gives "a.b.c.". Example: "a.b.c.d.e" with idOne "1", idTwo "" and
     * idThree "9" gives "a.b|1.c.9.e".
     */
    public TrackParamsBuilder buildTip(String bizId,String idOne,String idTwo,String idThree){
        if (TextUtils.isEmpty(bizId) || !bizId.contains(".")){
            return this;
        }
        String tip = bizId;

        // String.split drops trailing empty strings, so "a.b." gives two segments and the result
        // is "a.b.".
        String[] items = bizId.split("\\.");
        StringBuilder tipBuilder = new StringBuilder();

        // segments 1 and 2 get their id appended after "|", segment 3 is replaced by its id
        for (int index = 0; index < items.length ; index ++){
            switch (index){
                case 0:
                    tipBuilder.append(items[index]);
                    tipBuilder.append(".");
                    break;
                case 1:
                    if (TextUtils.isEmpty(idOne)){
                        tipBuilder.append(items[index]);
                        tipBuilder.append(".");
                    } else {
                        tipBuilder.append(items[index]);
                        tipBuilder.append("|");
                        tipBuilder.append(idOne);
                        tipBuilder.append(".");
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(idTwo)){
                        tipBuilder.append(items[index]);
                        tipBuilder.append(".");
                    } else {
                        tipBuilder.append(items[index]);
                        tipBuilder.append("|");
                        tipBuilder.append(idTwo);
                        tipBuilder.append(".");
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(idThree)){
                        tipBuilder.append(items[index]);
                        tipBuilder.append(".");
                    } else {
                        tipBuilder.append(idThree);
                        tipBuilder.append(".");
                    }
                    break;
                case 4:
                    tipBuilder.append(items[index]);
                    break;
            }
        }
        // tip keeps the original bizId only so it can be logged next to the result.
        LogUtils.info(tag,"tip = " + tip + " tipBuilder = " + tipBuilder.toString());
        // Overwrites any tip set earlier, including one from putTip.
        params.putString("tip", tipBuilder.toString());
        return this;
    }

    /**
     * The wrappers pass "" for the unused ids; TextUtils.isEmpty treats "" as absent, so those
     * segments are copied unchanged.
     */
    public TrackParamsBuilder putTipWithIdTwo(String bizId,String idTwo){
        return buildTip(bizId,"",idTwo,"");
    }
    public TrackParamsBuilder putTipWithIdOne(String bizId,String idOne){
        return buildTip(bizId,idOne,"","");
    }
    public TrackParamsBuilder putTipWithIdThree(String bizId,String idThree){
        return buildTip(bizId,"","",idThree);
    }

    public TrackParamsBuilder putType(String paramName) {
        if (paramName == null) {
            return this;
        }
        params.putString("type", paramName);

        return this;
    }

    /**
     * The int is boxed to an Integer and stored under is_vip.
     */
    public TrackParamsBuilder putIsVip(int isVip) {
        params.putNumber("is_vip", isVip);

        return this;
    }

    /**
     * Sends the accumulated map as a click; the map stays as it is, so reusing the builder sends
     * these parameters again.
     */
    public void track() {
        EventTracker.INSTANCE.trackClick(params);
    }

    public void trackEvent(String eventId){
        EventTracker.INSTANCE.track(eventId, params);
    }

    /**
     * Ignores the collected parameters completely and passes the event straight to
     * TalvoRixStatUtils.
     */
    public void reportEvent(BaseEvent event){
        TalvoRixStatUtils.recordEvent(event);
    }

    /**
     * Sends the map through trackExpose.
     */
    public void trackDelayed() {
        EventTracker.INSTANCE.trackExpose(params);
    }

    /**
     * Sends the map through trackView.
     */
    public void trackImmediate() {
        EventTracker.INSTANCE.trackView(params);
    }

    public TrackParamsBuilder putItems(String key, ItemsProvider items) {
        params.putItems(key, items);

        return this;
    }

    public TrackParamsBuilder putNumber(String key, Number value) {
        params.putNumber(key, value);

        return this;
    }

    public TrackParamsBuilder putString(String key, String value) {
        // Skips the pair if either key or value is null; putNumber, by contrast, stores a null
        // value as given.
        if (key == null || value == null) {
            return this;
        }
        params.putString(key, value);

        return this;
    }

    /**
     * Returns the live map, so changes made through it reach later track calls.
     */
    public ParamMap getParams() {
        return params;
    }

    /**
     * The boolean is boxed and stored under is_add_source_page.
     */
    public TrackParamsBuilder putAddSourcePage(boolean isAddSourcePage) {
        params.putBoolean("is_add_source_page", isAddSourcePage);

        return this;
    }

    public TrackParamsBuilder putAssetId(String assetId) {
        if (assetId == null) {
            return this;
        }
        params.putString("asset_id", assetId);

        return this;
    }

    public TrackParamsBuilder putAssetName(String assetName) {
        if (assetName == null) {
            return this;
        }
        params.putString("asset_name", assetName);

        return this;
    }

    public TrackParamsBuilder putAssetType(String assetType) {
        if (assetType == null) {
            return this;
        }
        params.putString("asset_type", assetType);

        return this;
    }

    public TrackParamsBuilder putBelongPage(String belongPage) {
        if (belongPage == null) {
            return this;
        }
        params.putString("belong_page", belongPage);

        return this;
    }

    public TrackParamsBuilder putElementId(String elementId) {
        if (elementId == null) {
            return this;
        }
        params.putString("element_id", elementId);

        return this;
    }

    public TrackParamsBuilder putElementName(String elementName) {
        if (elementName == null) {
            return this;
        }
        params.putString("element_name", elementName);

        return this;
    }

    public TrackParamsBuilder putElementType(String elementType) {
        if (elementType == null) {
            return this;
        }
        params.putString("element_type", elementType);

        return this;
    }

    public TrackParamsBuilder putExpId(String expId) {
        if (expId == null) {
            return this;
        }
        params.putString("exp_id", expId);

        return this;
    }

    public TrackParamsBuilder putIsFreecard(int isFreecard) {
        params.putNumber("is_freecard", isFreecard);

        return this;
    }

    public TrackParamsBuilder putMediaId(String mediaId) {
        if (mediaId == null) {
            return this;
        }
        params.putString("media_id", mediaId);

        return this;
    }

    public TrackParamsBuilder putMediaName(String mediaName) {
        if (mediaName == null) {
            return this;
        }
        params.putString("media_name", mediaName);

        return this;
    }

    public TrackParamsBuilder putMediaType(String mediaType) {
        if (mediaType == null) {
            return this;
        }
        params.putString("media_type", mediaType);

        return this;
    }

    public TrackParamsBuilder putNotifyName(String notifyName) {
        if (notifyName == null) {
            return this;
        }
        params.putString("notify_name", notifyName);

        return this;
    }

    public TrackParamsBuilder putProductId(String productId) {
        if (productId == null) {
            return this;
        }
        params.putString("product_id", productId);

        return this;
    }

    public TrackParamsBuilder putProductName(String productName) {
        if (productName == null) {
            return this;
        }
        params.putString("product_name", productName);

        return this;
    }

    /**
     * Unlike the string setters, a null price is stored rather than skipped.
     */
    public TrackParamsBuilder putProductPrice(Number productPrice) {
        params.putNumber("product_price", productPrice);

        return this;
    }

    public TrackParamsBuilder putRealPrice(Number realPrice) {
        params.putNumber("real_price", realPrice);

        return this;
    }

    public TrackParamsBuilder putSectionId(String sectionId) {
        if (sectionId == null) {
            return this;
        }
        params.putString("section_id", sectionId);

        return this;
    }

    public TrackParamsBuilder putSectionName(String sectionName) {
        if (sectionName == null) {
            return this;
        }
        params.putString("section_name", sectionName);

        return this;
    }

    public TrackParamsBuilder putState(String state) {
        if (state == null) {
            return this;
        }
        params.putString("state", state);

        return this;
    }

    /**
     * Stores the tip as given, replacing a tip built by buildTip, and is replaced by a later
     * buildTip call.
     */
    public TrackParamsBuilder putTip(String tip) {
        if (tip == null) {
            return this;
        }
        params.putString("tip", tip);

        return this;
    }

}
