/*
 * Opens a single-photo picker with the camera on and documents off, hosting PhotoPickerFragment.
 * PickerManager is a shared singleton, so these settings overwrite those made by other pickers
 * such as the six-item file picker. The first ItemSelectEventBus event closes the activity.
 */
package com.briverex.business.filepickphoto;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briverex.R;
import com.briverex.business.filepicker.PhotoPickerFragment;
import com.briverex.constvalue.Const;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.library.frame.container.BaseToolBarActivity;

import droidninja.filepicker.PickerManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/file/filePickerPhotoActivity")
public class PhotoPickActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickerManager.getInstance().setMaxCount(1);
        PickerManager.getInstance().setShowImages(true);
        PickerManager.getInstance().setEnableCamera(true);
        PickerManager.getInstance().setShowFolderView(false);
        PickerManager.getInstance().setDocSupport(false);
        PickerManager.getInstance().setProviderAuthorities(Const.getProvider());

        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy in the container.
        if (savedInstanceState == null) {
            addFragmentToActivity(getSupportFragmentManager(), PhotoPickerFragment.newInstance(1), R.id.container);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        registerEventBus();
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.photoPick);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemSelectEventBus eventBus) {
        finish();
    }
}
