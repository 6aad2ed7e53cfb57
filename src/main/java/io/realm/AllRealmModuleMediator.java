/*
 * Routes Realm's schema, creation, copy and insert operations to the generated proxy of one of
 * three model classes: UserBean, ParkNoticeBean and MessageStatus. Each method resolves the model
 * class, tests it against the three classes in turn with equals, and calls the matching static
 * proxy method, throwing getMissingProxyClassException for anything else. Methods given a Class
 * run checkClass before dispatching. Most methods given an object take its direct superclass when
 * it is a RealmObjectProxy and its own class otherwise. State that outlives a call is the
 * immutable MODEL_CLASSES set, plus the object context that newInstance fills and clears.
 */
package io.realm;

import android.util.JsonReader;

import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.bean.business.UserBean;
import com.briverex.bean.dao.MessageStatus;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adding a model class means extending MODEL_CLASSES, the schema map and every equals chain below,
 * since a class absent from a chain falls through to getMissingProxyClassException.
 */
@RealmModule
class AllRealmModuleMediator extends RealmProxyMediator {

    /**
     * Filled once at class load and wrapped unmodifiable, so getModelClasses can hand out this
     * same instance without callers being able to change it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);
        modelClasses.add(UserBean.class);
        modelClasses.add(ParkNoticeBean.class);
        modelClasses.add(MessageStatus.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, keyed by the same three classes as MODEL_CLASSES, each mapped
     * to the schema its proxy expects.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        infoMap.put(UserBean.class, UserBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ParkNoticeBean.class, ParkNoticeBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MessageStatus.class, MessageStatusRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation comes before the equals chain, so the trailing throw is reached only by a
        // class that passes checkClass but has no branch below.
        checkClass(clazz);

        if (clazz.equals(UserBean.class)) {
            return UserBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return ParkNoticeBeanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MessageStatus.class)) {
            return MessageStatusRealmProxy.createColumnInfo(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the proxy's field-name list for the class, using the same check-then-dispatch order
     * as createColumnInfo.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(UserBean.class)) {
            return UserBeanRealmProxy.getFieldNames();
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return ParkNoticeBeanRealmProxy.getFieldNames();
        }
        if (clazz.equals(MessageStatus.class)) {
            return MessageStatusRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Takes the simple class name from the proxy rather than from the Class object, with the same
     * check-then-dispatch order.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(UserBean.class)) {
            return UserBeanRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return ParkNoticeBeanRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(MessageStatus.class)) {
            return MessageStatusRealmProxy.getSimpleClassName();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy bound to a row: the proxy is constructed while the object context holds the
     * realm, row, column info, default-value flag and excluded fields.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass, so a rejected class still goes through the
            // finally block below.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(UserBean.class)) {
                return clazz.cast(new UserBeanRealmProxy());
            }
            if (clazz.equals(ParkNoticeBean.class)) {
                return clazz.cast(new ParkNoticeBeanRealmProxy());
            }
            if (clazz.equals(MessageStatus.class)) {
                return clazz.cast(new MessageStatusRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally, whether construction returns or throws, keeps these values from
            // carrying over into the next use of the same context.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cast to Class<RealmModel> is safe because of the generic types of copyOrUpdate.
        Class<RealmModel> clazz = obj instanceof RealmObjectProxy
                ? (Class<RealmModel>) obj.getClass().getSuperclass()
                : (Class<RealmModel>) obj.getClass();

        // For example, an object whose class implements RealmObjectProxy is routed by its direct
        // superclass, while a plain new UserBean() is routed by UserBean itself; update and cache
        // go to the proxy untouched, and the result is cast back to E.
        if (clazz.equals(UserBean.class)) {
            return (E) clazz.cast(UserBeanRealmProxy.copyOrUpdate(realm, (UserBean) obj, update, cache));
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return (E) clazz.cast(ParkNoticeBeanRealmProxy.copyOrUpdate(realm, (ParkNoticeBean) obj, update, cache));
        }
        if (clazz.equals(MessageStatus.class)) {
            return (E) clazz.cast(MessageStatusRealmProxy.copyOrUpdate(realm, (MessageStatus) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Resolves the class the same way as copyOrUpdate, but returns nothing and passes the caller's
     * object-to-Long cache straight to the proxy.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = object instanceof RealmObjectProxy
                ? (Class<RealmModel>) object.getClass().getSuperclass()
                : (Class<RealmModel>) object.getClass();

        if (clazz.equals(UserBean.class)) {
            UserBeanRealmProxy.insert(realm, (UserBean) object, cache);
        } else if (clazz.equals(ParkNoticeBean.class)) {
            ParkNoticeBeanRealmProxy.insert(realm, (ParkNoticeBean) object, cache);
        } else if (clazz.equals(MessageStatus.class)) {
            MessageStatusRealmProxy.insert(realm, (MessageStatus) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Routes the whole collection by its first element only: that element goes through the
     * single-object proxy insert, then the rest of the iterator goes to the proxy's bulk insert.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first insert and the bulk call that
        // follows.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: nothing is inserted, no class is resolved and
        // nothing is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = object instanceof RealmObjectProxy ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(UserBean.class)) {
                UserBeanRealmProxy.insert(realm, (UserBean) object, cache);
            } else if (clazz.equals(ParkNoticeBean.class)) {
                ParkNoticeBeanRealmProxy.insert(realm, (ParkNoticeBean) object, cache);
            } else if (clazz.equals(MessageStatus.class)) {
                MessageStatusRealmProxy.insert(realm, (MessageStatus) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining elements are routed by the first element's class without being checked
            // one by one; with three UserBean objects, the first goes to the single insert and the
            // iterator, now at the second, goes to the bulk overload, while a one-element
            // collection stops here.
            if (iterator.hasNext()) {
                if (clazz.equals(UserBean.class)) {
                    UserBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ParkNoticeBean.class)) {
                    ParkNoticeBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MessageStatus.class)) {
                    MessageStatusRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Mirrors the single-object insert, but calls each proxy's insertOrUpdate.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = obj instanceof RealmObjectProxy ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        if (clazz.equals(UserBean.class)) {
            UserBeanRealmProxy.insertOrUpdate(realm, (UserBean) obj, cache);
        } else if (clazz.equals(ParkNoticeBean.class)) {
            ParkNoticeBeanRealmProxy.insertOrUpdate(realm, (ParkNoticeBean) obj, cache);
        } else if (clazz.equals(MessageStatus.class)) {
            MessageStatusRealmProxy.insertOrUpdate(realm, (MessageStatus) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert, including first-element routing, the shared cache and the
     * empty-collection no-op, using the insertOrUpdate overloads.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = object instanceof RealmObjectProxy ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(UserBean.class)) {
                UserBeanRealmProxy.insertOrUpdate(realm, (UserBean) object, cache);
            } else if (clazz.equals(ParkNoticeBean.class)) {
                ParkNoticeBeanRealmProxy.insertOrUpdate(realm, (ParkNoticeBean) object, cache);
            } else if (clazz.equals(MessageStatus.class)) {
                MessageStatusRealmProxy.insertOrUpdate(realm, (MessageStatus) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(UserBean.class)) {
                    UserBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ParkNoticeBean.class)) {
                    ParkNoticeBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MessageStatus.class)) {
                    MessageStatusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object from a JSONObject through the proxy; update is passed through
     * and any JSONException propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(UserBean.class)) {
            return clazz.cast(UserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return clazz.cast(ParkNoticeBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MessageStatus.class)) {
            return clazz.cast(MessageStatusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Streaming counterpart of the JSONObject variant, with no update flag; an IOException from
     * the proxy propagates unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(UserBean.class)) {
            return clazz.cast(UserBeanRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return clazz.cast(ParkNoticeBeanRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MessageStatus.class)) {
            return clazz.cast(MessageStatusRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) realmObject.getClass().getSuperclass();

        if (clazz.equals(UserBean.class)) {
            // Each proxy is called with a current depth of 0 and the caller's maxDepth, so the
            // top-level object always starts the depth count.
            return (E) clazz.cast(UserBeanRealmProxy.createDetachedCopy((UserBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ParkNoticeBean.class)) {
            return (E) clazz.cast(ParkNoticeBeanRealmProxy.createDetachedCopy((ParkNoticeBean) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MessageStatus.class)) {
            return (E) clazz.cast(MessageStatusRealmProxy.createDetachedCopy((MessageStatus) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a constant true that depends on no state or argument.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
