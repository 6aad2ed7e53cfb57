/*
 * Fills SearchMoreActivity's three route fields from its launching intent's extras, keyed by field
 * name. The ARouter serialization service is fetched on each injection.
 */
package com.briverex.business.searchmore;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchMoreActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchMoreActivity substitute = (SearchMoreActivity)target;
        // When the extra is absent, the int keeps the field's current value; the two strings
        // become null.
        substitute.mSearchType = substitute.getIntent().getIntExtra("mSearchType", substitute.mSearchType);
        substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
        substitute.mKey = substitute.getIntent().getStringExtra("mKey");

    }
}
