/*
 * Implements the file picker presenter contract on top of WisdomPresenter and keeps the view it is
 * constructed with in mIView.
 */
package com.briverex.business.filepicker;

import com.briverex.core.WisdomPresenter;

import java.util.List;

public class FilePickerPresenter extends WisdomPresenter implements FilePickerContract.IPresenter {

    FilePickerContract.IView mIView;

    public FilePickerPresenter(FilePickerContract.IView baseView) {
        super(baseView);
        mIView = baseView;
    }

    @Override
    public void search(String key, List<String> paths) {
    }
}
