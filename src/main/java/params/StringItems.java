package params;

import java.util.ArrayList;
import java.util.List;

/**
 * ItemsProvider over the list passed to the constructor, which getItems returns as that same
 * reference; empty() creates a new ArrayList on each call.
 */
public class StringItems implements ItemsProvider<String>{

    private List<String> items;

    public StringItems(List<String> items) {
        this.items = items;
    }

    public static StringItems empty(){
        return new StringItems(new ArrayList<String>());
    }

    @Override
    public List<String> getItems() {
        return items;
    }
}
