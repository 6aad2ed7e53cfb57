/*
 * Shows the booking-success page. The parts that are the same for every booking (icon, status and
 * the two tips) are set in initView, and the parts for this booking are read from the activity's
 * intent in initData.
 */
package com.briverex.business.ordermeetingresult;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.frame.view.imageview.WisdomImageView;

/**
 * Tells the user the room is booked: who booked which room for when (the NAME, ROOM_NAME and TIME
 * extras of OrderRouter.openMeetingResult), with the arrival and cancellation rules below.
 */
@Route(path = "/order/meetingResultFragment")
public class MeetingResultFragment extends BaseFragment {

    @BindView(R.id.imageViewStatus)
    WisdomImageView mImageView;
    @BindView(R.id.textViewOrderStatus)
    WisdomTextView mStatus;
    @BindView(R.id.textViewInfo)
    WisdomTextView mInfo;
    @BindView(R.id.textViewTime)
    WisdomTextView mTextViewTime;
    @BindView(R.id.textViewTip)
    WisdomTextView mTextTip;
    @BindView(R.id.textViewTipLast)
    WisdomTextView mTextTipLast;

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_meeting_result;
    }

    @Override
    public void initView() {
        // These four views get fixed resources only, so they need nothing from the intent and can
        // be filled as soon as the views are bound.
        mImageView.setImageResource(R.drawable.ic_order_completed);
        mStatus.setText(R.string.meetingBookSuccess);
        mTextTip.setText(R.string.orderNoUseTip);
        mTextTipLast.setText(R.string.cancelInTime15);
    }

    @Override
    protected void initData() {
        // The extras are read from the hosting activity's intent, not from fragment arguments, so
        // the opener must put them on the intent that starts the activity.
        String name = getActivity().getIntent().getStringExtra(IRouterKeyConst.NAME);
        String roomName = getActivity().getIntent().getStringExtra(IRouterKeyConst.ROOM_NAME);
        // The booker's name fills the first argument of meetingBookInfo and the room name the
        // second, so swapping them swaps them on screen.
        mInfo.setText(getString(R.string.meetingBookInfo, name, roomName));
        // The time arrives as already formatted text and is shown unchanged.
        mTextViewTime.setText(getActivity().getIntent().getStringExtra(IRouterKeyConst.TIME));
    }
}
