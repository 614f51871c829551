package app.gallery.common.sort;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders maps by the string under key: ascending, or descending when order is "dsc".
 */
public class MapComparator implements Comparator<HashMap<String, String>> {
    public final String key;
    public final String order;

    public MapComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(HashMap<String, String> first, HashMap<String, String> second) {
        int result = first.get(key).compareTo(second.get(key));
        return order.equals("dsc") ? -result : result;
    }
}
