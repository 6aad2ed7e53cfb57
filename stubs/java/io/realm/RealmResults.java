// Stand-in for Realm's RealmResults, whose native library can't load on a JVM: only the members
// this app calls. A read-only list of the stored objects a query found, taken when it ran.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> mItems;

    RealmResults(List<E> items) {
        mItems = items;
    }

    @Override
    public E get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    /**
     * Returns the results ordered by the field's value (a Comparable such as a number or a
     * String); null values come first in ascending order.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> comparator = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) Realm.fieldValue(a, fieldName);
            Comparable<Object> y = (Comparable<Object>) Realm.fieldValue(b, fieldName);
            if (x == null || y == null) {
                return x == y ? 0 : (x == null ? -1 : 1);
            }
            return x.compareTo(y);
        };
        List<E> sorted = new ArrayList<>(mItems);
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
        return new RealmResults<>(sorted);
    }
}
