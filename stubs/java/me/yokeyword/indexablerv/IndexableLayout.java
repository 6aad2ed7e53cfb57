// Stand-in for IndexableRecyclerView's IndexableLayout, which no registry serves: only the members this app calls.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.icu.text.Transliterator;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A list with a letter index: a RecyclerView showing the adapter's entities sorted by pinyin, a
 * title row before each letter group, and a bar of those letters on the right; touching a letter
 * scrolls its group to the top.
 * <p>
 * Pinyin comes from the platform's Han-Latin transliterator (Android 10 and later). Before that the
 * text is only upper-cased, so Chinese text is grouped under "#", as is text not starting with a
 * Latin letter.
 */
public class IndexableLayout extends FrameLayout {

    private static final String INDEX_OTHER = "#";
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;
    private static final int INDEX_TEXT_COLOR = 0xFF969FA9;

    private final RecyclerView mRecyclerView;
    private final LinearLayout mIndexBar;
    private final List<Row> mRows = new ArrayList<>();
    private final List<String> mIndexes = new ArrayList<>();
    private final List<Integer> mIndexPositions = new ArrayList<>();
    private IndexableAdapter mAdapter;
    private Transliterator mTransliterator;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new RowAdapter());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(LinearLayout.VERTICAL);
        mIndexBar.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(4);
        mIndexBar.setPadding(padding, padding, padding, padding);
        mIndexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToIndexAt(event.getY());
                return true;
            }
        });
        addView(mIndexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mAdapter != null) {
            mAdapter.setLayout(null);
        }
        mAdapter = adapter;
        adapter.setLayout(this);
        onDatasChanged();
    }

    /**
     * Sorts the adapter's data into letter groups and rebuilds the rows and the letter bar.
     */
    @SuppressWarnings("unchecked")
    void onDatasChanged() {
        mRows.clear();
        List<Row> contents = new ArrayList<>();
        List<IndexableEntity> datas = mAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy().trim();
            String pinyin = toPinyin(field);
            entity.setFieldIndexBy(field);
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
            String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_OTHER;
            contents.add(new Row(index, pinyin, entity, i));
        }
        // "#" goes after Z; inside a group the pinyin decides.
        Collections.sort(contents, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                if (!a.index.equals(b.index)) {
                    if (a.index.equals(INDEX_OTHER)) {
                        return 1;
                    }
                    if (b.index.equals(INDEX_OTHER)) {
                        return -1;
                    }
                    return a.index.compareTo(b.index);
                }
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        mIndexes.clear();
        mIndexPositions.clear();
        for (Row row : contents) {
            if (mIndexes.isEmpty() || !mIndexes.get(mIndexes.size() - 1).equals(row.index)) {
                mIndexes.add(row.index);
                mIndexPositions.add(mRows.size());
                mRows.add(new Row(row.index, null, null, -1));
            }
            mRows.add(row);
        }
        buildIndexBar();
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private String toPinyin(String text) {
        // Pinyin here comes from the platform transliterator only from Android 10 on, unlike the
        // library, which converts Chinese to pinyin on every Android level through its own pinyin
        // routine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mTransliterator == null) {
                mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            text = mTransliterator.transliterate(text);
        }
        return text.toUpperCase(Locale.US);
    }

    private void buildIndexBar() {
        mIndexBar.removeAllViews();
        for (String index : mIndexes) {
            TextView letter = new TextView(getContext());
            letter.setText(index);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            letter.setTextColor(INDEX_TEXT_COLOR);
            letter.setGravity(Gravity.CENTER);
            mIndexBar.addView(letter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void scrollToIndexAt(float y) {
        int count = mIndexes.size();
        int contentHeight = mIndexBar.getHeight() - mIndexBar.getPaddingTop() - mIndexBar.getPaddingBottom();
        if (count == 0 || contentHeight <= 0) {
            return;
        }
        int i = (int) ((y - mIndexBar.getPaddingTop()) * count / contentHeight);
        i = Math.max(0, Math.min(count - 1, i));
        int position = mIndexPositions.get(i);
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * A title row (entity null) or a content row.
     */
    private static class Row {
        final String index;
        final String pinyin;
        final IndexableEntity entity;
        final int originalPosition;

        Row(String index, String pinyin, IndexableEntity entity, int originalPosition) {
            this.index = index;
            this.pinyin = pinyin;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mAdapter == null ? 0 : mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return mAdapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener listener = mAdapter.getOnItemContentClickListener();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Row row = mRows.get(position);
                        listener.onItemClick(v, row.originalPosition, position, row.entity);
                    }
                }
            });
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.entity == null) {
                mAdapter.onBindTitleViewHolder(holder, row.index);
            } else {
                mAdapter.onBindContentViewHolder(holder, row.entity);
            }
        }
    }
}
