// Stand-in for Realm's RealmObject, whose native library can't load on a JVM: only what this app
// uses, a base class for the beans that Realm (here: the in-memory Realm stand-in) stores.
package io.realm;

/**
 * Base class of the stored beans (UserBean, ParkNoticeBean, MessageStatus). Subclasses need a
 * public no-argument constructor, which {@link Realm} uses to make its stored copies.
 */
public abstract class RealmObject {
}
