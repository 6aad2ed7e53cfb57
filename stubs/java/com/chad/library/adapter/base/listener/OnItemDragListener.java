// Stand-in for BaseRecyclerViewAdapterHelper's OnItemDragListener, which no registry serves: only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Told about a drag in a BaseItemDraggableAdapter: when it starts, each time the dragged row moves
 * over another one (from and to are adapter positions), and when it is released.
 */
public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
