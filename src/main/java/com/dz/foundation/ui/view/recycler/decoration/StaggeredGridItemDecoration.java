/*
 * Spaces the cells of a StaggeredGridLayoutManager list in either orientation. getItemOffsets
 * reads each cell's span index from its layout params and splits the cross-axis spacing among the
 * columns the same way a regular grid does. It adds the main-axis gap at the start or end of rows.
 * In vertical lists with fullSpanCheck on, the first-row test goes to hasFullSpanBefore, so the
 * row after a full-span item is also treated as a first row.
 */
package com.dz.foundation.ui.view.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
   public final boolean fullSpanCheck;
   public final boolean includeEdge;
   public final int horizontalSpacing;
   public final int verticalSpacing;

   /**
    * Leaves fullSpanCheck off; that flag only changes vertical lists.
    */
   public StaggeredGridItemDecoration(boolean includeEdge, int verticalSpacing, int horizontalSpacing) {
      this(includeEdge, verticalSpacing, horizontalSpacing, false);
   }

   public StaggeredGridItemDecoration(boolean includeEdge, int verticalSpacing, int horizontalSpacing, boolean fullSpanCheck) {
      this.includeEdge = includeEdge;
      this.verticalSpacing = verticalSpacing;
      this.horizontalSpacing = horizontalSpacing;
      this.fullSpanCheck = fullSpanCheck;
   }

   // Whether the item lies in the first row after the nearest preceding full-span item (or the list start)
   public final boolean hasFullSpanBefore(int position, RecyclerView parent, int columnCount) {
      // Counts regular items while walking back from position - 1, and reaching columnCount means
      // a full row lies between, giving false. For example, with 2 columns and a full-span item at
      // 4, position 6 sees one item and then the full span, giving true, while position 7 sees two
      // items and gives false.
      int fullSpanCount = 0;

      for(int i = position - 1; i >= 0; --i) {
         RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
         // When the layout manager or a preceding view is missing, as for an item scrolled off
         // screen, the check falls back to the first columnCount positions.
         if (layoutManager == null) {
            return position < columnCount;
         }

         View view = layoutManager.findViewByPosition(i);
         if (view == null) {
            return position < columnCount;
         }

         if (((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).isFullSpan()) {
            return fullSpanCount < columnCount;
         }

         ++fullSpanCount;
         if (fullSpanCount >= columnCount) {
            return false;
         }
      }

      // Reached position 0 with fewer than columnCount items before it, so the item is in the top
      // row.
      return fullSpanCount < columnCount;
   }

   @Override
   public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      // RecyclerView.NO_POSITION, as for a view being removed; outRect is left unchanged.
      if (position == -1) {
         return;
      }

      StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)parent.getLayoutManager();
      if (layoutManager == null) {
         return;
      }

      // The cast assumes the layout params that StaggeredGridLayoutManager gives its children.
      int spanIndex = ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
      int columnCount = layoutManager.getSpanCount();
      boolean isFirstRow;
      if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
         if (fullSpanCheck) {
            isFirstRow = hasFullSpanBefore(position, parent, columnCount);
         } else {
            isFirstRow = position < columnCount;
         }

         if (includeEdge) {
            // Same split as a plain grid with one span per cell: 2 columns and spacing 20 give
            // left 20 and right 10 for column 0, and left 10 and right 20 for column 1.
            outRect.left = horizontalSpacing - horizontalSpacing * spanIndex / columnCount;
            outRect.right = horizontalSpacing * (spanIndex + 1) / columnCount;

            if (isFirstRow) {
               outRect.top = verticalSpacing;
            }

            // Bottom goes on every cell and top only on the first row, so each row gap is one
            // verticalSpacing.
            outRect.bottom = verticalSpacing;
         } else {
            outRect.left = horizontalSpacing * spanIndex / columnCount;
            outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / columnCount;
            if (!isFirstRow) {
               outRect.top = verticalSpacing;
            }
         }
      } else {
         // Horizontal lists mirror the vertical case with rows and columns swapped. fullSpanCheck
         // is not consulted here, and the first column is taken as the first columnCount
         // positions.
         if (includeEdge) {
            outRect.top = verticalSpacing - verticalSpacing * spanIndex / columnCount;
            outRect.bottom = verticalSpacing * (spanIndex + 1) / columnCount;
            isFirstRow = position < columnCount;
            if (isFirstRow) {
               outRect.left = horizontalSpacing;
            }

            outRect.right = horizontalSpacing;
         } else {
            outRect.top = verticalSpacing * spanIndex / columnCount;
            outRect.bottom = verticalSpacing - (spanIndex + 1) * verticalSpacing / columnCount;
            if (position >= columnCount) {
               outRect.left = horizontalSpacing;
            }
         }
      }
   }
}
