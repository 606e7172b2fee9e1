/*
 * Parameterizes ValueHolder with a nested latitude and longitude pair stored as primitive doubles.
 */
package app.api.response;

import app.model.ValueHolder;

public class CoordinateResponse extends ValueHolder<CoordinateResponse.Coordinate> {
    public static class Coordinate {
        public double latitude;
        public double longitude;
    }
}
