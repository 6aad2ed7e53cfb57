/*
 * Pairs the view and presenter roles for the short-time visitor invitation list. The presenter
 * loads pages by search key and submits review decisions. The view receives page contents, plus a
 * callback once a decision succeeds.
 */
package com.briverex.business.appinviteshorttime;

import com.briverex.bean.business.InviteHistoryBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

/**
 * 邀请瞬时访客管理
 */

public interface InviteShortContract {
    /**
     * In the presenter shown here, isNew is true when its page counter is 0.
     */
    interface IView extends BaseView<InviteShortContract.IPresenter> {

        /**
         * 展示邀请信息列表
         *
         * @param list 访客邀请信息列表
         */
        void showList(List<InviteHistoryBean> list, boolean isNew);

        /**
         * 审核成功
         */
        void checkResult();

    }

    interface IPresenter extends BasePresenter {

        /**
         * 获取访客邀请信息
         */
        void getInviteList(String key);

        /**
         * 获取下页数据
         */
        void getNextPage();

        /**
         * 邀请审核
         *
         * @param inviteId 记录id
         * @param status   状态(4-审核放行，5-审核拒绝)
         */
        void inviteApply(int inviteId, int status);
    }
}
