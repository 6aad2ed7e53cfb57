/*
 * Fetches remote files for the scan screen, naming each local copy after the last path segment of
 * its URL. Viewing reuses a cached copy in the PDF directory, while downloading always fetches
 * into the download directory.
 */
package com.briverex.business.printscan;

import com.briverex.R;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.util.FileHelper;
import com.briverex.library.util.UrlHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.util.DirectoryManage;
import com.briverex.util.DownloadHelper;

public class PrintScanPresenter extends WisdomPresenter implements PrintScanContract.IPresenter {

    PrintScanContract.IView mIView;

    public PrintScanPresenter(PrintScanContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void viewPdf(String filePath, String name) {
        // The local name is only the URL's last segment, so two URLs ending in the same name map
        // to the same cached file.
        String path = DirectoryManage.getInstance().getPdfPath(UrlHelper.getLastPath(filePath));
        // A cached file is shown at once with no network request; otherwise a toast announces the
        // download and the view gets the path the download callback returns.
        if (FileHelper.checkFileExists(path)) {
            mIView.showPdf(path, name);
        } else {
            ToastHelper.getInstance().showLongToast(R.string.downing);
            addDisposable(DownloadHelper.downLoad(filePath, path, result -> mIView.showPdf(result, name)
            ));
        }
    }

    @Override
    public void downFile(String filePath) {
        // No cache check here: every call downloads again and reports the saved path through
        // showDownLoadSuccess.
        ToastHelper.getInstance().showLongToast(R.string.downing);
        addDisposable(DownloadHelper.downLoad(filePath, DirectoryManage.getInstance().getDownloadPath(UrlHelper.getLastPath(filePath)),
                result -> mIView.showDownLoadSuccess(result)
        ));
    }
}
