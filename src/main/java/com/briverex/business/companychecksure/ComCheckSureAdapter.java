/*
 * Multi-type list adapter for the company status screen, registering layouts for view types 9 and
 * 5. convert switches on the IMAGE and ITEM constants from IMultiTypeConst. The header case shows
 * a fixed background image and the user's company name, and hides the status button when company
 * status is 1. The contact case shows the avatar, name and department from the item's bean.
 */
package com.briverex.business.companychecksure;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.AppInfo;
import com.briverex.R;
import com.briverex.bean.adapter.ComContactMultiBean;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.constvalue.IBusinessConst;
import com.briverex.library.frame.view.imageview.RemoteImageView;
import com.briverex.library.util.StringHelper;

public class ComCheckSureAdapter extends BaseMultiItemQuickAdapter<ComContactMultiBean,BaseViewHolder> implements IMultiTypeConst,IBusinessConst{


    public ComCheckSureAdapter() {
        // The adapter starts with no data; the fragment supplies items later.
        super(null);
        addItemType(9, R.layout.item_com_checksure);
        addItemType(5, R.layout.item_com_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComContactMultiBean item) {
        switch (helper.getItemViewType()){
            // The header reads only the shared AppInfo user, not the item, so every header shows
            // the current user's company.
            case IMAGE:
                if(AppInfo.getInstance().getUserInfo()!=null
                        &&AppInfo.getInstance().getUserInfo().getCompanyStatus()==1){
                    // The button is hidden only for status 1; for other statuses its visibility is
                    // not set here.
                    helper.setVisible(R.id.buttonComCheckStatus,false);
                }
                helper.setImageResource(R.id.imageViewComCheckBackground,R.drawable.ic_svg_com_checksure);
                if(AppInfo.getInstance().getUserInfo()!=null) {
                    helper.setText(R.id.textViewCompanyName, AppInfo.getInstance().getUserInfo().getCompanyName());
                }
                break;
            // Contact rows rely on item.getBean() being non-null, because name and department are
            // read without a check.
            case ITEM:
                // The avatar URL is loaded only when it is non-empty; otherwise the
                // RemoteImageView is left untouched.
                if(!StringHelper.isEmpty(item.getBean().getHeadUrl())) {
                    ((RemoteImageView) helper.getView(R.id.imageViewComCheck)).setUrl(item.getBean().getHeadUrl());
                }
                helper.setText(R.id.textViewComCheckName,item.getBean().getName());
                helper.setText(R.id.textViewComCheckDepartName,item.getBean().getDepartment());
                break;
        }
    }
}
