/*
 * Forwards the profile screen's requests to the user and park models and reports each result back
 * through the view. Every stream passes through the shared request() transformer, its subscription
 * is registered with addDisposable, and any error goes to handleError with this view and the same
 * flags. Uploading a head image and saving a head image URL are separate calls: the upload reports
 * an id through upLoadSuccess, while saving reports through setInfoSuccess.
 */
package com.briverex.business.userinfo;

import com.google.common.collect.Maps;
import com.briverex.bean.business.UpLoadBean;
import com.briverex.bean.request.UserBeanRequest;
import com.briverex.bean.response.ResponseBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.RetrofitHelper;
import com.briverex.model.ParkModel;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

/***********************************
 **用户设置信息
 ************************************/
public class UserInfoPresenter extends WisdomPresenter implements UserInfoContract.IPresenter {

    /**
     * Holds the view under its concrete contract type so the contract callbacks can be called; the
     * same object is also passed to the superclass.
     */
    UserInfoContract.IView mIView;

    @SuppressWarnings("ALL")
    public UserInfoPresenter(@NonNull UserInfoContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // The raw reply is unwrapped by getResponseBean before it reaches showUserInfoView.
        addDisposable(UserModel.getInstance()
                .getUserInfo()
                .compose(request())
                .subscribe(o -> mIView.showUserInfoView(getResponseBean(o)),
                        throwable -> handleError(throwable, mIView, true, false)));
    }

    /**
     * 用户设置信息
     *
     * @param userName
     * @param sex
     * @param company
     * @param job       职务
     * @param intro     简介
     * @param provinces
     * @param cities
     * @param email
     * @param nickName  昵称
     */
    @Override
    public void setUserInfo(String userName, int sex, String company, String job, String intro, String provinces, String cities, String email, String nickName) {
        addDisposable(UserModel.getInstance()
                .setUserInfo(userName, sex, company, job, intro, provinces, cities, email, nickName)
                .compose(request())
                .subscribe(o -> mIView.setInfoSuccess(),
                        throwable -> handleError(throwable, mIView, true, false)));
    }

    @Override
    public void sendUserHeadImg(String pictureTempUrl) {
        // Builds the multipart body from the file at the given local path; the same path is also
        // passed to upLoadPicture.
        Map<String, RequestBody> bodyMap = Maps.newHashMap();
        RetrofitHelper.addUploadBody(new File(pictureTempUrl), bodyMap);
        // On success the result model is cast to ResponseBean and its data to UpLoadBean, so a
        // reply of any other shape fails inside the consumer instead of reaching upLoadSuccess.
        addDisposable(ParkModel.getInstance()
                .upLoadPicture(bodyMap, pictureTempUrl)
                .compose(request())
                .subscribe(uploadBeanResponseBean -> mIView.upLoadSuccess(((UpLoadBean) ((ResponseBean) uploadBeanResponseBean.getResultModel()).getResponseData()).getId()),
                        throwable -> handleError(throwable, mIView, true, false)));
    }

    @Override
    public void setUserHeadImg(String pictureUrl) {
        // Success reuses setInfoSuccess, the same callback as setUserInfo, so the view gets the
        // same signal for either call.
        addDisposable(UserModel.getInstance()
                .setUserHeadImg(pictureUrl)
                .compose(request())
                .subscribe(o -> mIView.setInfoSuccess(),
                        throwable -> handleError(throwable, mIView, true, false)));
    }
}
