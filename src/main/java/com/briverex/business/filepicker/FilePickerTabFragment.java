/*
 * Runs a tabbed file picker: it sets up the shared PickerManager singleton for up to 6 picks of
 * images and documents, with no camera and no folder view. It registers one file type per tab from
 * two parallel string arrays. It then queries documents through MediaStoreHelper and hands them to
 * the tab pages as a sticky DocEventBus event. Each ItemSelectEventBus event refreshes the count
 * and total-size labels. The OK view posts every selected file and photo path in a
 * FilePickEventBus, and moving off the first tab posts ShowSearchEventBus(true).
 */
package com.briverex.business.filepicker;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.format.Formatter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.bean.adapter.FilePickerTabEntity;
import com.briverex.constvalue.IConst;
import com.briverex.eventbus.DocEventBus;
import com.briverex.eventbus.FilePickEventBus;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.eventbus.ShowSearchEventBus;
import com.briverex.library.android.ViewHelper;
import com.briverex.library.frame.container.tab.BaseTabPagerFragment;
import com.briverex.library.frame.view.WisdomTextView;
import com.briverex.library.util.FileHelper;

import droidninja.filepicker.PickerManager;
import droidninja.filepicker.cursors.loadercallbacks.FileResultCallback;
import droidninja.filepicker.models.Document;
import droidninja.filepicker.models.FileType;
import droidninja.filepicker.utils.MediaStoreHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/file/filePickerTabFragment")
public class FilePickerTabFragment extends BaseTabPagerFragment implements IRouterConst, IRouterKeyConst, IConst, BaseTabPagerFragment.OnPagerSelectedListener {

    @BindView(R.id.textViewCount)
    WisdomTextView mTextViewCount;
    @BindView(R.id.textViewOk)
    WisdomTextView mTextViewOk;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar mProgress;

    @Override
    protected ArrayList getTabEntityArray() {
        // Pairs types[i] with fileTypes[i] split on spaces, so an entry "a b" gives the two
        // extensions a and b; fileTypes must have at least as many entries as types or the loop
        // runs out of range.
        ArrayList<CustomTabEntity> customTabEntities = Lists.newArrayList();
        String[] types = getResources().getStringArray(R.array.fileType);
        String[] fileTypes = getResources().getStringArray(R.array.fileTypes);
        for (int i = 0; i < types.length; i++) {
            String[] strings = fileTypes[i].split(" ");
            customTabEntities.add(new FilePickerTabEntity(types[i], strings));
            // Each call also appends a FileType to the PickerManager singleton, so calling this
            // twice adds the same types twice.
            PickerManager.getInstance().addFileType(new FileType(types[i], strings, R.drawable.bg_hd_loading));
        }
        return customTabEntities;
    }

    @Override
    protected void initData() {
        PickerManager.getInstance().setMaxCount(6);
        PickerManager.getInstance().setShowImages(true);
        PickerManager.getInstance().setEnableCamera(false);
        PickerManager.getInstance().setShowFolderView(false);
        PickerManager.getInstance().setDocSupport(true);
        String[] types = getResources().getStringArray(R.array.fileType);
        String[] fileTypes = getResources().getStringArray(R.array.fileTypes);
        // Icons go to types by index, so the type array may hold at most five entries.
        int[] ints = new int[]{R.drawable.bg_hd_loading, R.drawable.ic_word, R.drawable.ic_pdf, R.drawable.ic_ppt, R.drawable.ic_excel};
        // Clearing first lets this loop's entries, with their icons, replace any file types
        // already registered on the singleton.
        PickerManager.getInstance().getFileTypes().clear();
        for (int i = 0; i < types.length; i++) {
            String[] strings = fileTypes[i].split(" ");
            PickerManager.getInstance().addFileType(new FileType(types[i], strings, ints[i]));
        }
        setData();
        registerEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        setViewPagerAdapter(new FilePickerPagerAdapter(getChildFragmentManager(), getTabEntityArray()));
        // The OK label starts at a count of 0 until the first selection event updates it.
        mTextViewOk.setText(getString(R.string.pickerOkCount, 0));
        setOnPagerSelectedListener(this);
    }

    private void setData() {

        MediaStoreHelper.getDocs(getActivity(), new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> files) {

                // The query answers asynchronously, so the fragment may already be detached;
                // posting and touching the progress view only happen while it is still added.
                if (isAdded()) {
                    // Sticky: the tab pages the pager creates after the result still get it.
                    EventBus.getDefault().postSticky(new DocEventBus(files));
                    ViewHelper.goneView(mProgress);
                }
            }
        });
    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_file_picker;
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void onPagerSelected(int position) {
        // Position 0 hides search and every other tab shows it, so position 2 posts true.
        EventBus.getDefault().post(new ShowSearchEventBus(position != 0));
    }

    @OnClick(R.id.textViewOk)
    public void onClick() {
        // Guava copies the selected files into a new list, with the photos appended after them, so
        // the posted list is not the manager's own list.
        List<String> newPaths = Lists.newArrayList(PickerManager.getInstance().getSelectedFiles());
        newPaths.addAll(PickerManager.getInstance().getSelectedPhotos());
        EventBus.getDefault().post(new FilePickEventBus(newPaths));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemSelectEventBus eventBus) {
        int count = PickerManager.getInstance().getCurrentCount();
        mTextViewOk.setText( getString(R.string.pickerOkCount, count));
        // Sums the byte sizes of every selected file and photo, then formats the total in short
        // form for the count label; a negative count changes neither branch's label.
        if (count > 0) {
            long size = 0;
            for (String s : PickerManager.getInstance().getSelectedFiles()) {
                size += FileHelper.getFileSize(s);
            }
            for (String s : PickerManager.getInstance().getSelectedPhotos()) {
                size += FileHelper.getFileSize(s);
            }
            String str = Formatter.formatShortFileSize(getApplicationContext(), size);
            mTextViewCount.setText( getString(R.string.pickerOkCountSize,count, str));
        } else if (count == 0) {
            mTextViewCount.setText(getString(R.string.maxPicker6));
        }
    }

}
