package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** The collapsing app bar of the personal centre; while the list below is edited it stays put. */
class PersonalHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    private val behavior = HeadBehavior()

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> = behavior

    /** The behaviour the coordinator uses for this bar, once it is laid out in one. */
    val headBehavior: HeadBehavior?
        get() = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? HeadBehavior

    /** In edit mode the bar neither scrolls with the list nor is dragged. */
    class HeadBehavior : AppBarLayout.Behavior() {
        private var editMode = false

        fun setEditMode(edit: Boolean) {
            editMode = edit
        }

        override fun onStartNestedScroll(
            parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int
        ): Boolean = !editMode && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)

        init {
            setDragCallback(object : DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = !editMode
            })
        }
    }
}
