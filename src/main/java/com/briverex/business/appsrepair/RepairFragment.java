/*
 * Shows the repair application form in a web view and answers the page's file requests with a
 * photo. openFileChooser opens the photo picker, and the result returns as an ItemSelectEventBus
 * event delivered on the main thread. The handler passes the first selected photo's path, prefixed
 * by FileHelper.addFileHead, as a Uri to the web view fragment, then clears the picker's shared
 * selection.
 */
package com.briverex.business.appsrepair;

import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.arouter.AppRouter;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.library.util.FileHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.view.webview.BaseWebViewFragment;

import droidninja.filepicker.PickerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/repairFragment")
public class RepairFragment extends BaseWebViewFragment implements IAppUrlConst {


    @Override
    public String loadURl() {
        return "https://m.repairportal.example/repair/repair_apply.html";
    }

    @Override
    public void openFileChooser() {
        AppRouter.openPhotoPicker();
    }

    @Override
    public void initData() {
        super.initData();
        // Without this registration onEventBus is never called, so a photo picked after
        // openFileChooser would not reach the web view.
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemSelectEventBus itemSelectEventBus) {
        // Only the first selected photo is used, even if several are picked. A zero-size selection
        // sends an empty Uri instead, so the web view still receives a value.
        if (ListHelper.getListSize(PickerManager.getInstance().getSelectedPhotos()) > 0) {
            getWebViewFragment().onReceiveValue(Uri.parse(FileHelper.addFileHead(PickerManager.getInstance().getSelectedPhotos().get(0))));
        } else {
            getWebViewFragment().onReceiveValue(Uri.parse(""));
        }
        // PickerManager is a shared singleton, so clearing it here keeps this pick from showing up
        // as the selection for the next request.
        PickerManager.getInstance().clearSelections();
    }
}
