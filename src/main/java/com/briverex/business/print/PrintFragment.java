/*
 * Shows the print service's home page in a web view and turns some of its links into native
 * screens: task setup, history and scanning URLs open routed pages instead of loading. Page
 * scripts can reach a PrintJumpHelper as "jumpObj". File-pick results arrive over the event bus,
 * and onFilePicked checks them against the activity stack and a total size limit before opening
 * the submit page.
 */
package com.briverex.business.print;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.business.filepicker.FilePickerActivity;
import com.briverex.constvalue.IAppUrlConst;
import com.briverex.core.PrintJumpHelper;
import com.briverex.eventbus.FilePickEventBus;
import com.briverex.library.android.ActivityGroupManager;
import com.briverex.library.util.FileHelper;
import com.briverex.library.viewutil.ToastHelper;
import com.briverex.view.webview.BaseWebViewFragment;

import droidninja.filepicker.PickerManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/print/printFragment")
public class PrintFragment extends BaseWebViewFragment implements IAppUrlConst {

    @Override
    public String loadURl() {
        return "https://m.print-service.example/print/print_new_home.html";
    }

    @Override
    public void initView() {
        // The helper gets the hosting activity, and scripts on the page call it under the name
        // jumpObj.
        addJSInterface(new PrintJumpHelper(getActivity()),"jumpObj");
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // onFileEvent is subscribed after the base data set-up, and its events are delivered on
        // the main thread.
        registerEventBus();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The checks run in order and match substrings, so a URL containing several markers takes
        // the first branch that matches. For example, ".../print/print_set_task.html?x=1" opens
        // the task page with an empty argument.
        if (url.indexOf("print/print_set_task.html") >= 0) {
            AppRouter.openPrintTask("");
        }
        else if (url.indexOf("/history.html") >= 0){
            AppRouter.openPrintHistory(url);
        }else if (url.indexOf("/scanning_home.html") >= 0){
            AppRouter.openPrintScan(url);
        }else{
            return super.shouldOverrideUrlLoading(webView,url);
        }

        // Returning true tells the web view the URL was handled, so the web view does not load it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileEvent(FilePickEventBus eventBus){
        onFilePicked(getActivity(), eventBus);
    }

    /**
     * Each print page that can open the picker takes its OK here; only the page that opened it,
     * the one right below it, goes on to the submit page.
     */
    public static void onFilePicked(Activity page, FilePickEventBus eventBus) {
            // Walks down from the top of the stack to the nearest FilePickerActivity. Index 0 is
            // never tested, so an empty stack or a picker at the bottom ends with picker below 1.
            List<Activity> pages = ActivityGroupManager.getActivityList();
            int picker = pages.size() - 1;
            while (picker > 0 && !(pages.get(picker) instanceof FilePickerActivity)) {
                picker--;
            }
            // For example, with the stack [home, print, picker, other], picker ends at 2 and only
            // the activity at index 1 goes on. Any other page returns silently, as does a stack
            // with no picker.
            if (picker < 1 || pages.get(picker - 1) != page) {
                return;
            }
            List<String> path = eventBus.getList();
            // The size sums every file and photo selected in the picker manager, while the paths
            // sent on come from the event.
            long size = 0;
            for (String filed : PickerManager.getInstance().getSelectedFiles()) {
                size += FileHelper.getFileSize(filed);
            }

            for (String photo : PickerManager.getInstance().getSelectedPhotos()) {
                size += FileHelper.getFileSize(photo);
            }
            // upload limit: 15 MB
            if (size>15728640L){
                ToastHelper.getInstance().showLongToast(R.string.uploadFizeSize);
                return;
            }
            AppRouter.openPrintSubmit(path);

    }
}
