/*
 * Static helpers that build and show dialogs: message dialogs with OK and optional Cancel buttons
 * made through AlertDialog.Builder, plus full-width dialogs in the BottomDialog style that hold a
 * caller's view, and a centered text tip. All of the shorter message overloads end in the
 * seven-argument showOkCancelMessage, filling in localized button labels and default handlers.
 * Every helper shows its dialog before returning. The message helpers return the builder, and the
 * others return the Dialog, which the caller can later close with dismissDialog.
 */
package com.briverex.library.frame.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.briverex.library.android.ScreenHelper;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.util.StringHelper;
import com.briverex.res.R;

public class DialogHelper {
    public static void dismissDialog(Dialog dlg) {
        // Does nothing for a null dialog or one that is not showing, so it can be called more than
        // once.
        if ((dlg != null) && (dlg.isShowing())) {
            dlg.dismiss();
        }
    }

    public static AlertDialog.Builder showOkMessage(Context context, String title, String message) {
        // The empty lambda makes OK only close the dialog.
        return showOkMessage(context, title, message, (dialog, which) -> {
        });
    }

    public static AlertDialog.Builder showOkMessage(Context context, String title, String message, DialogInterface.OnClickListener okClick) {
        // Passes an empty cancel label and a null cancel handler, so the dialog has only an OK
        // button and no cancel listener.
        return showOkCancelMessage(context, context.getString(R.string.ok), "", title, message, null, okClick);
    }

    public static AlertDialog.Builder showOkCancelMessage(Context context, String title, String message, DialogInterface.OnClickListener cancelClick, DialogInterface.OnClickListener okClick) {
        return showOkCancelMessage(context, context.getString(R.string.ok), context.getString(R.string.cancel), title, message, cancelClick, okClick);
    }

    public static AlertDialog.Builder showOkCancelMessage(Context context, String title, String message, DialogInterface.OnClickListener okClick) {
        // This overload's Cancel button and cancel gesture only dismiss the dialog.
        return showOkCancelMessage(context, context.getString(R.string.ok), context.getString(R.string.cancel), title, message, (dialog, which) -> dialog.dismiss(), okClick);
    }

    public interface ICancel {
        void cancel();
    }

    public static AlertDialog.Builder showOkCancelMessage(Context context, String okName, String cancelName, String title, String message,
                                                          DialogInterface.OnClickListener cancelClick
            , DialogInterface.OnClickListener okClick) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        if (cancelClick != null) {
            // Back presses and outside taps call the cancel handler with BUTTON_NEGATIVE, so the
            // handler sees them as a Cancel click.
            dialog.setOnCancelListener((dialogInterface) -> {
                cancelClick.onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
            });
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        // An empty cancel label leaves out the negative button entirely.
        if (StringHelper.isNotEmpty(cancelName)) {
            dialog.setNegativeButton(cancelName, cancelClick);
        }
        dialog.setPositiveButton(okName, okClick);
        // Builder.show creates a new dialog each time, so calling show again on the returned
        // builder opens a second dialog.
        dialog.show();
        return dialog;
    }

    /*
    * 显示一个底部的dialog
    * */
    public static Dialog showBottomCustomDialog(Context context, View contentView) {
        final Dialog bottomDialog = new Dialog(context, com.briverex.library.frame.R.style.BottomDialog);
        bottomDialog.setContentView(contentView);
        // Read after setContentView, which gives the view match-parent layout params, so the
        // params are not null here.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sets the content view to the full screen width, so the sheet spans the screen no matter
        // how wide the layout is.
        layoutParams.width = ScreenHelper.getScreenWidth(context);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(com.briverex.library.frame.R.style.BottomDialog_Animation);
        bottomDialog.show();
        return bottomDialog;
    }

    public static Dialog ShowCustomDialog(Context context, View contentView) {
        // Same as the bottom dialog but without setting gravity, so the window keeps the placement
        // its style gives it.
        final Dialog bottomDialog = new Dialog(context, com.briverex.library.frame.R.style.BottomDialog);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = ScreenHelper.getScreenWidth(context);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setWindowAnimations(com.briverex.library.frame.R.style.BottomDialog_Animation);
        bottomDialog.show();
        return bottomDialog;
    }

    /*
    * 显示一个中间的文本提示，无进度，自行关闭
    * */
    public static Dialog showTextProgress(Context context, String text) {
        final Dialog bottomDialog = new Dialog(context, com.briverex.library.frame.R.style.BottomDialog);
        final View view = ViewHelper.inflateLayout(com.briverex.library.frame.R.layout.dialog_progress_text);
        // The layout's textViewTip view must be a WisdomTextView, or this cast throws
        // ClassCastException.
        WisdomTextView textView = (WisdomTextView) view.findViewById(com.briverex.library.frame.R.id.textViewTip);
        textView.setText(text);
        bottomDialog.setContentView(view);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(com.briverex.library.frame.R.style.BottomDialog_Animation);
        // Nothing here dismisses it. The caller closes it, for example with dismissDialog.
        bottomDialog.show();
        return bottomDialog;
    }
}
