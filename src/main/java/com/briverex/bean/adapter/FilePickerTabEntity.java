package com.briverex.bean.adapter;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only file picker tab: the file type's name and the extensions it lists.
 */
public class FilePickerTabEntity implements CustomTabEntity {
    String mTitle;
    String[] mTypes;

    public FilePickerTabEntity(String title, String[] types) {
        mTitle = title;
        mTypes = types;
    }

    public String getTitle() {
        return mTitle;
    }

    public String[] getTypes() {
        return mTypes;
    }

    @Override
    public String getTabTitle() {
        return mTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
