/*
 * Keeps the search history as a list of strings, persisted as JSON under the "historyList" key.
 * getList parses the stored JSON when the list is empty and shows it. saveItem appends a new term,
 * evicting the oldest once ten are held, writes the whole list back and tells the view to add the
 * chip.
 */
package com.briverex.business.parkappssearch;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briverex.constvalue.IConst;
import com.briverex.core.WisdomPresenter;
import com.briverex.library.android.ConstantHelper;
import com.briverex.library.util.ListHelper;
import com.briverex.library.util.StringHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ApplicationSearchPresenter extends WisdomPresenter implements ApplicationSearchContract.IPresenter, IConst {
    ApplicationSearchContract.IView mIView;
    Gson mGson = new Gson();
    /**
     * In-memory history, oldest first; it stays null until it is loaded or the first term is
     * saved.
     */
    List<String> mList;
    public ApplicationSearchPresenter(@NonNull ApplicationSearchContract.IView baseView) {
        super(baseView);
        mIView = baseView;

    }

    @Override
    public void getList() {
        if (ListHelper.isEmpty(mList)) {
            mList = mGson.fromJson(ConstantHelper.getString("historyList"), new TypeToken<List<String>>() {
            }.getType());
        }
        if (!ListHelper.isEmpty(mList)) {
            mIView.showList(mList);
        }

    }

    @Override
    public void saveItem(String item) {
        if (StringHelper.isEmpty(item.trim())) {
            return;
        }
        if (null == mList) {
            mList = Lists.newArrayList();
        } else {
            // The match is exact and case-sensitive; a term already in history is neither moved
            // nor added again.
            boolean find = Stream.of(mList).filter(it -> it.equals(item)).findFirst().orElse(null) != null ? true : false;
            if (find) {
                return;
            }
        }
        boolean remove = false;
        // Caps history at ten: with 10 entries, index 0 is removed (9 left) and the add brings it
        // back to 10.
        if (ListHelper.getListSize(mList) > 9) {
            mList.remove(0);
            remove = true;
        }
        mList.add(item);
        ConstantHelper.writeString("historyList", mGson.toJson(mList));
        mIView.addView(remove, item);
    }

    @Override
    public void unDisposable() {
        super.unDisposable();
        mGson = null;
        if (!ListHelper.isEmpty(mList)) {
            mList.clear();
            mList = null;
        }
    }
}
