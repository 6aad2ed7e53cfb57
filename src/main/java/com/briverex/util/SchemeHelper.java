/*
 * Turns a launch scheme string into a screen opened through the app routers, returning true when a
 * route was taken and false otherwise. Patterns are tested in a fixed order and the first match
 * decides, so a scheme that matches several is routed by the earliest one. All checks but the
 * repair one are substring tests; the repair entry must equal the whole string, ignoring case.
 */
package com.briverex.util;

import android.app.Activity;
import android.content.Context;

import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.arouter.AppRouter;
import com.briverex.arouter.UserRouter;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.frame.view.DialogHelper;
import com.briverex.library.util.StringHelper;

/**
 * Description：启动项协议
 * PS:
 **/

public class SchemeHelper implements IBusinessConst {
    public static boolean openWisdom(Activity activity, String scheme) {
        if (StringHelper.isNotEmpty(scheme)) {
            // The application context only supplies strings; the dialog itself is shown on the
            // activity passed in.
            Context context = BaseApplication.getApplication().getApplicationContext();

            // Company status picks the route: 0 or 2 shows a join dialog, 1 opens contacts, and 3
            // opens the confirmation check. With no user or any other status, this branch falls
            // through to return false without testing the later patterns.
            if (StringHelper.contain(scheme, "type=qiyetongxunlu")) {
                if (AppInfo.getInstance().getUserInfo() != null
                        && (AppInfo.getInstance().getUserInfo().getCompanyStatus() == 2
                        || AppInfo.getInstance().getUserInfo().getCompanyStatus() == 0)) {
                    DialogHelper.showOkCancelMessage(activity
                            , context.getResources().getString(R.string.companyNoJoinApplyJoin)
                            , context.getResources().getString(R.string.setCancle)
                            , context.getResources().getString(R.string.tip)
                            , context.getResources().getString(R.string.noJoinCom)
                            , (dialog, which) -> dialog.dismiss()
                            , (dialog, which) -> {
                                // One listener only dismisses the dialog; this one also opens
                                // company approval.
                                dialog.dismiss();
                                UserRouter.openCompanyApprove();
                            });
                    return true;
                } else if (AppInfo.getInstance().getUserInfo() != null
                        && AppInfo.getInstance().getUserInfo().getCompanyStatus() == 1) {
                    AppRouter.openContact();
                    return true;
                } else if (AppInfo.getInstance().getUserInfo() != null
                        && AppInfo.getInstance().getUserInfo().getCompanyStatus() == 3) {
                    UserRouter.openComCheckSure();
                    return true;
                }
            } else if ("repair/repair_apply.html".equalsIgnoreCase(scheme)) {
                AppRouter.openRepair();
                return true;
            } else if (StringHelper.contain(scheme, "type=invitation")) {
                AppRouter.openInviteManage();
                return true;
            } else if (StringHelper.contain(scheme, "meeting_room")) {
                // Opens meetings with an empty string and 0L.
                AppRouter.openMeeting("", 0L);
                return true;
            } else if (StringHelper.contain(scheme, "print/print_home")) {
                AppRouter.openPrint();
                return true;
            } else if (StringHelper.contain(scheme, "m.baojia.com")) {
                AppRouter.openRentCar();
                return true;
            } else if (StringHelper.contain(scheme, "reservation/list.html")) {
                // Passes the current park id from AppInfo, with an empty second argument.
                AppRouter.openStation(AppInfo.getInstance().getParkId(), "");
                return true;
            }
        }
        return false;
    }
}
