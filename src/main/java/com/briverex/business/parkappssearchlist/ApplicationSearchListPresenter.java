/*
 * Filters the globally held application list by a search key and hands the result to the view.
 * Matching beans are the same objects as in the global list, so setting their display name also
 * changes the shared entries.
 */
package com.briverex.business.parkappssearchlist;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.constvalue.GlobalValue;
import com.briverex.constvalue.IConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.BaseApplication;
import com.briverex.library.android.SpannableHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ApplicationSearchListPresenter extends WisdomPresenter implements ApplicationSearchListContract.IPresenter, IConst {
    ApplicationSearchListContract.IView mIView;

    public ApplicationSearchListPresenter(@NonNull ApplicationSearchListContract.IView baseView) {
        super(baseView);
        mIView = baseView;

    }

    @Override
    public void searchList(String key) {

        List<ApplicationBean> list = Lists.newArrayList();
        // With no global applications, the result stays an empty list.
        if (ListHelper.isNotEmpty(GlobalValue.getApplicationList())) {
            list = Stream.of(GlobalValue.getApplicationList()).filter(item -> {
                // An empty key matches every application, so the full list is shown with plain
                // names.
                if (StringHelper.isEmpty(key)) {
                    return true;
                } else {
                    // Matching uses the plain name through containString, not the highlighted
                    // text.
                    return StringHelper.containString(item.getName(), key);

                }
            }).map(item ->{
                // A non-empty key sets a name with the matched key colored blue; an empty key clears it.
                if(StringHelper.isNotEmpty(key)) {
                    item.setSearchShowName(SpannableHelper.getColorText(BaseApplication.getApplication().getResources().getColor(R.color.blue_00AAEE), item.getName(), key));
                } else {
                    item.setSearchShowName(null);
                }
                return item;
            }).collect(Collectors.toList());
        }
        // An empty result shows the none view and still passes the empty list to showList.
        if(ListHelper.isEmpty(list)){
            mIView.showNoneView();
        }
        mIView.showList(list);
    }
}
