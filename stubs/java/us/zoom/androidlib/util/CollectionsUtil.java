// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): null-safe
// emptiness checks for collections.
package us.zoom.androidlib.util;

import java.util.Collection;
import java.util.List;

public class CollectionsUtil {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }
}
