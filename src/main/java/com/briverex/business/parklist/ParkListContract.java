/*
 * Pairs a park list view, which only displays a list of park entries, with a presenter that loads
 * that list or filters it by a search text.
 */
package com.briverex.business.parklist;

import com.briverex.bean.adapter.ParkSide;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface ParkListContract {

    interface IView extends BaseView<IPresenter> {
        void showList(List<ParkSide> list);
    }

    interface IPresenter extends BasePresenter {

        void getList(boolean refresh);

        void search(String text);
    }
}
