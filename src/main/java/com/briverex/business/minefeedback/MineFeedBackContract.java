/*
 * Declares the two sides of the feedback screen: a presenter that uploads one image and sends the
 * feedback text, and a view that gets the send button and each result.
 */
package com.briverex.business.minefeedback;

import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;
import com.briverex.view.TextProgress;

public interface MineFeedBackContract {
    interface IView extends BaseView<IPresenter> {
        void setRightView(TextProgress textProgress);

        void sendFeedSuccess();

        /**
         * Receives the id returned for an uploaded image, or an empty string when no image was
         * chosen.
         */
        void upLoadSuccess(String id);

    }

    interface IPresenter extends BasePresenter {

        void sendFeedInfo(String feedBackInfo, String communityId, String picId);

        void sendFeedImg(String path);
    }
}
