/*
 * Drives a two-level app grid: an outer multi-type list of titles, one row holding a nested
 * draggable grid of the user's apps, and catalogue app tiles. ApplicationBean status values choose
 * each tile's badge, and moreItemClick and touchItemClick move apps between catalogue and nested
 * grid by changing statuses and editing the nested adapter's data. Clicks from both adapters
 * funnel into one pair of stored listeners.
 */
package com.briverex.business.parkapps;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.briverex.R;
import com.briverex.bean.adapter.AppsMultiBean;
import com.briverex.bean.adapter.IMultiTypeConst;
import com.briverex.bean.business.ApplicationBean;
import com.briverex.constvalue.IMoreApplicationConst;
import com.briverex.library.BaseApplication;
import com.briverex.library.frame.view.imageview.RemoteImageView;
import com.briverex.library.util.ListHelper;

import java.util.List;

public class ApplicationAdapter extends BaseMultiItemQuickAdapter<AppsMultiBean, BaseViewHolder> implements IMoreApplicationConst, IMultiTypeConst,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Edit mode shows the small badge on every tile and gives tiles a framed background; it
     * changes only through setEdit.
     */
    boolean mEdit = false;
    /**
     * Set after the nested list changes so the next convertRecyclerView builds a fresh adapter and
     * touch helper; cleared there.
     */
    boolean mReset = false;
    /**
     * Null until the nested row has been bound once; moreItemClick and touchItemClick use it
     * directly, so that bind must have happened first.
     */
    ApplicationTouchAdapter mTouchAdapter;
    ItemTouchHelper mTouchHelper;
    ApplicationContract.IView mIView;
    OnItemChildClickListener mItemChildClickListener;
    OnItemClickListener mOnItemClickListener;

    public ApplicationAdapter(ApplicationContract.IView view) {
        super(null);
        mIView = view;
        addItemType(1, R.layout.item_more_application_title);
        addItemType(2, R.layout.item_recyclerview);
        addItemType(3, R.layout.item_more_application);
        // The super setters are needed because this class overrides them to only store a listener;
        // registering itself routes every outer click through onItemClick and onItemChildClick.
        super.setOnItemChildClickListener(this);
        super.setOnItemClickListener(this);
    }

    public void setEdit(boolean edit) {
        // Redraws only on a real change, and redraws the nested adapter too because its tiles also
        // show the edit badge.
        if (this.mEdit != edit) {
            this.mEdit = edit;
            notifyDataSetChanged();
            if (mTouchAdapter != null)
                mTouchAdapter.notifyDataSetChanged();
        }
    }

    public ApplicationTouchAdapter getMieAppAdapter() {
        return mTouchAdapter;
    }

    public boolean isEdit() {
        return mEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppsMultiBean item) {
        switch (helper.getItemViewType()) {
            case TITLE:
                helper.setText(R.id.textViewTitle, item.getTitle());
                break;
            case MINE_APPS:
                convertRecyclerView(helper, item);
                break;
            case MORE_APPS:
                convertApp(helper, item.getItem(), true);
                break;
        }

    }

    private void convertRecyclerView(BaseViewHolder helper, AppsMultiBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Built once per RecyclerView and rebuilt only when mReset is set, so ordinary rebinds
        // keep the current adapter, drag state and order.
        if (recyclerView.getAdapter() == null || mReset) {
            mReset = false;
            mTouchAdapter = new ApplicationTouchAdapter(item.getList());
            recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getApplication(), 4));
            recyclerView.setAdapter(mTouchAdapter);
            recyclerView.setHasFixedSize(true);
            //create the ItemTouchHelper and bind it with the dragCallback object.
            ItemDragAndSwipeCallback dragAndSwipeCallback = new ItemDragAndSwipeCallback(mTouchAdapter);
            ItemTouchHelper touchHelper = new ItemTouchHelper(dragAndSwipeCallback);
            // The previous helper is detached before replacement so only the newest helper handles
            // touches on the grid.
            if (mTouchHelper != null)
                mTouchHelper.attachToRecyclerView(null);
            mTouchHelper = touchHelper;
            dragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN);
            touchHelper.attachToRecyclerView(recyclerView);
            mTouchAdapter.enableDragItem(touchHelper);
            mTouchAdapter.setOnItemDragListener(new OnItemDragListener() {

                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    // Starting a drag puts the page into edit mode through the view and highlights
                    // the dragged tile; drag end restores the edit-mode background that convertApp
                    // uses.
                    mIView.showEdit();
                    ((BaseViewHolder) viewHolder).setBackgroundRes(R.id.linearLayout, R.drawable.shape_rectangle_blue_00aaef_4_black);
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    ((BaseViewHolder) viewHolder).setBackgroundRes(R.id.linearLayout, R.drawable.shape_rectangle_black_464c56_4);
                }
            });
            // Nested clicks go through this adapter's handlers, so listeners get the nested
            // adapter as the adapter argument and can tell the lists apart.
            mTouchAdapter.setOnItemChildClickListener(this);
            mTouchAdapter.setOnItemClickListener(this);
        }
    }

    public int getTouchItemCount() {
        return mTouchAdapter != null ? mTouchAdapter.getItemCount() : 0;
    }

    public void convertApp(BaseViewHolder helper, ApplicationBean item, boolean showSmall) {
        helper.setText(R.id.textViewTitle, item.getName());
        ((RemoteImageView) helper.getView(R.id.imageViewIcon)).setUrl(item.getLogo(), R.drawable.bg_hd_loading, 0);
        // The badge is visible only in edit mode, and a tap on it is delivered as an item child
        // click.
        helper.setVisible(R.id.imageViewSmallIcon, mEdit);
        helper.addOnClickListener(R.id.imageViewSmallIcon);
        if (mEdit) {
            helper.setBackgroundRes(R.id.linearLayout, R.drawable.shape_rectangle_black_464c56_4);
            int resId = R.drawable.ic_svg_application_has;
            // Status 0 gives the add icon, status 1 gives the cut icon only in the nested grid
            // where showSmall is false, and every other case keeps the has icon; a status 1 app
            // shown as a catalogue tile therefore gets has, while the same status in the nested
            // grid gets cut.
            if (item.getStatus() == 0)
                resId = R.drawable.ic_svg_application_add;
            else if (item.getStatus() == 1 && !showSmall)
                resId = R.drawable.ic_svg_application_cut;
            helper.setBackgroundRes(R.id.imageViewSmallIcon, resId);
        } else
            helper.setBackgroundRes(R.id.linearLayout, 0);
    }

    /*添加一个应用到使用列表*/
    public void moreItemClick(ApplicationBean item) {
        // A new bean with status 1 goes into the nested list instead of the catalogue object, so
        // the catalogue entry can take status 2, which shows the has badge.
        ApplicationBean bean = new ApplicationBean();
        bean.setLogo(item.getLogo());
        bean.setAppId(item.getAppId());
        bean.setStatus(1);
        bean.setName(item.getName());
        mReset = true;
        mTouchAdapter.addData(bean);
        item.setStatus(2);
        notifyDataSetChanged();
    }

    public void touchItemClick(ApplicationBean item) {
        /*找出更多应用列表中应该更新状态的新应用*/
        AppsMultiBean newOne = Stream.of(getData())
                .filter(bean -> bean.getItemType() == MORE_APPS && bean.getItem().getAppId() == item.getAppId())
                .findFirst()
                .orElse(null);
        if (newOne != null) {
            newOne.getItem().setStatus(0);
        }
        /*删除*/
        for (int i = 0; i < ListHelper.getListSize(mTouchAdapter.getData()); i++) {
            if (mTouchAdapter.getItem(i).getAppId() == item.getAppId()) {
                mTouchAdapter.remove(i);
                break;
            }
        }
        mReset = true;
        notifyDataSetChanged();
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mItemChildClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mItemChildClickListener != null)
            mItemChildClickListener.onItemChildClick(adapter, view, position);
    }

    /**
     * Inner rather than static so convert can call the outer convertApp and read the current edit
     * mode; showSmall false marks tiles as nested.
     */
    public class ApplicationTouchAdapter extends BaseItemDraggableAdapter<ApplicationBean, BaseViewHolder> {
        public ApplicationTouchAdapter(List<ApplicationBean> data) {
            super(R.layout.item_more_application, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApplicationBean item) {
            convertApp(helper, item, false);
        }

    }
}
