package com.briverex.business.printscan;

import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.webview.BaseWebViewFragment;

/**
 * The scan-to-print page of the print service, at the URL the print home handed over. The page
 * shows the scanned files; through "jumpObj" it asks the app to open one as a PDF or to save it.
 */
@Route(path = "/print/printScanFragment")
public class PrintScanFragment extends BaseWebViewFragment<PrintScanContract.IPresenter>
        implements PrintScanContract.IView, IRouterKeyConst {

    @Override
    public String loadURl() {
        return getActivity().getIntent().getStringExtra(URL);
    }

    @Override
    public void initView() {
        // Registered before the page is loaded by the base setup.
        addJSInterface(new ScanJump(), "jumpObj");
        super.initView();
    }

    /**
     * path is the downloaded local copy.
     */
    @Override
    public void showPdf(String path, String name) {
        AppRouter.openPDF(name, path);
    }

    @Override
    public void showDownLoadSuccess(String filePath) {
        ToastHelper.getInstance().showLongToast(getString(R.string.downloadSuccess, filePath));
    }

    /**
     * Methods the page calls. They arrive on a WebView thread, so the work is posted to the UI
     * thread.
     */
    public class ScanJump {

        @JavascriptInterface
        public void viewPdf(String url, String name) {
            getActivity().runOnUiThread(() -> getPresenter().viewPdf(url, name));
        }

        @JavascriptInterface
        public void downFile(String url) {
            getActivity().runOnUiThread(() -> getPresenter().downFile(url));
        }
    }
}
