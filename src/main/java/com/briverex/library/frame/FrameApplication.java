/*
 * Base application that initializes in two phases: on creation it sets up the shared toast helper
 * and runs the subclass's init() on the main thread, then runs the subclass's optional AsyncInit
 * on an RxJava IO thread so slow setup does not block startup. MultiDex is installed in
 * attachBaseContext, and low-memory callbacks clear Glide's in-memory cache.
 */
package com.briverex.library.frame;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.briverex.library.BaseApplication;
import com.briverex.library.viewutil.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描    述：Application扩展，添加线程异步初始化，避免阻塞主线程
 */
public abstract class FrameApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded before any initialization code uses them.
        MultiDex.install(this);
    }

    private void initApp() {
        ToastHelper.getInstance().init(this, R.layout.view_toast, R.id.content);
        init();
        // The subscription is not kept, and its empty consumer ignores completion, so startup
        // order is the toast helper, then init(), then the async block at some later point.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // A null AsyncInit is allowed and just completes without background work.
            AsyncInit asyncInit = getAsyncInit();
            if (asyncInit != null) {
                asyncInit.run();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                });
    }

    protected abstract void init();

    protected abstract AsyncInit getAsyncInit();

    public interface AsyncInit {
        void run();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(getApplicationContext()).clearMemory();
    }
}
