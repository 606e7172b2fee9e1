/*
 * Describes a cacheable request that sends a device id, a position and a time to the admin
 * position path and expects a LocationResponse.
 */
package app.admin;

import app.api.response.LocationResponse;
import request.CacheableType1Request;

public class PositionSaveRequest extends CacheableType1Request {
    public String deviceId;
    public String position;
    public String time;

    @Override
    public String getPath() {
        return "/admin/location/position";
    }

    @Override
    public Class<? extends LocationResponse> getResponseClass() {
        return LocationResponse.class;
    }
}
