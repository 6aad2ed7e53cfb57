// Stand-in for Realm's RealmQuery, whose native library can't load on a JVM: only the members this
// app calls, evaluated by reflection on the fields of the in-memory store's objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Realm.Filter> mFilters = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    /**
     * Keeps objects whose numeric field (int or long) equals the value.
     */
    public RealmQuery<E> equalTo(String fieldName, long value) {
        mFilters.add(object -> {
            Object fieldValue = Realm.fieldValue(object, fieldName);
            return fieldValue instanceof Number && ((Number) fieldValue).longValue() == value;
        });
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRealm.find(mClass, this::matches));
    }

    public E findFirst() {
        List<E> found = mRealm.find(mClass, this::matches);
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(RealmObject object) {
        for (Realm.Filter filter : mFilters) {
            if (!filter.accept(object)) {
                return false;
            }
        }
        return true;
    }
}
