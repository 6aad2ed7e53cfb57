/*
 * Injects ARouter navigation extras into InviteResultFragment: inject reads four strings from the
 * fragment's arguments Bundle, each under its field's name, and assigns them to those fields. It
 * relies on the arguments being set, since getArguments is dereferenced without a check.
 */
package com.briverex.business.appsinviteResult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteResultFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteResultFragment substitute = (InviteResultFragment)target;
    substitute.mPhone = substitute.getArguments().getString("mPhone");
    substitute.mName = substitute.getArguments().getString("mName");
    substitute.mTime = substitute.getArguments().getString("mTime");
    substitute.mUrl = substitute.getArguments().getString("mUrl");
  }
}
