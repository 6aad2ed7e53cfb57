// Stand-in for droidninja's Utils, which no registry serves: only the member this app calls.
package droidninja.filepicker.utils;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collection;

public class Utils {

    /**
     * The items that the predicate accepts, in the collection's iteration order.
     */
    public static <T> Collection<T> filter(Collection<T> target, Predicate<T> predicate) {
        Collection<T> result = new ArrayList<>();
        for (T element : target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }
}
