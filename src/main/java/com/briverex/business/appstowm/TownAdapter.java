/*
 * Binds TownMultiBean rows for a list that mixes one header image with server rows. The
 * constructor registers one layout per item type. convert picks how to bind each row from the
 * holder's view type, and it hands server rows to ServerConvert along with the item's wrapped
 * bean.
 */
package com.briverex.business.appstowm;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.adapter.ServerConvert;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.adapter.TownMultiBean;

/**
 * 延安活动
 */
public class TownAdapter extends BaseMultiItemQuickAdapter<TownMultiBean, BaseViewHolder>
    implements IMultiTypeConst {


    public TownAdapter() {
        // Starts with a null list, and items are supplied later.
        super(null);
        // 9: header image, 6: server item
        addItemType(9, R.layout.item_image);
            addItemType(6, R.layout.item_server);
    }

    @Override
    protected void convert(BaseViewHolder helper, TownMultiBean item) {
        switch (helper.getItemViewType()){
            case SERVER:
                ServerConvert.convertServer(helper, item.getBean());
                break;
                case IMAGE:
                    // The header ignores its item's data and always shows the same drawable.
                    helper.setImageResource(R.id.imageViewLogo, R.drawable.bg_yanan_town);
                    break;
        }
    }
}
