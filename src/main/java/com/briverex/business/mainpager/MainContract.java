/*
 * Declares an empty presenter contract for the home page.
 */
package com.briverex.business.mainpager;

/**
 * 首页的contract
 */

public class MainContract {
    interface IPresenter {
    }

}
