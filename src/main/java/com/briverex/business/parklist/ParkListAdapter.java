/*
 * Feeds the indexable park list. The library asks for a letter-title row or a park row, and both
 * kinds use their own layout but the same holder, so each bind method can cast to TextViewHolder.
 */
package com.briverex.business.parklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briverex.R;
import com.briverex.bean.adapter.ParkSide;
import com.briverex.library.android.ViewHelper;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Rows of the park list: a letter title before each group, then one row per park showing its
 * name.
 */
public class ParkListAdapter extends IndexableAdapter<ParkSide> {

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Title rows use the index layout. The letter is set later in onBindTitleViewHolder.
        return new TextViewHolder(ViewHelper.inflateLayoutFalse(R.layout.item_park_index, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextViewHolder(ViewHelper.inflateLayoutFalse(R.layout.item_park, parent));
    }

    /**
     * indexTitle is the group letter the library passes in for this title row.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextViewHolder) holder).mTextView.setText(indexTitle);
    }

    /**
     * The park's value is shown. ParkListFragment stores that same value as the park name when the
     * row is picked.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ParkSide entity) {
        ((TextViewHolder) holder).mTextView.setText(entity.getItem().getValue());
    }

    /**
     * Both row layouts hold a single textViewTitle.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is made, so binding a recycled row does not search the
         * view tree again.
         */
        TextView mTextView;

        TextViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.textViewTitle);
        }
    }
}
