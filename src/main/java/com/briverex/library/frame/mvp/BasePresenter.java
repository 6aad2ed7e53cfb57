/*
 * Contract for presenters that release their subscriptions when torn down.
 */
package com.briverex.library.frame.mvp;

public interface BasePresenter {
    void unDisposable();
}
