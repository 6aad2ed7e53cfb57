// Stand-in for Realm's Realm, whose native library can't load on a JVM: only the members this app
// calls (plus the entry points to open an instance), storing objects in memory.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory store per configuration name. Instances of one configuration share the store and
 * its transaction state, the way Realm instances of one file on one thread share a transaction.
 * Stored objects are the live instances: findFirst/findAll return them, so setters on a found
 * object change the stored data (like a managed Realm object). copyToRealm/insert store a copy of
 * an object that is not stored yet. cancelTransaction restores which objects are stored, not
 * field changes made on stored objects.
 */
public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration sDefaultConfiguration;

    private final Store mStore;

    private Realm(Store store) {
        mStore = store;
    }

    public static void init(Context context) {
        synchronized (STORES) {
            if (sDefaultConfiguration == null) {
                sDefaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    public static Realm getDefaultInstance() {
        synchronized (STORES) {
            if (sDefaultConfiguration == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            return getInstance(sDefaultConfiguration);
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getName(), store);
            }
            return new Realm(store);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        synchronized (mStore) {
            if (mStore.mSnapshot != null) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            mStore.mSnapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : mStore.mTables.entrySet()) {
                mStore.mSnapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        synchronized (mStore) {
            checkInTransaction();
            mStore.mSnapshot = null;
        }
    }

    public void cancelTransaction() {
        synchronized (mStore) {
            checkInTransaction();
            mStore.mTables = mStore.mSnapshot;
            mStore.mSnapshot = null;
        }
    }

    /**
     * Stores a copy of the object and returns the stored copy. An object that is already stored is
     * returned as it is.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (mStore) {
            checkInTransaction();
            List<RealmObject> table = table(object.getClass());
            for (RealmObject stored : table) {
                if (stored == object) {
                    return object;
                }
            }
            E copy = copyOf(object);
            table.add(copy);
            return copy;
        }
    }

    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    /**
     * Deletes all stored objects of the class.
     */
    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (mStore) {
            checkInTransaction();
            table(clazz).clear();
        }
    }

    @Override
    public void close() {
    }

    /**
     * The stored objects of the class that pass the filter, in insertion order.
     */
    <E extends RealmObject> List<E> find(Class<E> clazz, Filter filter) {
        synchronized (mStore) {
            List<E> result = new ArrayList<>();
            for (RealmObject object : table(clazz)) {
                if (filter.accept(object)) {
                    result.add(clazz.cast(object));
                }
            }
            return result;
        }
    }

    interface Filter {
        boolean accept(RealmObject object);
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = mStore.mTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            mStore.mTables.put(clazz, table);
        }
        return table;
    }

    private void checkInTransaction() {
        if (mStore.mSnapshot == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        try {
            Class<?> clazz = object.getClass();
            E copy = (E) clazz.getConstructor().newInstance();
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " into the Realm", e);
        }
    }

    /**
     * Reads a field (declared on the class or a superclass below RealmObject) by name.
     */
    static Object fieldValue(RealmObject object, String fieldName) {
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private static class Store {
        Map<Class<?>, List<RealmObject>> mTables = new HashMap<>();
        /** Stored objects at beginTransaction; null while no transaction is open. */
        Map<Class<?>, List<RealmObject>> mSnapshot;
    }
}
