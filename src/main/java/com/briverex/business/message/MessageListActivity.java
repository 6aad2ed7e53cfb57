/*
 * Hosts the message list screen: a toolbar activity that adds the fragment at the message list
 * route when created and takes its toolbar title from a string resource.
 */
package com.briverex.business.message;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.library.frame.container.BaseToolBarActivity;

@Route(path = "/message/messageListActivity")
public class MessageListActivity extends BaseToolBarActivity implements IRouterConst {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the route path of the list fragment, not a fragment instance, together with the
        // support fragment manager.
        addFragmentIfNone(getSupportFragmentManager(), "/message/messageListFragment");
    }


    @Override
    public String getToolBarTitle() {
        return getString(R.string.messageTitle);
    }


}
