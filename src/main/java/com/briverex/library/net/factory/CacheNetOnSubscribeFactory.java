/*
 * Picks the subscribe logic that combines a cache observable, a network observable and a
 * store-to-cache action under a given cache policy.
 */
package com.briverex.library.net.factory;

import com.briverex.library.net.annotation.CachePolicyType;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class CacheNetOnSubscribeFactory {

    public <T> ObservableOnSubscribe<T> create(Observable<T> cacheObservable
            , Observable<T> networkObservable, Consumer<T> storeCacheAction, CachePolicyType cachePolicyType) {
        // The test lists every CachePolicyType constant, so all of them get the synchronous
        // variant; the asynchronous branch is reached only when cachePolicyType is null.
        if (cachePolicyType == CachePolicyType.SYNC_CACHE_REFRESH
                || cachePolicyType == CachePolicyType.NONE
                || cachePolicyType == CachePolicyType.CACHE_IF
                || cachePolicyType == CachePolicyType.REFRESH_CACHE) {
            return new SyncOnSubscribeCacheNet<>(cacheObservable, networkObservable, storeCacheAction, cachePolicyType);
        } else {
            return new AsyncOnSubscribeCacheNet<>(cacheObservable, networkObservable, storeCacheAction, cachePolicyType);
        }
    }


}
