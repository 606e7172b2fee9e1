/*
 * Parameterizes ValueHolder with a named location whose coordinates are boxed Doubles, so either
 * coordinate may be null.
 */
package app.api.response;

import app.model.ValueHolder;

public class LocationResponse extends ValueHolder<LocationResponse.LocationData> {
    public static class LocationData {
        public String name;
        public Double latitude;
        public Double longitude;
    }
}
