/*
 * Abstract FrameLayout base for composite views. Each constructor inflates the subclass layout
 * into this view, binds its ButterKnife fields, creates a CompositeDisposable and then calls the
 * subclass initView with the XML attributes. Detaching from the window unbinds the fields and
 * clears the subscriptions. Attaching again rebinds the fields. Subclasses supply getLayoutId and
 * initView, and can hand RxJava subscriptions to addDisposable so they end with the view.
 */
package com.briverex.library.frame.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseCustomViewHelper extends FrameLayout {

    private Unbinder mUnbinder;
    protected View mView;
    /**
     * True from a detach until the next attach, and false before the first attach.
     */
    private boolean isDetachedFromWindow = false;
    /*
    * 是否为自定义销毁BaseCustomViewHelper
    * 设置为true，在ondetached不调用unbinder
    * 需要自己调用unbinder
    * */
    private boolean mCustomDetached = false;
    /**
     * Created in init from every constructor, so addDisposable never finds it null.
     */
    protected CompositeDisposable mCompositeDisposable;

    public BaseCustomViewHelper(@NonNull Context context) {
        super(context);
        init(null);
    }

    public BaseCustomViewHelper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseCustomViewHelper(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void initDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }


    public boolean addDisposable(Disposable disposable) {
        // Adding to a container that was disposed returns false and disposes the item, but
        // unDisposable only clears it, so adding keeps working after a detach.
        return mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 初始化方法：加载布局、绑定控件后再调用子类initView
     *
     * @param attrs get自定义属性
     */
    protected void init(AttributeSet attrs) {
        // With attachToRoot true, inflate returns the root, so mView is this view itself and the
        // layout's views become direct children of this FrameLayout.
        mView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Binding comes before initView so the subclass can use its bound fields there.
        mUnbinder = ButterKnife.bind(this, mView);
        initDisposable();
        // Called from the base constructor, before any subclass field initializer has run.
        initView(attrs);
    }

    /*初始化销毁控件，需要继承后调用父方法*/
    public void unBinder() {
        // mUnbinder is nulled after unbind, so a second call skips it and still runs
        // unDisposable.
        try {
            if (mUnbinder != null) {
                mUnbinder.unbind();
                mUnbinder = null;
            }
            unDisposable();
        } catch (Exception e) {
        }
    }

    /**
     * 自定义销毁，系统销毁时不再调用unbind
     * 如果设置为true，需要在恰当综合释放资源
     */
    public void setCustomDetached() {
        // Must be called before the view detaches. After that the owner has to call unBinder
        // itself, or the bindings and subscriptions stay alive.
        mCustomDetached = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedFromWindow = false;
        if (mUnbinder == null) {
            // Binds only when a detach cleared mUnbinder, so attaching the first time does not
            // bind twice.
            mUnbinder = ButterKnife.bind(this, mView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedFromWindow = true;
        if (!mCustomDetached) {
            // Unbinds on every detach unless setCustomDetached was called. Attaching again
            // rebinds the bound fields.
            unBinder();
        }
    }

    /**
     * 是否销毁
     *
     * @return true 销毁
     */
    public boolean isDetachedFromWindow() {
        return isDetachedFromWindow;
    }

    /*获取layoutId*/
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param attrs get自定义属性
     */
    protected abstract void initView(AttributeSet attrs);
}
