/*
 * Declares presenter operations for config, the room key, QR scan text handling and uploading the
 * open log, with no view interface.
 */
package com.briverex.business.parkhome;

import com.briverex.library.frame.mvp.BasePresenter;

public interface AppContract {

    interface IPresenter extends BasePresenter {
        void getConfig();

        void getRoomKey();

        void handleScanQrCode(String text);

        void uploadOpenLog();
    }
}
