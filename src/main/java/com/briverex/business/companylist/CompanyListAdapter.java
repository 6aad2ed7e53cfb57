/*
 * Binds each company bean to one row of the item_company_list layout. It fills in the company name
 * and a member-count line formatted from a string resource.
 */
package com.briverex.business.companylist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.business.CompanyListBean;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.IDateFormat;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyListBean, BaseViewHolder>
        implements IMultiTypeConst, IBusinessConst, IDateFormat {

    public CompanyListAdapter() {
        super(R.layout.item_company_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListBean item) {
        helper.setText(R.id.textViewCompanyName, item.getName());
        // The people count is passed as a format argument to the companyMember string, so that
        // resource needs a matching placeholder. The string is read through the application's
        // resources.
        helper.setText(R.id.textViewComNumber, BaseApplication.getApplication().getResources().getString(R.string.companyMember, item.getPeopleCount()));
    }
}
