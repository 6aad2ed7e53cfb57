package com.briverex.business.userintroduce;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.eventbus.UserIntroduceEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.view.InputCountView;
import com.briverex.view.TextProgress;

import org.greenrobot.eventbus.EventBus;

/***********************************
 **用户简介
 * Edits the self-introduction. Save hands the text back to the profile page as a
 * UserIntroduceEventBus; the profile page sends it to the server with its own save.
 ************************************/
@Route(path = "/userintroduce/userIntroduceFragment")
public class UserIntroduceFragment extends BaseFragment implements IRouterKeyConst {

    @BindView(R.id.inputCount)
    InputCountView mInputCount;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The current introduction arrives under INTRODUCE; setText ignores an empty one.
        mInputCount.setText(getArguments().getString(INTRODUCE));
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_user_introduce;
    }

    /**
     * Called by the activity right after adding this fragment, possibly before its views exist,
     * so only the click is wired here.
     */
    public void setRightView(TextProgress rightView) {
        rightView.setOnClick(view -> {
            EventBus.getDefault().post(new UserIntroduceEventBus(mInputCount.getText()));
            getActivity().finish();
        });
    }

    @Override
    public void stopLoadingView() {

    }
}
