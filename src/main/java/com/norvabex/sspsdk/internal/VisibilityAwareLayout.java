/*
 * Tracks whether this layout can really be seen. That requires it to be attached, VISIBLE, in a
 * visible window that has focus, with every View ancestor VISIBLE. updateVisibility recomputes
 * this on attach, on its own visibility changes, and on window focus or window visibility changes.
 * It calls onBecomeVisible or onBecomeHidden only when the result differs from visibleToUser,
 * while detaching forces the hidden state directly.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityAwareLayout extends ConstraintLayout {
    /**
     * Last computed state. It starts false, so the first visible computation fires
     * onBecomeVisible.
     */
    public boolean visibleToUser = false;

    public VisibilityAwareLayout(AppCompatActivity activity) {
        super(activity);
    }

    public VisibilityAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityAwareLayout(Context context) {
        super(context, null, 0);
    }

    private void updateVisibility() {
        boolean visible = isAttachedToWindow() && getVisibility() == View.VISIBLE;
        if (visible && getWindowVisibility() != View.VISIBLE) {
            visible = false;
        }
        if (visible) {
            // Losing window focus, for example to a dialog above this window, counts as hidden.
            if (!hasWindowFocus()) {
                visible = false;
            } else {
                ViewParent viewParent = getParent();
                // The walk stops at the first parent that is not a View, the top of the view
                // hierarchy.
                while (viewParent instanceof View) {
                    if (((View) viewParent).getVisibility() != VISIBLE) {
                        visible = false;
                        break;
                    }
                    viewParent = viewParent.getParent();
                }
            }
        }
        // Callbacks fire only on transitions, so repeated events with the same outcome produce
        // none.
        if (visible != visibleToUser) {
            visibleToUser = visible;
            if (visibleToUser) {
                onBecomeVisible();
            } else {
                onBecomeHidden();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibility();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Attach state, window visibility and focus still read as attached here, so hide directly.
        if (visibleToUser) {
            visibleToUser = false;
            onBecomeHidden();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Events reported for an ancestor are ignored here. An ancestor's visibility is only
        // re-checked on the next trigger that reaches updateVisibility.
        if (changedView == this) {
            updateVisibility();
        }
    }

    @Override public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateVisibility();
    }

    @Override public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateVisibility();
    }

    /**
     * Called when this view becomes hidden.
     */
    public abstract void onBecomeHidden();

    /**
     * Called when this view becomes visible.
     */
    public abstract void onBecomeVisible();
}
