/*
 * Declares a file picker view that displays a list of paths and a presenter that searches given
 * paths by a key.
 */
package com.briverex.business.filepicker;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface FilePickerContract {
    interface IView extends BaseView<FilePickerContract.IPresenter> {
        //显示列表
        void showList(List<String> paths);
    }

    interface IPresenter extends BasePresenter {
        /**
         * Receives the search key together with the paths to search in.
         */
        void search(String key, List<String> paths);
    }

}
