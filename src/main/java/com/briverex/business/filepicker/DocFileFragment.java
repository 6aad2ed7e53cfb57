/*
 * Shows one document tab of the file picker. A sticky DocEventBus delivers the scanned documents,
 * which are filtered to this tab's extensions and kept in mAllList. A SearchEventBus carrying the
 * picker's tag narrows that list by title substring, and an empty key restores the full list.
 * updateList creates the library FileListAdapter on the first non-empty data and reuses it
 * afterwards, swapping the list for a tip view when nothing matches. Selecting a file is forwarded
 * as an ItemSelectEventBus.
 */
package com.briverex.business.filepicker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.internal.util.Predicate;
import com.annimon.stream.Stream;
import com.google.common.collect.Lists;
import com.briverex.R;
import com.briverex.arouter.IRouterConst;
import com.briverex.arouter.IRouterKeyConst;
import com.briverex.eventbus.DocEventBus;
import com.briverex.eventbus.ItemSelectEventBus;
import com.briverex.eventbus.SearchEventBus;
import com.briverex.library.frame.container.BaseFragment;
import com.briverex.library.frame.view.LoadTipView;
import com.briverex.library.util.StringHelper;

import droidninja.filepicker.PickerManager;
import droidninja.filepicker.adapters.FileAdapterListener;
import droidninja.filepicker.adapters.FileListAdapter;
import droidninja.filepicker.fragments.DocFragment;
import droidninja.filepicker.models.Document;
import droidninja.filepicker.models.FileType;
import droidninja.filepicker.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocFileFragment extends BaseFragment implements FileAdapterListener, IRouterConst, IRouterKeyConst {

    private static final String TAG = DocFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadTipView)
    LoadTipView mLoadTipView;
    /**
     * Full filtered document set for this tab. It stays null until the first DocEventBus arrives,
     * so searches before then are ignored.
     */
    List<Document> mAllList;
    private FileType fileType;
    private FileListAdapter fileListAdapter;

    @Override
    protected void initData() {
        // onDocListData is a sticky subscriber, so a DocEventBus posted before this registration
        // is still delivered once registration happens.
        registerEventBus();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_doc_file_picker;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static DocFileFragment newInstance(FileType fileType) {
        DocFileFragment photoPickerFragment = new DocFileFragment();
        Bundle bun = new Bundle();
        // The file type is stored under the "mType" key, and getFileType and initView read it back
        // from that same key.
        bun.putParcelable("mType", fileType);
        photoPickerFragment.setArguments(bun);
        return photoPickerFragment;
    }

    public FileType getFileType() {
        return getArguments().getParcelable("mType");
    }

    @Override
    public void onItemSelected() {
        sendOnItemClick();
    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mLoadTipView.setCanClick(false);
        fileType = getArguments().getParcelable("mType");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list starts hidden and updateList shows it once non-empty data arrives.
        mRecyclerView.setVisibility(View.GONE);
    }

    public void updateList(List<Document> dirs) {
        // Nothing happens once the fragment has no view. dirs must be non-null, since its size is
        // read directly.
        if (getView() != null) {
            if (dirs.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadTipView.setVisibility(View.GONE);
                fileListAdapter = (FileListAdapter) mRecyclerView.getAdapter();
                if (fileListAdapter == null) {
                    // The adapter shares PickerManager's selected-files collection and reports
                    // selections back through this fragment as its listener.
                    fileListAdapter = new FileListAdapter(getActivity(), dirs, PickerManager.getInstance().getSelectedFiles(), this);
                    mRecyclerView.setAdapter(fileListAdapter);
                } else {
                    // Later updates reuse the existing adapter, replace its data, and redraw every
                    // row.
                    fileListAdapter.setData(dirs);
                    fileListAdapter.notifyDataSetChanged();
                }
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mLoadTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchChange(SearchEventBus searchEventBus) {
        if ("/file/filePickerActivity".equals(searchEventBus.getTag()) && mAllList != null) {
            if (StringHelper.isNotEmpty(searchEventBus.getKey())) {
                // The match is a case-sensitive substring test on the title. For example, key
                // "rep" matches "report.pdf" but not "Report.pdf".
                updateList(Stream.of(mAllList).filter(item -> item.getTitle().indexOf(searchEventBus.getKey()) >= 0).toList());
            } else {
                // Passes a copy, so the adapter's list and mAllList are separate list objects.
                updateList(Lists.newArrayList(mAllList));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDocListData(DocEventBus eventBus) {
        // Keeps only documents matching this tab's extensions, then shows a copy of them.
        mAllList = filterDocuments(fileType.extensions, eventBus.getDocuments());
        updateList(Lists.newArrayList(mAllList));
    }


    private ArrayList<Document> filterDocuments(final String[] type, List<Document> documents) {
        Predicate<Document> docType = new Predicate<Document>() {
            @Override
            public boolean apply(Document document) {
                return document.isThisType(type);
            }
        };
        // Going through a HashSet drops duplicates as defined by Document.equals, and the incoming
        // order is not preserved.
        return new ArrayList<>(Utils.filter(new HashSet<>(documents), docType));
    }

    private void sendOnItemClick() {
        // The event carries no data; it only signals that the selection changed.
        EventBus.getDefault().post(new ItemSelectEventBus());
    }
}
