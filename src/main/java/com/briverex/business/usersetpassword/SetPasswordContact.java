/*
 * Declares the contract between the set-password fragment and its presenter: the presenter takes
 * the old and new password, and the view is handed the save button and told of success or failure.
 */
package com.briverex.business.usersetpassword;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.TextProgress;

public interface SetPasswordContact {
    interface IView extends BaseView<IPresenter> {

        void resetSuccess();

        void resetError();

        void setRightView(TextProgress textProgress);
    }

    interface IPresenter extends BasePresenter {
        void updatePassword(String old, String password);
    }
}
