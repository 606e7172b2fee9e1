/*
 * Describes a cacheable request to the admin fence path that sends an id and a name and expects a
 * PoiListResponse.
 */
package app.admin;

import app.api.response.PoiListResponse;
import app.model.BaseHolder;
import request.CacheableType1Request;

public class FenceRequest2 extends CacheableType1Request {
    public String id;
    public String name;

    @Override
    public String getPath() {
        return "/admin/location/fence";
    }

    @Override
    public Class<? extends BaseHolder> getResponseClass() {
        return PoiListResponse.class;
    }
}
