/*
 * Static helpers for views: finding the content or root view and the hosting Activity, searching a
 * hierarchy by class, testing touch points, visibility and overlap by later siblings, running code
 * once after layout, and detaching a view on the UI thread. findViewByClass, isViewCovered and
 * isViewVisible need a non-null view; the other helpers return null or false for one.
 */
package com.sigmob.sdk.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

public class ViewUtil {

    public interface OnViewTouchListener {
        public boolean onViewTouch(View v, MotionEvent e1, MotionEvent e2);
    }

    /**
     * An Activity context gives its window's content view; any other context falls back to the
     * content view under the view's root, or the root itself, and yields null when the view is
     * null.
     */
    public static View getTopmostView(Context context, View view) {
        View contentView = null;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }

        View rootView = getRootViewFromView(view);
        return contentView == null ? rootView : contentView;
    }

    /**
     * Returns false for every action, so the touch is never consumed and passes on; as a
     * non-static inner class it needs a ViewUtil instance to create.
     */
    public class ViewTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        }
    }

    /**
     * Reports true when the view is not fully visible on screen (only if isCheckHorizontalEdge is
     * set), when any ancestor is not VISIBLE, or when a sibling added after the view's branch
     * intersects it and is tall enough relative to it.
     */
    public static boolean isViewCovered(final View view, boolean isCheckHorizontalEdge, float rate) {

        //判断当前View是否被自己或者底层view覆盖
        final Rect currentViewRect = new Rect();
        final boolean currentVisible = view.getGlobalVisibleRect(currentViewRect);
        /* if view has fixed width or height,
         * and these value are smaller than visible rect width or height */
        final boolean heightVisible = (currentViewRect.bottom - currentViewRect.top) >= view
                .getMeasuredHeight();
        final boolean widthVisible = (currentViewRect.right - currentViewRect.left) >= view
                .getMeasuredWidth();
        final boolean observerChanged = currentVisible && heightVisible && widthVisible;
        // A partly clipped view, whose visible rect is smaller than its measured size, counts as
        // covered only when the caller asks for this check.
        if (!observerChanged && isCheckHorizontalEdge) {
            return true;
        }
        View currView = view;
        while (currView.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) currView.getParent();
            if (currentParent.getVisibility() != View.VISIBLE) {
                return true;
            }
            // find view,then traversal all views in parent,
            // the index of view added explicit order.
            // search which views cover changed parent view
            int start = 0;
            int end = currentParent.getChildCount();
            // Only children after the current branch are tested, since a later index is drawn on
            // top; once the branch is found the scan moves up a level.
            for (int i = start; i < end; i++) {
                if (currentParent.getChildAt(i) == currView) {
                    for (int j = i + 1; j < end; j++) {
                        final View viewBeenCovered = view;
                        final View viewCover = currentParent.getChildAt(j);
                        final Rect viewRect = new Rect();
                        viewBeenCovered.getGlobalVisibleRect(viewRect);
                        final Rect otherViewRect = new Rect();
                        viewCover.getGlobalVisibleRect(otherViewRect);
                        // The percentage compares heights only: a 150 px sibling over a 200 px
                        // visible view gives 75, which covers the view for rate 50 if the rects
                        // also intersect.
                        int mCovered = (int) ((float) otherViewRect.height() * 100 / (float) viewRect.height());
                        if (Rect.intersects(viewRect, otherViewRect) && mCovered >= rate) {
                            return true;
                        }
                    } // end for
                    break;
                } // end if
            }
            currView = currentParent;
        }
        return false;
    }

    /**
     * Depth-first search in child order: a matching child is returned before its own children are
     * searched, and null means no view of that class exists below the group.
     */
    public static <T extends View> T findViewByClass(ViewGroup view, Class<T> clz) {
        int childCount = view.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View childView = view.getChildAt(i);

            if (clz.isInstance(childView)) {
                return clz.cast(childView);
            }

            if (childView instanceof ViewGroup) {
                View temp = findViewByClass((ViewGroup) childView, clz);
                if (temp != null) {
                    return (T)temp;
                }
            }
        }
        return null;
    }

    /**
     * Unwraps nested ContextWrappers through getBaseContext until an Activity appears; a chain
     * ending in a non-wrapper context, or a null view, gives null.
     */
    public static Activity getActivityFromView(View view) {

        if (null == view) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Looks up the Activity from the context of the root's content view rather than the view's own
     * context.
     */
    public static Activity getActivityFromViewTop(View view) {
        View rootView = getRootViewFromView(view);
        if (rootView == null) {
            return null;
        }

        Activity activity = getActivityFromView(rootView);

        return activity;
    }

    /**
     * Prefers the android.R.id.content view inside the root, falling back to the root when it has
     * none.
     */
    public static View getRootViewFromView(View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        if (rootView == null) {
            return null;
        }
        View contentView = rootView.findViewById(android.R.id.content);
        return contentView != null ? contentView : rootView;
    }

    /**
     * Compares the raw screen touch point with the view's on-screen position plus measured size,
     * edges included: a 50x40 view at (100,200) accepts x 100 to 150 and y 200 to 240.
     */
    public static boolean isPointInView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        int left = xy[0];
        int top = xy[1];
        int right = view.getMeasuredWidth() + left;
        int bottom = view.getMeasuredHeight() + top;
        return rawY >= top && rawY <= bottom && rawX >= left && rawX <= right;
    }

    /**
     * A null parent means the view is detached; isShown also requires every ancestor to be
     * visible.
     */
    public static boolean isViewVisible(View view) {
        return view.getParent() != null && view.getVisibility() == View.VISIBLE && view.isShown();
    }

    /**
     * Does nothing when the view or runnable is null; otherwise the runnable runs once, on the
     * next global layout pass.
     */
    public static void observerLayout(final View view, final Runnable runnable) {
        if (view == null || runnable == null) {
            return;
        }
        //监听视图树以获得真正的屏幕边缘坐标
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //onGlobalLayout()可能被多次调用,
                //第一次调用后即移除监听
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    /**
     * Off the main thread the removal is posted to the view's queue, so it happens later on the UI
     * thread rather than before this returns.
     */
    public static void removeFromParent(final View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) parent;
            if(ThreadUtils.isMainThread()){
                viewGroup.removeView(view);
            } else {
                view.post(() -> viewGroup.removeView(view));
            }
        }
    }
}
