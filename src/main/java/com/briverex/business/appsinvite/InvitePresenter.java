/*
 * Turns the invite form's values into a dated request and posts it, and loads the invite
 * addresses, passing each result or error back to the view. Both calls go through ParkModel, are
 * composed with request(), and are registered with addDisposable.
 */
package com.briverex.business.appsinvite;

import com.briverex.R;
import com.briverex.bean.request.InviteRequest;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.BaseApplication;
import com.briverex.library.util.NumberHelper;
import com.briverex.model.ParkModel;

import io.reactivex.annotations.NonNull;

import java.util.Calendar;

public class InvitePresenter extends WisdomPresenter implements InviteContract.IPresenter {
	
	InviteContract.IView mIView;
	
	public InvitePresenter(@NonNull InviteContract.IView baseView) {
		super(baseView);
		mIView = baseView;
	}
	
	@Override
	public void sendInvite(String name,String contactsName,String time,String address) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// time must hold the month, the localized month marker, the day, the localized day marker
		// and, after the first space, the hour; without a month marker indexOf gives -1 and
		// substring throws.
		int monthIndex = time.indexOf(BaseApplication.getApplication().getString(R.string.month));
		String month = time.substring(0,monthIndex);
		String day = time.substring(monthIndex+1,time.indexOf(BaseApplication.getApplication().getString(R.string.day)));
		String hour  = time.substring(time.indexOf(" ")+1,time.length());
		
		// a month earlier than the current one, or an earlier day of it, belongs to next year
		int iMonth = NumberHelper.parseInt(month,1);
		// For example, on the 15th of month 6, month 3 gives 3 < 6 and month 6 day 10 gives 10 <
		// 15, so both roll to next year, while month 6 day 15 stays in this year.
		if(iMonth<calendar.get(Calendar.MONTH)+1 || iMonth==calendar.get(Calendar.MONTH)+1
				&& NumberHelper.parseInt(day,1)<calendar.get(Calendar.DAY_OF_MONTH)){
			year+=1;
		}
		// The month and day text go in as typed, so single digits stay unpadded.
		String date = year+"-"+month+"-"+day+" "+hour;
		
		addDisposable(ParkModel.getInstance().postInvite(name,contactsName,date,address).compose(request()).subscribe(
				responseBean -> mIView.showSuccess(getResponseBean(responseBean)),
				throwable -> handleError(throwable,mIView)));
		
	}
	
	@Override
	public void getInviteAddress() {
		// Unlike sendInvite, this passes handleError two extra flags.
		addDisposable(ParkModel.getInstance().getInviteAddress().compose(request()).subscribe(
				response -> mIView.showInviteAddress(getResponseQueryIsList(response)),
				throwable -> handleError(throwable,mIView,true,false)));
	}
}
