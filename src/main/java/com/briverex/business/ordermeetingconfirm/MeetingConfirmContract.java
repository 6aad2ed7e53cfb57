/*
 * Declares the view and presenter pair for confirming a meeting room order. The presenter loads
 * room details, books or orders a time span and fetches payment details. The view gets room info,
 * the booking result and the payment bean.
 */
package com.briverex.business.ordermeetingconfirm;

import com.briverex.bean.business.meeting.MeetingRoomInfo;
import com.briverex.bean.business.pay.PayBean;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

public interface MeetingConfirmContract {
    interface IView extends BaseView<IPresenter>{

        void showRoomInfo(MeetingRoomInfo info);

        void showBooking(boolean isSuccess);

        void showPayInfo(PayBean payBean);

    }
    interface IPresenter extends BasePresenter{

        void getRoomInfo(long roomId , String date);

        void bookRoom(long id, String mBeginTime, String mEndTime);

        void getMeetingNewOrder(long id, String mBeginTime, String mEndTime);

        /**
         * Takes a bill number, not a room id.
         */
        void getOrderPayInfo(String billNo);
    }
}
