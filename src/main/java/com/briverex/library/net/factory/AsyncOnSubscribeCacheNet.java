package com.briverex.library.net.factory;

import com.briverex.library.android.LogHelper;
import com.briverex.library.net.annotation.CachePolicyType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Combines a cache read and a network call into one stream. This class reads the cache and calls
 * the network at the same time; SyncOnSubscribeCacheNet orders them by CachePolicyType.
 * <p>
 * Network results, errors and completion wait until the cache step is done (cacheLatch), so a
 * cached value never reaches the subscriber after a fresh one. With CachePolicyType.NONE there is
 * no cache step and nothing waits. Every network result is stored in the cache unless the policy
 * is NONE.
 */
public class AsyncOnSubscribeCacheNet<T> implements ObservableOnSubscribe<T> {

    protected final ObservableHolder<T> cacheObservable;

    protected final ObservableHolder<T> netObservable;

    protected final Consumer<T> storeCacheAction;

    protected final CachePolicyType mCachePolicyType;

    /**
     * Released once the cache step is over, or by the policy when the cache is not read.
     */
    protected final CountDownLatch cacheLatch = new CountDownLatch(1);

    /**
     * Holds both inner subscriptions; disposing the subscriber disposes it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private final AtomicBoolean mDisposableSet = new AtomicBoolean(false);

    public AsyncOnSubscribeCacheNet(Observable<T> cacheObservable, Observable<T> netObservable, Consumer<T> storeCacheAction, CachePolicyType cachePolicyType) {
        this.cacheObservable = new ObservableHolder<>(cacheObservable);
        this.netObservable = new ObservableHolder<>(netObservable);
        this.storeCacheAction = storeCacheAction;
        this.mCachePolicyType = cachePolicyType;
    }

    /**
     * Starts the cache read and the network call together, each on an io thread.
     */
    @Override
    public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
        ObservableEmitter<T> serialized = subscriber.serialize();
        if (mCachePolicyType != CachePolicyType.NONE) {
            cacheObservable.getObservable().subscribeOn(Schedulers.io())
                    .subscribe(new CacheObserver(cacheObservable, serialized, storeCacheAction));
        }
        netObservable.getObservable().subscribeOn(Schedulers.io())
                .subscribe(new NetObserver(netObservable, serialized, storeCacheAction, mCachePolicyType));
    }

    /**
     * Adds an inner subscription. The container is handed to the subscriber only once, because
     * setDisposable disposes whatever was set before.
     */
    void addDisposable(ObservableEmitter<T> subscriber, Disposable disposable) {
        mDisposables.add(disposable);
        if (mDisposableSet.compareAndSet(false, true)) {
            subscriber.setDisposable(mDisposables);
        }
    }

    /**
     * Only CACHE_IF may end with the cached value; the other policies still expect the network.
     */
    private boolean cacheEndsStream() {
        return mCachePolicyType == CachePolicyType.CACHE_IF;
    }

    /**
     * The source side of the cache or network step.
     */
    public static class ObservableHolder<T> {

        private final Observable<T> mObservable;

        public ObservableHolder(Observable<T> observable) {
            mObservable = observable;
        }

        public Observable<T> getObservable() {
            return mObservable;
        }
    }

    /**
     * Passes cached values on and releases the latch when the cache step ends. A cache failure is
     * only logged unless the cache may end the stream (CACHE_IF). The holder and the store action
     * are not needed on the cache side.
     */
    class CacheObserver implements Observer<T> {

        private final ObservableEmitter<T> mSubscriber;

        CacheObserver(ObservableHolder<T> holder, ObservableEmitter<T> subscriber, Consumer<T> storeCacheAction) {
            mSubscriber = subscriber;
        }

        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(mSubscriber, d);
        }

        @Override
        public void onNext(T value) {
            // Emitted before the latch opens, so the network value always comes after it.
            mSubscriber.onNext(value);
            cacheLatch.countDown();
        }

        @Override
        public void onError(Throwable e) {
            cacheLatch.countDown();
            if (cacheEndsStream()) {
                mSubscriber.tryOnError(e);
            } else {
                LogHelper.printThrowable(e, null);
            }
        }

        @Override
        public void onComplete() {
            cacheLatch.countDown();
            if (cacheEndsStream()) {
                mSubscriber.onComplete();
            }
        }
    }

    /**
     * Stores each network value in the cache, then passes it on once the cache step is done.
     */
    class NetObserver implements Observer<T> {

        private final ObservableEmitter<T> mSubscriber;
        private final Consumer<T> mStoreCacheAction;
        private final CachePolicyType mPolicyType;

        NetObserver(ObservableHolder<T> holder, ObservableEmitter<T> subscriber, Consumer<T> storeCacheAction, CachePolicyType policyType) {
            mSubscriber = subscriber;
            mStoreCacheAction = storeCacheAction;
            mPolicyType = policyType;
        }

        @Override
        public void onSubscribe(Disposable d) {
            addDisposable(mSubscriber, d);
        }

        @Override
        public void onNext(T value) {
            if (mPolicyType != CachePolicyType.NONE) {
                try {
                    mStoreCacheAction.accept(value);
                } catch (Exception e) {
                    // A failed cache write does not fail the request.
                    LogHelper.printThrowable(e, null);
                }
            }
            awaitCache();
            mSubscriber.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            awaitCache();
            // tryOnError: after the subscriber is disposed the error is dropped instead of being
            // reported as undeliverable.
            mSubscriber.tryOnError(e);
        }

        @Override
        public void onComplete() {
            awaitCache();
            mSubscriber.onComplete();
        }

        private void awaitCache() {
            if (mPolicyType == CachePolicyType.NONE) {
                return;
            }
            try {
                cacheLatch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
