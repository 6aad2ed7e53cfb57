/*
 * Base presenter that tracks RxJava subscriptions in one CompositeDisposable and can own child
 * presenters. Building it with a view first hands itself to the view through setPresenter and then
 * creates the container. Subclasses register each subscription with addDisposable. unDisposable
 * clears its own subscriptions and then calls unDisposable on every child added through
 * addPresenter, so one call tears down the whole tree. The transformers are meant for compose():
 * both run the upstream on the IO scheduler, and they differ only in whether results arrive on the
 * main thread or stay on IO.
 */
package com.briverex.library.frame.mvp;

import android.content.res.Resources;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.ListHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PresenterHelper implements BasePresenter {
    /**
     * Created on the first addPresenter call and null until then.
     */
    List<BasePresenter> mPresenters;
    /**
     * 处理rxJava订阅关系
     */
    protected CompositeDisposable mCompositeDisposable;

    public PresenterHelper(@NonNull BaseView view) {
        // Runs before initDisposable, so the view's setPresenter must not call addDisposable on
        // this presenter yet.
        view.setPresenter(this);
        initDisposable();
    }

    public PresenterHelper() {
        initDisposable();
    }

    public void addPresenter(BasePresenter presenter) {
        if (mPresenters == null) {
            mPresenters = Lists.newArrayList();
        }
        mPresenters.add(presenter);
    }

    private void initDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }


    public boolean addDisposable(Disposable disposable) {
        return mCompositeDisposable.add(disposable);
    }

    public boolean removeDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the item it removes, which cancels that
        // subscription.
        return mCompositeDisposable.remove(disposable);
    }

    /*销毁，释放资源*/
    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes the held subscriptions but leaves the container open, so the same
            // helper can take new disposables after unDisposable.
            mCompositeDisposable.clear();
        }
        if (ListHelper.isNotEmpty(mPresenters)) {
            // Children are released after this presenter's own subscriptions, and each child then
            // clears its own children.
            Stream.of(mPresenters).forEach(item -> {
                item.unDisposable();
            });
        }
    }

    protected <T> ObservableTransformer<T, T> request() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Used as upstream.compose(request()): the work runs on the IO pool and onNext,
                // onError and onComplete are delivered on the main thread, where views can be
                // touched.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 网络请求，在IO线程处理
     *
     * @param <T> T
     * @return ObservableTransformer
     */
    protected <T> ObservableTransformer<T, T> requestIO() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Results stay on an IO thread, so subscribers here must not touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    protected String getString(int id) {
        // Uses the application context, so strings resolve without an Activity.
        return BaseApplication.getApplication().getString(id);
    }

    protected Resources getResources() {
        return BaseApplication.getApplication().getResources();
    }

}
