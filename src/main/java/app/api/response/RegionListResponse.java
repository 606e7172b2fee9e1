/*
 * Parameterizes ValueHolder with a list of regions, each holding a code, a name, and primitive
 * longitude and latitude that default to 0.
 */
package app.api.response;

import java.util.List;

import app.model.ValueHolder;

public class RegionListResponse extends ValueHolder<List<RegionListResponse.Region2>> {
    public static class Region2 {
        public String code;
        public String name;
        public double longitude;
        public double latitude;
    }
}
