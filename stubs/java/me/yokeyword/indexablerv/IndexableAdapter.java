// Stand-in for IndexableRecyclerView's IndexableAdapter, which no registry serves: the data feed of IndexableLayout, for the missing ParkListFragment.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of an IndexableLayout: the data (setDatas) and the views of the letter title
 * rows and of the content rows. The layout sorts the data by pinyin and puts a title row before each
 * letter group.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    private final List<T> mDatas = new ArrayList<>();
    private IndexableLayout mLayout;
    private OnItemContentClickListener<T> mOnItemContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Replaces the data (null clears it) and refreshes the layout.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        if (mLayout != null) {
            mLayout.onDatasChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mOnItemContentClickListener = listener;
    }

    List<T> getDatas() {
        return mDatas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mOnItemContentClickListener;
    }

    void setLayout(IndexableLayout layout) {
        mLayout = layout;
    }

    /**
     * Told when a content row is tapped: originalPosition is the entity's index in the list given to
     * setDatas, currentPosition its row in the sorted list (title rows included).
     */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
