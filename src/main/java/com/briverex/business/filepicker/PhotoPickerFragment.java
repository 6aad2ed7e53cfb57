package com.briverex.business.filepicker;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.library.frame.container.BaseFragment;

import droidninja.filepicker.PickerManager;
import droidninja.filepicker.utils.MediaStoreHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid of the device's photos, folder by folder. A tap selects or unselects a photo in the shared
 * PickerManager, within its max count, and posts an ItemSelectEventBus; the screens read the
 * selection from PickerManager.
 */
public class PhotoPickerFragment extends BaseFragment {

    private static final String FILE_TYPE = "mFileType";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    PhotoPickerAdapter mAdapter;
    /**
     * The PickerManager file type the photos are selected as (FilePickerConst.FILE_TYPE_MEDIA).
     */
    int mFileType;

    /**
     * The file type is kept in the arguments, so it survives recreation.
     */
    public static PhotoPickerFragment newInstance(int fileType) {
        PhotoPickerFragment photoPickerFragment = new PhotoPickerFragment();
        Bundle bun = new Bundle();
        bun.putInt(FILE_TYPE, fileType);
        photoPickerFragment.setArguments(bun);
        return photoPickerFragment;
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_photo_picker;
    }

    @Override
    public void initView() {
        mFileType = getArguments().getInt(FILE_TYPE);
        mAdapter = new PhotoPickerAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoClick(position));
    }

    @Override
    protected void initData() {
        MediaStoreHelper.getPhotoDirs(getActivity(), dirs -> {
            // The photos can arrive after the fragment has left its screen.
            if (isAdded()) {
                List<String> paths = Lists.newArrayList();
                Stream.of(dirs).forEach(dir -> Stream.of(dir.getPhotos()).forEach(photo -> paths.add(photo.getPath())));
                mAdapter.setNewData(paths);
                if (paths.isEmpty()) {
                    showNoneView();
                }
            }
        });
    }

    /**
     * Once the max count is reached, only a selected photo can be tapped (to unselect it).
     */
    private void onPhotoClick(int position) {
        String path = mAdapter.getItem(position);
        if (PickerManager.getInstance().getSelectedPhotos().contains(path)) {
            PickerManager.getInstance().remove(path, mFileType);
        } else if (PickerManager.getInstance().shouldAdd()) {
            PickerManager.getInstance().add(path, mFileType);
        } else {
            return;
        }
        mAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new ItemSelectEventBus());
    }
}
