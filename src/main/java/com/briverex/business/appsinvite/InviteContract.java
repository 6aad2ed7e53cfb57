/*
 * Defines the MVP pair for sending a visitor invitation: the presenter submits the invite and
 * loads addresses, and the view receives the posted result or the address list.
 */
package com.briverex.business.appsinvite;

import com.briverex.bean.business.InviteAddressBean;
import com.briverex.bean.request.InviteRequest;
import com.briverex.library.frame.mvp.BasePresenter;
import com.briverex.library.frame.mvp.BaseView;

import java.util.List;

public interface InviteContract {
	interface IPresenter extends BasePresenter{
		
		void sendInvite(String name,String contactsName,String time,String address);
		
		void getInviteAddress();
		
	}
	
	interface IView extends BaseView<IPresenter>{
		void showSuccess(InviteRequest bean);
		
		void showInviteAddress(List<InviteAddressBean> list);
		
	}
}
