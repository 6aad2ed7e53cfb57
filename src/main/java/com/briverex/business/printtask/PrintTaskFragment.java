package com.briverex.business.printtask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.business.print.PrintFragment;
import com.briverex.core.PrintJumpHelper;
import com.briverex.eventbus.FilePickEventBus;
import com.briverex.library.util.StringHelper;
import com.briverex.view.webview.BaseWebViewFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The print service's page that adds a print task, for the printer point named by the STATION_ID
 * extra (scanned from the printer's QR code; empty when opened from the print home). Its files are
 * picked through the same "jumpObj" bridge as on the print home.
 */
@Route(path = "/print/printTaskFragment")
public class PrintTaskFragment extends BaseWebViewFragment implements IRouterKeyConst {

    @Override
    public String loadURl() {
        return "https://m.print-service.example/print/print_set_task.html?stationId="
                + StringHelper.formatString(getActivity().getIntent().getStringExtra(STATION_ID));
    }

    @Override
    public void initView() {
        addJSInterface(new PrintJumpHelper(getActivity()), "jumpObj");
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        registerEventBus();
    }

    /**
     * The files picked from this page go to the submit page as from the print home.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileEvent(FilePickEventBus eventBus) {
        PrintFragment.onFilePicked(getActivity(), eventBus);
    }
}
