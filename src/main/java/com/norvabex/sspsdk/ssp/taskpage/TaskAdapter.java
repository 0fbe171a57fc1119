/*
 * Adapter for the task cards in a RecyclerView with a LinearLayoutManager. items holds
 * AdResultItems, and each is bound to a TaskAdItemView created through TaskItemViewHolder. While
 * the adapter is attached, it keeps one TaskScrollListener registered. refreshVisibility compares
 * the current fully visible range with the cached firstVisible/lastVisible range and calls
 * setVisible only on cards whose state flipped, which drives their exposure reports. boundView is
 * the separate pinned card that TaskDataListener binds.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.sspsdk.internal.AdResultItem;
import com.norvabex.sspsdk.internal.TaskItemClickCallback;
import com.norvabex.sspsdk.internal.TaskItemViewHolder;
import com.norvabex.sspsdk.internal.TaskPageCallback;
import com.norvabex.sspsdk.internal.TaskScrollListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public final class TaskAdapter extends RecyclerView.Adapter {
    public RecyclerView recyclerView;
    // 置顶任务视图
    public TaskAdItemView boundView;
    // 仅完全可见的item上报曝光
    public final boolean fullyVisibleOnly = true;
    /**
     * -1 in both means no card is cached as visible. refreshVisibility rewrites both after each
     * pass, and TaskDataListener resets them after replacing items.
     */
    public int firstVisible = -1;
    public int lastVisible = -1;
    /**
     * Raw list; getItemViewType and both bind methods cast each entry to AdResultItem, so only
     * that type may be stored.
     */
    public final ArrayList items = new ArrayList();
    private TaskScrollListener scrollListener;

    public TaskAdapter(TaskPageCallback callback) {
    }

    /**
     * The cast requires a LinearLayoutManager. Scanning the union of the old and new ranges
     * catches cards that left the screen as well as cards that entered: a cache of 2..5 and a
     * current range of 4..8 scans 2..8, turning off 2 and 3 and turning on 6..8. Positions with no
     * holder are skipped.
     */
    public static void refreshVisibility(TaskAdapter adapter) {
        if (adapter.recyclerView == null || adapter.recyclerView.getLayoutManager() == null)
            return;

        LinearLayoutManager lm = (LinearLayoutManager) adapter.recyclerView.getLayoutManager();
        int firstPos = lm.findFirstVisibleItemPosition();
        int lastPos = lm.findLastVisibleItemPosition();

        int start = Math.min(adapter.firstVisible, firstPos);
        int end = Math.max(adapter.lastVisible, lastPos);
        int newFirst = -1;
        int newLast = -1;
        for (int i = start; i <= end; i++) {
            boolean currVisible;
            RecyclerView.ViewHolder currHolder = adapter.recyclerView.findViewHolderForAdapterPosition(i);
            // A skipped position leaves its card's visibility flag at its previous value.
            if (currHolder == null) continue;

            View currView = currHolder.itemView;
            if (currView == null || !currView.isShown()) {
                currVisible = false;
            } else {
                // With fullyVisibleOnly, a card counts only when its visible rectangle matches its
                // full size: a 240 px tall card with 200 px on screen is treated as not visible.
                Rect rect = new Rect();
                currVisible = currView.getGlobalVisibleRect(rect);
                if (adapter.fullyVisibleOnly) {
                    // 要求完全可见
                    currVisible = currVisible
                        && rect.width() == currView.getWidth()
                        && rect.height() == currView.getHeight();
                }
            }

            // newFirst/newLast keep only the first and last visible positions, so on the next pass
            // every position in between is assumed to have been visible.
            if (currVisible) {
                if (newFirst == -1) newFirst = i;
                newLast = i;
            }
            boolean prevVisible = (adapter.firstVisible <= i && i <= adapter.lastVisible);
            // Only changes are pushed, so a card that stays visible does not report again on each
            // scroll.
            if (currVisible != prevVisible) {
                ((TaskItemViewHolder) currHolder).taskView.setVisible(currVisible);
            }
        }
        adapter.firstVisible = newFirst;
        adapter.lastVisible = newLast;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Fixed-top items get type 1 and others get 0; onCreateViewHolder builds the same card for
        // both.
        return ((AdResultItem) items.get(position)).adData.isFixedTop() ? 1 : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
        if (recyclerView == null) return;

        // Re-attaching replaces any earlier listener, so only one scroll listener is registered at
        // a time.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new TaskScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // 内容流全量更新时会走到这里
        TaskItemViewHolder viewHolder = (TaskItemViewHolder) holder;
        AdResultItem item = (AdResultItem) items.get(position);
        item.describe();
        viewHolder.taskView.bindItem(item);
        viewHolder.taskView.setListener(
                new TaskItemClickCallback(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskItemViewHolder(new TaskAdItemView(parent.getContext()));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // After detaching, recyclerView is null, so refreshVisibility returns early until the
        // adapter is attached again.
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = null;
        this.recyclerView = null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        TaskItemViewHolder viewHolder = (TaskItemViewHolder) holder;
        // An empty payload list means a full rebind with the item and a new TaskItemClickCallback.
        // A non-empty list only re-renders the state through updateState, which still enforces the
        // forward-only state rule.
        if (payloads.isEmpty()) { // 全量刷新
            AdResultItem item = (AdResultItem) items.get(position);
            item.describe();
            viewHolder.taskView.bindItem(item);
            viewHolder.taskView.setListener(new TaskItemClickCallback(this));
            return;
        }

        // 根据 payloads，局部刷新 View 的数据
        AdResultItem item = (AdResultItem) items.get(position);
        item.describe();
        viewHolder.taskView.updateState(item.state);
    }
}
