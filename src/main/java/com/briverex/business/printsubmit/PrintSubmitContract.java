/*
 * Pairs the print-submission page's view and presenter: the presenter turns chosen file paths into
 * a JavaScript call for the page and uploads the selected ids, and the view runs that script,
 * shows errors and receives the open order's bill number.
 */
package com.briverex.business.printsubmit;

import com.briverex.bean.business.PrintSubmitBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.library.net.factory.RxHttpException;

import java.util.List;

public interface PrintSubmitContract {

    interface IView extends BaseView<IPresenter> {

        /**
         * Receives a complete javascript: string built by the presenter, calling imgObject with
         * four &&&-joined lists.
         */
        void loadJs(String js);

        /**
         * 显示异常提示
         */
        void showErrorTip(RxHttpException e);

        /**
         * The files are print tasks of the user's open print order, billNo.
         */
        void showUploadFinish(String billNo);

    }

    interface IPresenter extends BasePresenter {
        void conversionList(List<String> list);

        void uploadImage(String imageId, PrintSubmitBean printSubmitBean);
    }
}
