package collections;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    /** A new list with the element first, then the list's items. */
    public static List combine(Object element, List list) {
        List result = new ArrayList(list.size() + 1);
        result.add(element);
        result.addAll(list);
        return result;
    }
}
