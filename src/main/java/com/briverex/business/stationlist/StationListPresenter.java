/*
 * Fetches one page of stations and turns it into adapter rows. getList restarts paging on a
 * refresh or a change of date, then passes the response to handleList. handleList reads and edits
 * the view's adapter directly. On the first load it adds a date header and a separator; on later
 * first-page loads it removes the old station and empty rows. It moves stations whose name matches
 * the search to the front, hands the rows to showList and updates the load-more state.
 */
package com.briverex.business.stationlist;

import com.google.common.collect.Lists;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.StationListMultiBean;
import com.briverex.bean.business.StationBean;
import com.briverex.bean.request.StationBeanRequest;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.ParkModel;

import java.util.List;

public class StationListPresenter extends WisdomPresenter implements StationListContract.IPresenter,IMultiTypeConst{
    StationListContract.IView mIView;
    /**
     * Holds the date of the current listing. It starts empty and is replaced whenever getList
     * restarts paging.
     */
    String mTime = "";//当前选择的时间

    public StationListPresenter(StationListContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList(boolean isRefresh,String time,String parkId,String name) {
        // A new date restarts from page 0 just as a refresh does, so pages from two dates are not
        // mixed.
        if (isRefresh || !StringHelper.sameStringNull(time,mTime)){
            mPage = 0;
            mTime = time;
        }
        // parkId is sent with every request, while name is used only locally, in handleList.
        addDisposable(ParkModel.getInstance().getStationList(mPage,mTime,parkId)
                .compose(request())
                .subscribe(response -> {handleList(getResponseBean(response),name);},
                throwable -> handleError(throwable, mIView, true,true)));
    }

    //处理返回的列表
    private void handleList(StationBeanRequest request,String name){
        List<StationListMultiBean> beanList = Lists.newArrayList();
        List<StationBean> stationBeanList = request.getList();
        boolean isNew = mPage == 0;//是否是刷新

        //写入服务器时间和头部的日期栏
        long serviceTime = 0;
        boolean isAddHead = false;
        // An empty adapter is treated as the very first load. Only then are the header and
        // separator added and serviceTime taken from the response; otherwise serviceTime stays 0.
        if (ListHelper.getListSize(mIView.getAdapter().getData()) <= 0){
            //适配器为空时写入头部日期栏
            serviceTime = request.getNowtime();
            beanList.add(new StationListMultiBean(request.getNowtime()));
            beanList.add(new StationListMultiBean());
            isAddHead = true;
        }else {
            //如果是刷新，则删除适配器已有的站点条目和暂无数据条目
            for (int i=0;i<ListHelper.getListSize(mIView.getAdapter().getData());i++){
                int type = mIView.getAdapter().getItem(i).getItemType();
                // The header and separator survive a refresh, and only station and empty rows are
                // removed; on later pages nothing is removed.
                if (isNew && (type == ITEM || type == EMPTY)){
                    mIView.getAdapter().remove(i);
                    // Stepping back keeps the shifted next row from being skipped. For example,
                    // removing index 2 moves the old index 3 to index 2, which is then checked
                    // again.
                    i--;
                }
            }
        }

        //写入站点列表或默认暂无数据条目
        int conveySize = ListHelper.getListSize(stationBeanList);
        if (conveySize > 0){
            for (int i=0;i<conveySize;i++){
                //如果是第一页，则将名称匹配关键词的站点显示到最前面
                if (mPage == 0 && i != 0 && !StringHelper.isEmpty(name) && StringHelper.sameString(stationBeanList.get(i).getName(),name)){
                    if (isAddHead){
                        //插入到头部日期栏和分隔条目之后
                        beanList.add(2,new StationListMultiBean(stationBeanList.get(i)));
                    }else {
                        beanList.add(0,new StationListMultiBean(stationBeanList.get(i)));
                    }
                }else {
                    beanList.add(new StationListMultiBean(stationBeanList.get(i)));
                }
            }
        }else if (isNew) {
            // When the first page has no stations, a single EMPTY tip row is shown instead.
            beanList.add(new StationListMultiBean(EMPTY));
        }

        // The empty flag is computed after the removals, so it is true only when the adapter holds
        // no rows at all at this point, as on the first load.
        mIView.showList(beanList,ListHelper.getListSize(mIView.getAdapter().getData()) == 0,serviceTime);

        // An empty first page is counted as one row, the EMPTY tip, when the load-more state is
        // updated.
        if (conveySize == 0 && isNew){
            conveySize = 1;
        }
        handleLoadMoreStatus(mIView,conveySize,false);
    }
}
