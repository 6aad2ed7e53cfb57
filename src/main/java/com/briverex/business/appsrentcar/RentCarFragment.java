package com.briverex.business.appsrentcar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.view.webview.BaseWebViewFragment;

/**
 * 出行
 * The car rental service's mobile site, which the park's rent-car app links to.
 */
@Route(path = "/app/rentCarFragment")
public class RentCarFragment extends BaseWebViewFragment {

    @Override
    public String loadURl() {
        return "https://m.baojia.com/";
    }
}
