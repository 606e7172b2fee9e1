/*
 * Parameterizes ValueHolder with a single identifier that Gson maps to and from the JSON key
 * positionId.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

import app.model.ValueHolder;

public class PositionResponse extends ValueHolder<PositionResponse.PositionData> {
    public static class PositionData {
        @SerializedName("positionId")
        public String positionId;
    }
}
