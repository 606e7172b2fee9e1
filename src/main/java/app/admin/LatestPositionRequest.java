/*
 * Describes a cacheable request for the latest admin location position that sends a page key and a
 * device id and decodes the reply as CoordinateResponse.
 */
package app.admin;

import app.api.response.CoordinateResponse;
import app.model.BaseHolder;
import request.CacheableType1Request;

public class LatestPositionRequest extends CacheableType1Request {
    public String pageKey;
    public String deviceId;

    @Override
    public String getPath() {
        return "/admin/location/position/latest";
    }

    @Override
    public Class<? extends BaseHolder> getResponseClass() {
        return CoordinateResponse.class;
    }
}
