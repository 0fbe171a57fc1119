/*
 * Adds even spacing between the cells of a GridLayoutManager list and takes span sizes into
 * account. A Builder collects the spacing and edge options and passes itself to the constructor.
 * For each cell, getItemOffsets finds the column, whether the cell is in the first or last row,
 * and each side's share of the horizontal spacing, so that neighbouring shares add up to one gap.
 */
package com.dz.foundation.ui.view.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
   public int horizontalSpacing;
   public boolean includeEdge;
   /**
    * Filled from the RecyclerView on the first getItemOffsets call while it is null, then reused;
    * the cast throws if the list uses a layout manager that is not a GridLayoutManager.
    */
   public GridLayoutManager layoutManager;
   public int verticalSpacing;


   public static GridSpacingItemDecoration.Builder builder() {
      return new GridSpacingItemDecoration.Builder();
   }


   /**
    * Rows come from the span lookup: the group index decides the first row, and the position that
    * starts the next row decides the last row. For example, with includeEdge, 3 columns and
    * horizontalSpacing 30, span index 0 gets left 30 and right 10, index 1 gets 20 and 20, and
    * index 2 gets 10 and 30, so each inner gap is 10 + 20 = 30 and both outer edges are 30.
    */
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      if (layoutManager == null) {
         layoutManager = (GridLayoutManager)parent.getLayoutManager();
      }

      int spanCount = layoutManager.getSpanCount();
      int position = parent.getChildAdapterPosition(view);
      int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
      int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
      int nextRowPosition;
      if (spanSize == 1) {
         // First position of the next row: position 4 at span index 1 in 3 columns gives 4 + 3 - 1
         // = 6.
         nextRowPosition = position + spanCount - spanIndex;
      } else {
         // For wider items, the first position of the following row, assuming the rest of the
         // row holds only single-span items. A full-width item gives position + 1.
         nextRowPosition = position + 1 + spanCount - spanIndex - spanSize;
      }

      int itemCount = parent.getAdapter().getItemCount();
      boolean isFirstRow = false;
      boolean isLastRow;
      // No position of a following row exists in the adapter, so this cell is in the last row.
      if (nextRowPosition > itemCount - 1) {
         isLastRow = true;
      } else {
         isLastRow = false;
      }

      if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
         isFirstRow = true;
      }

      int offset;
      if (includeEdge) {
         outRect.left = horizontalSpacing - horizontalSpacing * spanIndex / spanCount;
         outRect.right = horizontalSpacing * (spanIndex + spanSize) / spanCount;
         if (isLastRow) {
            offset = verticalSpacing;
         } else {
            offset = 0;
         }

         // Every row gets spacing above it and only the last row also gets it below, so the gaps
         // between rows do not double.
         outRect.top = verticalSpacing;
         outRect.bottom = offset;
      } else {
         // Without edges the outer columns get 0 on their outer side: 3 columns and spacing 30
         // give left/right 0/20, 10/10 and 20/0, which keeps the inner gaps at 30.
         outRect.left = horizontalSpacing * spanIndex / spanCount;
         outRect.right = horizontalSpacing - horizontalSpacing * (spanIndex + spanSize) / spanCount;
         if (isFirstRow) {
            offset = 0;
         } else {
            offset = verticalSpacing;
         }

         // Only rows after the first get a top gap, and bottom is left as passed in, so no space
         // follows the last row.
         outRect.top = offset;
      }
   }

   /**
    * A nonzero shared spacing overrides both per-axis values; with 0 the separate horizontal and
    * vertical values are used.
    */
   public GridSpacingItemDecoration(GridSpacingItemDecoration.Builder builder) {
      if (builder.spacing != 0) {
         this.horizontalSpacing = builder.spacing;
         this.verticalSpacing = builder.spacing;
      } else {
         this.horizontalSpacing = builder.horizontalSpacing;
         this.verticalSpacing = builder.verticalSpacing;
      }

      this.includeEdge = builder.includeEdge;
   }

   public static final class Builder {
      public boolean includeEdge;
      public int spacing = 0;
      public int verticalSpacing;
      public int horizontalSpacing;

      public Builder setIncludeEdge(boolean isEdgeIncluded) {
         this.includeEdge = isEdgeIncluded;
         return this;
      }

      public Builder setHorizontalSpacing(int horizontalSpacing) {
         this.horizontalSpacing = horizontalSpacing;
         return this;
      }

      public Builder setVerticalSpacing(int verticalSpacing) {
         this.verticalSpacing = verticalSpacing;
         return this;
      }

      public GridSpacingItemDecoration build() {
         return new GridSpacingItemDecoration(this);
      }
   }
}
