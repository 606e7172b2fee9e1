/*
 * Describes a Type2Request that queries admin positions between a start time string and an end
 * time string, with replies decoded as PositionResponse.
 */
package app.admin;

import app.api.response.PositionResponse;
import app.model.BaseHolder;
import request.Type2Request;

public class PositionQueryRequest extends Type2Request {
    public String startTime;
    public String endTime;

    /**
     * The path is the same one PositionSaveRequest uses; the two differ in base request class,
     * fields and response type.
     */
    @Override
    public String getPath() {
        return "/admin/location/position";
    }

    @Override
    public Class<? extends BaseHolder> getResponseClass() {
        return PositionResponse.class;
    }
}
