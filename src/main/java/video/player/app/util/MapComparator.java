/*
 * Sorts row maps by one key's value, choosing numeric or text order for each pair.
 */
package video.player.app.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the screens' row maps by one key. Values that parse as numbers compare as numbers, others
 * as text; "dsc" puts the greatest (for "timestamp": the newest) first.
 */
public class MapComparator implements Comparator<Map<String, String>> {
    public final String key;
    public final String order;

    public MapComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(Map<String, String> first, Map<String, String> second) {
        String x = first.get(key);
        String y = second.get(key);
        int result;
        try {
            result = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException | NullPointerException e) {
            // A null or non-numeric value on either side sends the pair to text order, with null
            // as "null". "999999999" is below "1600000000" as numbers but above it as text.
            result = String.valueOf(x).compareTo(String.valueOf(y));
        }
        // Any order other than "dsc" is ascending.
        return "dsc".equals(order) ? -result : result;
    }
}
