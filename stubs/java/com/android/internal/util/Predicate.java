// Stand-in for the Android platform's hidden com.android.internal.util.Predicate, which is not in
// the Android 15 framework jar this app builds against: the one-method interface this app (and the
// droidninja stand-in's Utils.filter) uses.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
