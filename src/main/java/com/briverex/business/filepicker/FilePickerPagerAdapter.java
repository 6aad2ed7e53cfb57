/*
 * Supplies the file picker's tab pages from a list of tab entities. Position 0 is a photo picker
 * page, and every other position is a document page whose file type is built from that tab's title
 * and extension list. The page count equals the size of the list.
 */
package com.briverex.business.filepicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.FilePickerTabEntity;
import com.briverex.library.util.ListHelper;

import droidninja.filepicker.models.FileType;

import java.util.List;

public class FilePickerPagerAdapter extends FragmentStatePagerAdapter implements IRouterConst, IRouterKeyConst {

    List<FilePickerTabEntity> mTabEntity;


    public FilePickerPagerAdapter(FragmentManager fm, List<FilePickerTabEntity> list) {
        super(fm);
        mTabEntity = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the list yield null. For example, with three tabs, position 2 builds a
        // DocFileFragment from the third entity's title and types, with bg_hd_loading as the
        // drawable.
        return ListHelper.isInList(mTabEntity, position) ? (position == 0 ? PhotoPickerFragment.newInstance(1) :
                DocFileFragment.newInstance(
                        new FileType(mTabEntity.get(position).getTitle(), mTabEntity.get(position).getTypes(), R.drawable.bg_hd_loading))) : null;
    }


    @Override
    public int getCount() {
        return ListHelper.getListSize(mTabEntity);
    }

}
