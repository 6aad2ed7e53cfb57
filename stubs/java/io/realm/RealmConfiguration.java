// Stand-in for Realm's RealmConfiguration, whose native library can't load on a JVM: only a name,
// which selects the in-memory store that Realm instances of this configuration share.
package io.realm;

public class RealmConfiguration {
    static final String DEFAULT_REALM_NAME = "default.realm";

    private final String mName;

    RealmConfiguration(String name) {
        mName = name;
    }

    String getName() {
        return mName;
    }

    public static class Builder {
        private String mName = DEFAULT_REALM_NAME;

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mName);
        }
    }
}
