package com.dz.foundation.ui.view.recycler;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dz.platform.common.base.ui.component.UIConstraintComponent;
import com.dz.platform.common.base.ui.dialog.PDialogComponent;

/**
 * The recycler and exposure hooks that a cell component hands on: the cell's own list, position and
 * cell, the list nested in it, and exposure, which goes on from a shown cell to the cells of its
 * nested list.
 */
public final class RecyclerExposeHelper {
    private RecyclerExposeHelper() {
    }

    public static DzRecyclerView getRecyclerView(View item) {
        return item.getParent() instanceof DzRecyclerView ? (DzRecyclerView) item.getParent() : null;
    }

    public static int getRecyclerViewItemPosition(View item) {
        DzRecyclerView recyclerView = getRecyclerView(item);
        return recyclerView == null ? -1 : recyclerView.getChildAdapterPosition(item);
    }

    @SuppressWarnings("rawtypes")
    public static RecyclerCell2 getRecyclerCell(View item) {
        DzRecyclerView recyclerView = getRecyclerView(item);
        int position = getRecyclerViewItemPosition(item);
        if (recyclerView == null || position < 0) {
            return null;
        }
        Object cell = recyclerView.getCell(position);
        return cell instanceof RecyclerCell2 ? (RecyclerCell2) cell : null;
    }

    /** The first DzRecyclerView inside itemView (itself included), or null. */
    public static DzRecyclerView getNestRecyclerView(View item, View itemView) {
        if (itemView instanceof DzRecyclerView) {
            return (DzRecyclerView) itemView;
        }
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            for (int i = 0; i < group.getChildCount(); i++) {
                DzRecyclerView found = getNestRecyclerView(item, group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A cell gets the list's own layout params (full width, its own height), as DzRecyclerView gives one that names none. */
    public static RecyclerView.LayoutParams onCreateRecyclerViewItem(View item, DzRecyclerView parent, View itemView) {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The cell is exposed when any part of it is on screen. */
    public static void decideExposeView(UIConstraintComponent<?, ?> item) {
        if (item.isShown() && item.getLocalVisibleRect(new Rect())) {
            item.onExpose(true);
        }
    }

    /** An exposed cell exposes the shown cells of the list nested in it. */
    public static void onExpose(UIConstraintComponent<?, ?> item, boolean isExpose) {
        if (!isExpose) {
            return;
        }
        DzRecyclerView nest = item.getNestRecyclerView(item);
        if (nest != null && nest != item.getParent()) {
            item.nestExpose(nest);
        }
    }

    /** The same for a dialog component. */
    public static void decideExposeView(PDialogComponent<?> item) {
        if (item.isShown() && item.getLocalVisibleRect(new Rect())) {
            item.onExpose(true);
        }
    }

    public static void onExpose(PDialogComponent<?> item, boolean isExpose) {
        if (!isExpose) {
            return;
        }
        DzRecyclerView nest = item.getNestRecyclerView(item);
        if (nest != null && nest != item.getParent()) {
            item.nestExpose(nest);
        }
    }

    public static void nestExpose(View item, DzRecyclerView nestRecyclerView) {
        if (nestRecyclerView == null) {
            return;
        }
        for (int i = 0; i < nestRecyclerView.getChildCount(); i++) {
            View child = nestRecyclerView.getChildAt(i);
            if (child instanceof UIConstraintComponent) {
                ((UIConstraintComponent<?, ?>) child).decideExposeView();
            }
        }
    }
}
