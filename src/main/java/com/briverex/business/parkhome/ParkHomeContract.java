/*
 * Defines the park home view and presenter. The presenter loads home data, config, update info and
 * the room key, uploads the open log and handles scanned QR data. The view takes banners, notices,
 * apps and mixed rows in one call, shows update info, reports whether it has data and exposes its
 * Activity.
 */
package com.briverex.business.parkhome;

import android.app.Activity;

import com.briverex.bean.adapter.ParkHomeMultiBean;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.bean.business.ParkBannerBean;
import com.briverex.bean.business.UpdateBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ParkHomeContract {
    interface IView extends BaseView<IPresenter> {
        void showParkHome(List<ParkBannerBean> parkBannerList, List<String> noticeList, List<ApplicationBean> appList, List<ParkHomeMultiBean> homeMultiBeanList);

        boolean hasData();

        Activity getViewActivity();

        void updateInfo(UpdateBean updateBean);
    }

    interface IPresenter extends BasePresenter {
        void getParkHome(boolean getNew, boolean fromMain);

        void getConfig();

        void getUpdateApp();

        void getRoomKey();

        void uploadOpenLog();

        void handleScanQrCode(String data);
    }
}
