/*
 * Shows a confirm dialog for a phone number and dials it only when the user picks the action whose
 * listener calls PhoneHelper.
 */
package com.briverex.util;

import android.content.Context;
import android.content.DialogInterface;

import com.briverex.R;
import com.briverex.library.android.PhoneHelper;
import com.briverex.library.frame.view.DialogHelper;

public class WebHelper {

    /**
     * context and phone are final so the anonymous listeners can capture them.
     */
    public static void openPhone(final Context context, final String phone) {
        DialogHelper.showOkCancelMessage(context, context.getString(R.string.setCall),
                context.getString(R.string.setCancle),
                context.getString(R.string.tip),
                phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This listener only closes the dialog, so nothing is dialled.
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before PhoneHelper.openPhone hands the number on
                        // with the caller's context.
                        dialog.dismiss();
                        PhoneHelper.openPhone(phone, context);
                    }
                });
    }
}
