package com.briverex.business.printsubmit;

import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.arouter.RouterList;
import com.briverex.bean.business.PrintSubmitBean;
import com.briverex.business.filepicker.FilePickerActivity;
import com.briverex.library.android.ActivityGroupManager;
import com.briverex.library.net.factory.RxHttpException;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.webview.BaseWebViewFragment;

import java.util.List;

/**
 * The print service's page that takes the picked files (LIST extra, local paths) and their print
 * options. Once the page has loaded it gets the files through imgObject(...); when the user
 * submits, the page hands back the chosen file ids and the options through "jumpObj", and the
 * files are uploaded.
 */
@Route(path = "/print/printSubmitFragment")
public class PrintSubmitFragment extends BaseWebViewFragment<PrintSubmitContract.IPresenter>
        implements PrintSubmitContract.IView, IRouterKeyConst {

    List<String> mList;

    @Override
    public String loadURl() {
        return "https://m.print-service.example/print/print_submit.html";
    }

    @Override
    public void initView() {
        RouterList<String> routerList = ARouter.getInstance().navigation(SerializationService.class)
                .parseObject(getActivity().getIntent().getStringExtra(LIST), new TypeWrapper<RouterList<String>>() {
                }.getType());
        mList = routerList.getList();
        // Registered before the page is loaded by the base setup.
        addJSInterface(new SubmitJump(), "jumpObj");
        super.initView();
    }

    /**
     * Each load of the page gets the file list again.
     */
    @Override
    public void onWebViewFinish() {
        super.onWebViewFinish();
        getPresenter().conversionList(mList);
    }

    @Override
    public void loadJs(String js) {
        getWebViewFragment().getWebView().loadUrl(js);
    }

    @Override
    public void showErrorTip(RxHttpException e) {
        ToastHelper.getInstance().showLongToast(e.message());
    }

    /**
     * The files are now print tasks of the user's open print order; its pay page opens, and the
     * picker and this page are closed.
     */
    @Override
    public void showUploadFinish(String billNo) {
        ToastHelper.getInstance().showLongToast(R.string.printUploadSuccess);
        AppRouter.openPrintPay("https://m.print-service.example/print/print_pay.html?billNo=" + billNo);
        ActivityGroupManager.finishActivity(ActivityGroupManager.getActivityClassName(FilePickerActivity.class));
        getActivity().finish();
    }

    /**
     * Methods the page calls. They arrive on a WebView thread, so the work is posted to the UI
     * thread.
     */
    public class SubmitJump {

        /**
         * @param imageIds the ids of imgObject joined by "&&&"
         * @param json     the options as {"copies","color","pageType","orientation","doublePrint"}
         */
        @JavascriptInterface
        public void upload(String imageIds, String json) {
            PrintSubmitBean printSubmitBean = new Gson().fromJson(json, PrintSubmitBean.class);
            getActivity().runOnUiThread(() -> getPresenter().uploadImage(imageIds, printSubmitBean));
        }
    }
}
