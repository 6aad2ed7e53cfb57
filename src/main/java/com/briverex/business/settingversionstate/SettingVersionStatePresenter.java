/*
 * Loads version-state entries for the view given to its constructor. getList sends the model
 * request through the shared request transformer and registers the subscription with
 * addDisposable. On success, the list taken from the response by getResponseList goes to showList;
 * any error is passed to handleError.
 */
package com.briverex.business.settingversionstate;

import com.briverex.core.WisdomPresenter;
import com.briverex.model.UserModel;

import io.reactivex.annotations.NonNull;

/**
 * 设置版本状态
 */
public class SettingVersionStatePresenter extends WisdomPresenter implements SettingVersionStateContract.IPresenter{
    SettingVersionStateContract.IView mIView;

    public SettingVersionStatePresenter(@NonNull SettingVersionStateContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void getList(String editionNo,String appStoreType) {
        // The editionNo and appStoreType arguments reach the model unchanged.
        addDisposable(UserModel.getInstance().getVersionInfo(editionNo,appStoreType)
                .compose(request())
                .subscribe(response -> {mIView.showList(getResponseList(response));}
                        , throwable -> handleError(throwable, mIView, true, true)));
    }
}
