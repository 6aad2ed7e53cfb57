/*
 * Loads the personal-center data. getUserInfo zips an order-count request with a user-info
 * request, unwraps both into a UserInfoBack, and hands the result to handleBack on success or to
 * handleError on failure. handleBack pushes the data to the view and caches the user in AppInfo.
 * For a newly registered user it also stores a local welcome message and posts an event.
 */
package com.briverex.business.minehome;

import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.bean.business.ParkNoticeBean;
import com.briverex.bean.business.UserBean;
import com.briverex.bean.business.order.OrderCountBean;
import com.briverex.bean.request.UserBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.bean.response.ResponseQuery;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.constvalue.IConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.eventbus.MainMessageEventBus;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.net.factory.RxCacheResult;
import com.briverex.library.util.DateHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.model.OrderModel;
import com.briverex.model.UserModel;
import com.briverex.push.JpushHelper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：个人中心-管理器</p>
 */
public class MineHomePresenter extends WisdomPresenter implements MineHomeContract.IPresenter, IBusinessConst, IConst {

    MineHomeContract.IView mIView;

    public MineHomePresenter(@NonNull MineHomeContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getUserInfo(boolean isFirst, boolean showToast, boolean isRegister) {
        Observable<RxCacheResult<ResponseQuery<OrderCountBean>>> orderCountObservable;
        Observable<RxCacheResult<ResponseBean<UserBeanRequest>>> infoObservable;
        // isFirst selects the 4Back variants of both model calls; otherwise the plain ones are
        // used.
        if (isFirst) {
            orderCountObservable = OrderModel.getInstance().getOrderCount4Back();
            infoObservable = UserModel.getInstance().getUserInfo4Back();
        } else {
            orderCountObservable = OrderModel.getInstance().getOrderCount();
            infoObservable = UserModel.getInstance().getUserInfo();
        }
        // zip emits only after both sources have emitted and pairs them; an error from either goes
        // to the error callback, with showToast handed to handleError.
        addDisposable(Observable.zip(orderCountObservable, infoObservable,
                new BiFunction<RxCacheResult<ResponseQuery<OrderCountBean>>, RxCacheResult<ResponseBean<UserBeanRequest>>, UserInfoBack>() {
                    @Override
                    public UserInfoBack apply(@NonNull RxCacheResult<ResponseQuery<OrderCountBean>> order,
                                              @NonNull RxCacheResult<ResponseBean<UserBeanRequest>> userdao) throws Exception {
                        UserInfoBack back = new UserInfoBack();
                        // Either unwrapped value may be null; a null user leaves back.userBean
                        // null, and handleBack then skips the user branch.
                        UserBeanRequest UserBeanRequest = getResponseBean(userdao);
                        back.orderCountBean = getResponseQuery(order);
                        if (UserBeanRequest != null) {
                            back.userBean = UserBeanRequest.getUser();
                        }
                        return back;
                    }
                }).compose(request())
                .subscribe((UserInfoBack back) -> handleBack(back, isRegister),
                        (Throwable throwable) -> handleError(throwable, mIView, showToast)));
    }

    /**
     * stopLoadingView runs whatever was loaded, so the spinner ends even when both fields are
     * null.
     */
    public void handleBack(UserInfoBack back, boolean isRegister) {
        if (back.userBean != null) {
            mIView.showUser(back.userBean);
            // The user is stored before the alias is set, because the alias is read back from
            // AppInfo.
            AppInfo.getInstance().setUserInfo(back.userBean);
            //设置极光别名
            JpushHelper.setAliasUserId(AppInfo.getInstance().getUserId());
        }
        if (back.orderCountBean != null) {
            mIView.showOrder(back.orderCountBean);
        }
        mIView.stopLoadingView();
        // The message has id -1, type 0 and is unread; time and createTime share one formatted
        // current date, and the topic is the formatted mobile followed by a title string.
        if (back.userBean != null && isRegister) {//新用户注册，添加第一条信息数据
            ParkNoticeBean bean = new ParkNoticeBean();
            bean.setTime(DateHelper.Date2String4Full(new Date()));
            bean.setCreateTime(bean.getTime());
            bean.setType(0);
            bean.setId(-1L);
            bean.setRead(false);
            bean.setTopic(StringHelper.formatString(back.userBean.getMobile()).concat(getString(R.string.messageNewRegistTitle)));
            bean.setContent(getString(R.string.messageNewRegistInfo));
            bean.setType(0);
            bean.setUserId(back.userBean.getId());
            UserModel.getInstance().saveSystemMessage(bean);
            // The flag is written and the event posted only after the message has been saved.
            ConstantHelper.writeBoolean("messageStatus", true);//设置消息状态
            EventBus.getDefault().post(new MainMessageEventBus());
        }
    }

    /**
     * Holds one zipped result; either field stays null when its response yielded nothing.
     */
    public class UserInfoBack {
        OrderCountBean orderCountBean;
        UserBean userBean;
    }
}
