/*
 * Contract a screen implements so a presenter can attach to it and drive its network-error, empty
 * and list-loading states.
 */
package com.briverex.library.frame.mvp;

public interface BaseView<T extends BasePresenter> {
    /*
    * 设置presenter
    * */
    void setPresenter(T presenter);

    void showNetError();

    /*处理Recycler刷新显示*/
    boolean showRecyclerViewError();

    /*显示空*/
    void showNoneView();

    /*加载完成*/
    void loadMoreComplete();

    /*没有加载更多了*/
    void loadMoreEnd();

    /*停止加载动画*/
    void stopLoadingView();
}
