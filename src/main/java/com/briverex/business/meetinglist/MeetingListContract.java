/*
 * Defines the contract between the meeting room list view and its presenter. The presenter loads
 * the first and later pages, filtered by building, date and room type. The view receives each list
 * along with a flag that says whether more pages remain.
 */
package com.briverex.business.meetinglist;

import com.briverex.bean.adapter.MeetingMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface MeetingListContract {
    interface IView extends BaseView<IPresenter> {
        /**
         * 显示会议室列表
         */
        void showList(List<MeetingMultiBean> list, boolean noMore);
    }

    interface IPresenter extends BasePresenter {
        /**
         * Gives the presenter the adapter that fills the rows.
         */
        void setAdapter(MeetingListAdapter adapter);

        /**
         * 初始化加載列表
         */
        void initData(String headImageUrl, long buildId, String date);

        /**
         * 加載更多列表
         *
         * @param count   每页显示
         * @param page    页面
         * @param type    会议室类型
         * @param isBuild 是否加载楼宇
         */
        void getNextPage(int count, int page, String type, boolean isBuild, String date, long buildId);


    }

}
