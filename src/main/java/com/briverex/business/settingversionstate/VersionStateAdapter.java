/*
 * Binds each version entry to a single row layout, filling the version, creation time and intro
 * text; the adapter receives its whole list through setNewData.
 */
package com.briverex.business.settingversionstate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.bean.business.VersionInfoBean;

/**
 * 版本状态列表适配器
 */
public class VersionStateAdapter  extends BaseQuickAdapter<VersionInfoBean, BaseViewHolder> {

    public VersionStateAdapter() {
        super(R.layout.item_version_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, VersionInfoBean item) {
        // Each value is shown exactly as returned, with no formatting.
        helper.setText(R.id.versionStateCode,item.getVersion());
        helper.setText(R.id.versionStateTime,item.getCreateTime());
        helper.setText(R.id.versionStateInfo,item.getIntro());
    }
}
