// Stand-in for Realm's Sort, whose library can't load on a JVM: the sort order for RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
