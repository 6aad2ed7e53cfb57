/*
 * Sends cached and network results for one request into a single emitter, picking the order by the
 * cache policy. SYNC_CACHE_REFRESH subscribes to the cache source, then starts the network request
 * after a 500 ms timer unless the emitter has been disposed by then. CACHE_IF reads the cache and
 * goes to the network only when the cached result holds no model. REFRESH_CACHE skips the cache
 * read and releases the inherited cacheLatch at once before fetching, and any other policy fetches
 * from the network only. Both sources are consumed through the parent's CacheObserver and
 * NetObserver, which share storeCacheAction.
 */
package com.briverex.library.net.factory;

import com.briverex.library.net.annotation.CachePolicyType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SyncOnSubscribeCacheNet<T> extends AsyncOnSubscribeCacheNet<T> {

    public SyncOnSubscribeCacheNet(Observable<T> cache, Observable<T> net, Consumer<T> action, CachePolicyType mCachePolicyType) {
        super(cache, net, action, mCachePolicyType);
    }

    @Override
    public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
        if (mCachePolicyType == CachePolicyType.SYNC_CACHE_REFRESH) {
            cacheObservere(subscriber);
            // Observable.timer emits on RxJava's computation scheduler by default, so the network
            // subscription starts from that thread; the disposed check stops a request that nobody
            // would receive.
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                if (!subscriber.isDisposed()) {
                    netObserver(subscriber);
                }
            });
        } else if (mCachePolicyType == CachePolicyType.CACHE_IF) {
            // A wrapper that intercepts only onNext to decide between the cache hit and the
            // network; every other call is passed straight to the real subscriber.
            cacheObservere(new ObservableEmitter<T>() {
                @Override
                public void onNext(T value) {
                    // Under this policy T must be RxCacheResult; any other value type throws
                    // ClassCastException here.
                    RxCacheResult rxCacheResult = (RxCacheResult) value;
                    // The latch is counted down before the branch, so it is released on a cache
                    // miss as well as on a hit.
                    cacheLatch.countDown();
                    // On a miss the network result goes to the real subscriber directly, not
                    // through this wrapper, so it is not checked again.
                    if (rxCacheResult.getResultModel() == null) {
                        //缓存数据无效，使用网络请求
                        netObserver(subscriber);
                    } else {
                        subscriber.onNext(value);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onComplete() {
                    subscriber.onComplete();
                }

                @Override
                public void setDisposable(Disposable s) {
                    subscriber.setDisposable(s);
                }

                @Override
                public void setCancellable(Cancellable c) {
                    subscriber.setCancellable(c);
                }

                @Override
                public boolean isDisposed() {
                    return subscriber.isDisposed();
                }

                @Override
                public ObservableEmitter<T> serialize() {
                    return subscriber.serialize();
                }

                @Override
                public boolean tryOnError(Throwable t) {
                    return subscriber.tryOnError(t);
                }
            });
        } else if (mCachePolicyType == CachePolicyType.REFRESH_CACHE) {
            //缓存使用完成，进行返回
            cacheLatch.countDown();
            // REFRESH_CACHE never subscribes to the cache source in this class.
            netObserver(subscriber);
        } else {
            //NET_ONLY
            netObserver(subscriber);
        }
    }

    private void cacheObservere(ObservableEmitter<T> subscriber) {
        cacheObservable.getObservable().subscribe(new AsyncOnSubscribeCacheNet.CacheObserver(cacheObservable, subscriber, storeCacheAction));
    }

    private void netObserver(ObservableEmitter<T> subscriber) {
        netObservable.getObservable().subscribe(new AsyncOnSubscribeCacheNet.NetObserver(netObservable, subscriber, storeCacheAction, mCachePolicyType));
    }
}
