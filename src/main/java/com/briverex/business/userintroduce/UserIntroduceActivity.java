/*
 * Hosts the user introduction fragment below the toolbar and adds a save control to the toolbar's
 * right side. That control is then handed to the fragment, which works with it from there.
 */
package com.briverex.business.userintroduce;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;
import com.briverex.view.TextProgress;

/***********************************
 **用户简介
 ************************************/

@Route(path = "/userintroduce/userIntroduceActivity")
public class UserIntroduceActivity extends BaseToolBarActivity implements IRouterConst {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the route yields a UserIntroduceFragment. Any other type throws
        // ClassCastException here.
        UserIntroduceFragment introduceFragment = (UserIntroduceFragment) addFragmentIfNone(getSupportFragmentManager(), "/userintroduce/userIntroduceFragment");
        TextProgress rightView = new TextProgress(this);
        rightView.setText(getString(R.string.save));
        // The control is placed in the toolbar first, then the same instance goes to the fragment,
        // so both refer to one view.
        addCustomRightView(rightView);
        introduceFragment.setRightView(rightView);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.userSetIntroduce);
    }
}
