/*
 * Pairs the scan screen's view and presenter: the presenter opens a remote PDF or downloads a
 * file, and the view shows the local result.
 */
package com.briverex.business.printscan;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface PrintScanContract {

    interface IView extends BaseView<IPresenter> {
        void showPdf(String path, String name);

        void showDownLoadSuccess(String filePath);
    }

    interface IPresenter extends BasePresenter {
        void viewPdf(String filePath, String name);

        void downFile(String filePath);
    }
}
