/*
 * Pairs the presenter and view of the company status screen. The presenter loads the paged company
 * contact list, cancels the approval request and quits the company. The view renders list pages,
 * takes the toolbar controls that the activity creates, and reacts to a successful cancel.
 */
package com.briverex.business.companychecksure;

import com.briverex.bean.adapter.ComContactMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.TextProgress;
import com.briverex.view.ToolbarLoadingImageView;

import java.util.List;

public interface ComCheckSureContract {
    /**
     * getComContactList(true) loads a fresh first page, and getContactListNextPage continues from
     * the pages already loaded.
     */
    interface  IPresenter extends BasePresenter{


        /**
         * 获取公司通讯录列表
         * @param isFreshResher  true 刷新
         */
        void getComContactList(boolean isFreshResher);

        /**
         * 取消审核
         */
        void comCancleCheck();

        /**
         * 退出公司
         */
        void quitCompany();

        /**
         * 加载下一页通讯录
         */
        void getContactListNextPage();
    }

    /**
     * setRightView and setRightImgView receive controls that the activity also adds to its
     * toolbar, so the view only attaches click handlers to them.
     */
    interface  IView extends BaseView<IPresenter>{


        /**
         * 显示公司通讯录列表
         */
        void showList(List<ComContactMultiBean> list, boolean isRefresher);

        /**
         * 设置右侧按钮
         */
        void setRightView(TextProgress textProgress);

        /**
         * 设置右上角图标
         */
        void setRightImgView(ToolbarLoadingImageView mToolbarImageView);

        /**
         * 取消审核成功返回
         */
        void comCancleSuccess();
    }
}
