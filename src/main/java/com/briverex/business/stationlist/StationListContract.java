/*
 * Declares the station list pair: the presenter pages stations for a date and park and lifts name
 * matches to the top, and the view takes the built rows and exposes its adapter.
 */
package com.briverex.business.stationlist;

import com.briverex.bean.adapter.StationListMultiBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

/**
 * 站点列表MVP接口
 */
public interface StationListContract {
    interface IPresenter extends BasePresenter{
        void getList(boolean isRefresh,String time,String parkId,String name);
    }

    interface IView extends BaseView<IPresenter>{
        void showList(List<StationListMultiBean> list,boolean isEmpty,long timeStamp);
        StationListAdapter getAdapter();
    }
}
