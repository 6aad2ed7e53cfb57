/*
 * Adds an image button, pinned to the right, to a support Toolbar.
 */
package com.briverex.util;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.briverex.library.BaseApplication;
import com.briverex.view.ToolbarImageView;

public class ToolBarHelper {

    public static void addRightButton(Toolbar toolbar, int res, View.OnClickListener onClickListener) {
        ToolbarImageView toolBarImageView = new ToolbarImageView(BaseApplication.getApplication());

        toolBarImageView.setImageRes(res);
        toolBarImageView.setOnClickListener(onClickListener);
        // Each call adds a new view, so two calls give two buttons. Gravity.RIGHT in the Toolbar
        // layout params places the button at the end.
        toolbar.addView(toolBarImageView, new Toolbar.LayoutParams(Gravity.RIGHT));
    }
}
