/*
 * Screen built from fragment_company_approve whose only behaviour is the join button, which routes
 * to the company info editor; loading, data setup and view setup are left empty.
 */
package com.briverex.business.companyapprove;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.arouter.UserRouter;
import com.briverex.library.frame.container.BaseFragment;

@Route(path = "/companyapprove/companyApproveFragment")
public class CompanyApproveFragment extends BaseFragment{
    @Override
    public void stopLoadingView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * This ButterKnife handler is attached in CompanyApproveFragment_ViewBinding, which calls
     * btnComClick through a debouncing listener.
     */
    @OnClick(R.id.progressButtonComJoin)
    public void btnComClick(){
        UserRouter.openCompanyEditInfo();
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_company_approve;
    }
}
