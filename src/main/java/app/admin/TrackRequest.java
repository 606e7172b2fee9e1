/*
 * Describes a cacheable request for a device's position tracks over a time range string, with
 * replies decoded as RegionListResponse.
 */
package app.admin;

import app.api.response.RegionListResponse;
import app.model.BaseHolder;
import request.CacheableType1Request;

public class TrackRequest extends CacheableType1Request {
    public String deviceId;
    public String timeRange;

    @Override
    public String getPath() {
        return "/admin/location/position/tracks";
    }

    @Override
    public Class<? extends BaseHolder> getResponseClass() {
        return RegionListResponse.class;
    }
}
