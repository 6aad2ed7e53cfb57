package com.briverex.business.mainpager;

/**
 * @function 首页Presenter
 */
public class MainPresenter {
}
