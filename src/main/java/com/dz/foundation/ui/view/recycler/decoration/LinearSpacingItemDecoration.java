/*
 * Spaces the items of a single-row or single-column RecyclerView, which must be a DzRecyclerView.
 * The Builder passes the spacing, edge flag and orientation to the constructor, which reduces the
 * orientation to a vertical flag. getItemOffsets then sorts each item as first, last or middle and
 * sets only the two sides along the scroll axis.
 */
package com.dz.foundation.ui.view.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dz.foundation.ui.view.recycler.DzRecyclerView;
import com.dz.foundation.ui.view.recycler.RecyclerCell;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
   public boolean includeEdge;
   public int spacing;
   public boolean vertical;

   public static LinearSpacingItemDecoration.Builder builder() {
      return new LinearSpacingItemDecoration.Builder();
   }

   /**
    * Vertical lists put the gap above every item except the first, so gaps never double.
    * Horizontal lists split it into halves on both sides, so spacing 10 gives 5 + 5 between
    * neighbours. With includeEdge the two outer ends also get the full spacing.
    */
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      // The cast below requires the parent to be a DzRecyclerView; any other RecyclerView throws
      // ClassCastException.
      boolean isLast = false;
      boolean isFirst;
      // With a RecyclerCell at index 0, the first two positions count as the start
      if (((DzRecyclerView)parent).getCell(0) instanceof RecyclerCell) {
         isFirst = position == 1 || position == 0;
      } else {
         isFirst = position == 0;
      }

      if (position == parent.getAdapter().getItemCount() - 1) {
         isLast = true;
      }

      // First is checked before last, so a list with one item takes this branch. In a vertical
      // list that item still gets a bottom edge when includeEdge is set.
      if (isFirst) {
         if (vertical) {
            outRect.top = includeEdge ? spacing : 0;
            outRect.bottom = isLast && includeEdge ? spacing : 0;
         } else {
            outRect.left = includeEdge ? spacing : 0;
            outRect.right = spacing / 2;
         }
      } else if (isLast) {
         if (vertical) {
            outRect.top = spacing;
            outRect.bottom = includeEdge ? spacing : 0;
         } else {
            outRect.left = spacing / 2;
            outRect.right = includeEdge ? spacing : 0;
         }
      } else if (vertical) {
         // Middle items in a vertical list take the gap above only.
         outRect.top = spacing;
         outRect.bottom = 0;
      } else {
         outRect.left = spacing / 2;
         outRect.right = spacing / 2;
      }
   }

   public LinearSpacingItemDecoration(LinearSpacingItemDecoration.Builder builder) {
      this.spacing = builder.spacing;
      this.includeEdge = builder.includeEdge;
      boolean isVertical;
      // Only RecyclerView.VERTICAL means vertical. The default 0 and any other value
      // mean horizontal.
      if (builder.orientation == RecyclerView.VERTICAL) {
         isVertical = true;
      } else {
         isVertical = false;
      }

      this.vertical = isVertical;
   }

   /**
    * Fields start at 0 and false, so a Builder left unset gives a horizontal list with no spacing
    * and no edges.
    */
   public static final class Builder {
      public boolean includeEdge;
      public int orientation;
      public int spacing;

      public LinearSpacingItemDecoration.Builder setIncludeEdge(boolean includeEdge) {
         this.includeEdge = includeEdge;
         return this;
      }

      public LinearSpacingItemDecoration.Builder setOrientation(int orientation) {
         this.orientation = orientation;
         return this;
      }

      public LinearSpacingItemDecoration.Builder setSpacing(int spacing) {
         this.spacing = spacing;
         return this;
      }

      public LinearSpacingItemDecoration build() {
         return new LinearSpacingItemDecoration(this);
      }
   }
}
