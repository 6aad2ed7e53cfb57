/*
 * Performs the two network steps of sending feedback: uploading one picture as a multipart body,
 * then posting the text with a community id and picture id. Each request goes through the base
 * request() transformer and is tracked with addDisposable. Success is reported to the view, and
 * every error goes to handleError.
 */
package com.briverex.business.minefeedback;

import com.google.common.collect.Maps;
import com.briverex.bean.business.UpLoadBean;
import com.briverex.bean.response.ResponseBean;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.net.RetrofitHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

public class MineFeedBackPresenter extends WisdomPresenter implements MineFeedBackContract.IPresenter {
    MineFeedBackContract.IView mIView;

    public MineFeedBackPresenter(@NonNull MineFeedBackContract.IView baseView) {
        super(baseView);
        this.mIView = baseView;
    }

    @Override
    public void sendFeedInfo(String feedBackInfo, String communityId, String picId) {
        this.addDisposable(ParkModel.getInstance().getFeedBackInfo(feedBackInfo, communityId, picId)
                .compose(this.request())
                .subscribe(
                        responseBean -> {
                            mIView.sendFeedSuccess();
                        }, throwable -> this.handleError(throwable, mIView, true, false)));
    }

    @Override
    public void sendFeedImg(String path) {
        // RetrofitHelper fills the part map from the file, and the path is also passed to the
        // model call.
        Map<String, RequestBody> partMap = Maps.newHashMap();
        RetrofitHelper.addUploadBody(new File(path), partMap);
        this.addDisposable(ParkModel.getInstance().upLoadPicture(partMap, path)
                .compose(this.request())
                .subscribe(
                        responseBean -> {
                            // Calls the base unDisposable before reporting success, so it runs
                            // before upLoadSuccess starts the send request.
                            this.unDisposable();
                            // The result model is cast to ResponseBean and its data to UpLoadBean.
                            // The id from that is what the view passes on as the picture id.
                            mIView.upLoadSuccess(((UpLoadBean) ((ResponseBean) responseBean.getResultModel()).getResponseData()).getId());
                        }, throwable -> this.handleError(throwable, mIView, true, false)));
    }

}
