/*
 * Parameterizes ValueHolder with a list of points, each an ItemModel carrying an id, address,
 * nullable boxed coordinates, a city name, and integer type and status fields, where status starts
 * at 0.
 */
package app.api.response;

import java.util.List;

import app.list.ItemModel;
import app.model.ValueHolder;

public class PoiListResponse extends ValueHolder<List<PoiListResponse.Poi>> {
    public static class Poi extends ItemModel {
        public String id;
        public String address;
        public Double latitude;
        public Double longitude;
        public int type;
        public String cityName;
        public int status=0;
    }
}
