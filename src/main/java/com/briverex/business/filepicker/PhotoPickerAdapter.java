package com.briverex.business.filepicker;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briverex.R;
import com.briverex.library.frame.view.imageview.RemoteImageView;
import com.briverex.library.util.FileHelper;

import droidninja.filepicker.PickerManager;

/**
 * Grid cells of the photo picker: the photo at a local path, checked while PickerManager holds it
 * as a selected photo.
 */
public class PhotoPickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoPickerAdapter() {
        super(R.layout.item_photo_picker);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RemoteImageView imageView = helper.getView(R.id.imageViewPhoto);
        imageView.setUrl(FileHelper.addFileHead(item));
        CheckBox checkBox = helper.getView(R.id.checkBox);
        checkBox.setChecked(PickerManager.getInstance().getSelectedPhotos().contains(item));
    }
}
