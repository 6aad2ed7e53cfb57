/*
 * Defines the view and presenter pair for the invite record list. The view asks the presenter for
 * a keyword-filtered list or for the next page. The presenter hands results back through showList,
 * with a flag that is true for a first page.
 */
package com.briverex.business.appinviterecord;

import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface InviteRecordContract {

    interface IPresenter extends BasePresenter {
        /**
         * 获取访客列表数据
         */
        void getInviteList(String mKey);

        /**
         * 获取下一页数据
         */
        void getNextPage();
    }

    interface IView extends BaseView<IPresenter> {

        /**
         * 显示邀约记录数据
         *
         * @param list   邀约记录数据
         * @param isNews 是否更新
         */
        void showList(List<InviteHistoryBean> list, boolean isNews);
    }
}
