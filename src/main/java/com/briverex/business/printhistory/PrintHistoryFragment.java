package com.briverex.business.printhistory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.view.webview.BaseWebViewFragment;

/**
 * The print history page of the print service, at the URL the print home handed over.
 */
@Route(path = "/print/printHistoryFragment")
public class PrintHistoryFragment extends BaseWebViewFragment implements IRouterKeyConst {

    @Override
    public String loadURl() {
        return getActivity().getIntent().getStringExtra(URL);
    }
}
