/*
 * Loads the order list page by page and deletes orders for an OrderContact view. getList compares
 * the requested type, status and key with the filters kept in mType, mStatus and mKey. It restarts
 * paging at page 0 on a refresh or when any filter changed, and otherwise requests the current
 * mPage. Each result goes to the view as the list, optional tab entries and a first-page flag, and
 * load-more status is then set from the list size. delOrder only reports the deleted row position
 * back on success.
 */
package com.briverex.business.orderlist;

import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.business.order.OrderListBean;
import com.briverex.bean.business.order.OrderListRequest;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.BaseApplication;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.OrderModel;
import com.briverex.view.pop.title.OrderTitlePop;

import java.util.List;

public class OrderPresenter extends WisdomPresenter implements OrderContact.IPresenter , IBusinessConst{
    OrderContact.IView mIView;
    int mStatus;
    /**
     * Starts as "" so the first comparison has a non-null value; later it always holds the
     * formatted key.
     */
    String mKey = "";
    int mType;
    public OrderPresenter(OrderContact.IView view) {
        super(view);
        mIView = view;
    }

    @Override
    public void getList( int type , int status, String key, boolean isRefresh) {
        // The formatted key is what gets compared, stored and sent, so raw variants of one key
        // count as the same filter.
        String tempKey = StringHelper.formatString(key);
        if (!isRefresh){
            if (mType !=  type || !StringHelper.sameStringNull(tempKey,mKey) || mStatus != status){
                // 如果当前的列表是新请求的，页面归零并且更新当前的状态
                mPage = 0;
                mKey = tempKey;
                mStatus = status;
                mType = type;
            }
        }else{
            mPage = 0;
            mKey = tempKey;
            mStatus = status;
            mType = type;
        }
        // The request always uses mStatus and mPage after the reset logic above, so a refresh
        // always asks for page 0.
        addDisposable(OrderModel.getInstance().getOrderList(type,tempKey,mPage,mStatus)
                .compose(request())
                .subscribe(request->{
                    OrderListRequest orderAllRequest = getResponseBean(request);
                    List<OrderListBean> list = null;
                    List<OrderTitlePop.Info> infoList = null;
                    if (orderAllRequest != null) {
                        list= orderAllRequest.getQuery();
                    }
                    // Tab entries are rebuilt only on refresh; on load-more infoList stays null.
                    if (isRefresh){
                        infoList = Lists.newArrayList();
                        String[] types = BaseApplication.getApplication().getResources().getStringArray(R.array.orders);
                        // Entry 0 is always added first, whatever type codes the server returns.
                        infoList.add(new OrderTitlePop.Info(types[0],0));
                        if (orderAllRequest != null) {
                            if (orderAllRequest.getType() != null) {
                                for (int temp : orderAllRequest.getType()){
                                    // Codes outside the string array are skipped instead of
                                    // indexing past it: with 5 strings, codes [2, 7] give entries
                                    // for 0 and 2 only.
                                    if (temp >= 0 && temp < types.length){
                                        infoList.add(new OrderTitlePop.Info(types[temp],temp));
                                    }
                                }
                            }
                        }
                    }
                    // mPage == 0 tells the view whether this is a first page.
                    mIView.showList(list,infoList,mPage == 0);
                    handleLoadMoreStatus(mIView,ListHelper.getListSize(list));
                },throwable -> handleError(throwable,mIView,true,mPage == 0)));
    }

    @Override
    public void delOrder(int type, String orderId,int pos) {

        addDisposable(OrderModel.getInstance().delOrder(orderId)
                .compose(request())
                .subscribe(request->mIView.showDelSuccess(pos),
                        throwable -> handleError(throwable,mIView,true,false)));
    }
}
