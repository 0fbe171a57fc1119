/*
 * Adapts OnPageChangeCallbackCompat for ViewPager2 to MiniWindowManager, routing page stop,
 * selection, change and over-scroll events to the manager. The callback keeps the pager, the
 * manager and the VideoListVM it was built with, and passes them along.
 */
package com.dz.business.detail.delegate.floating

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.ui.viewpager2.OnPageChangeCallbackCompat
import com.dz.business.detail.vm.VideoListVM

private class MiniWindowManagerPageCallback(
    private val pager: ViewPager2,
    private val manager: MiniWindowManager,
    private val vm: VideoListVM,
) : OnPageChangeCallbackCompat(pager) {
    override fun onPageStopped(pager: ViewPager2, position: Int) {
        super.onPageSelected(pager, position)
        // The view model given at construction is what the manager works on when paging stops.
        manager.handlePageStopped(vm)
    }

    override fun onPageScrolledUp(pager: ViewPager2, position: Int, offset: Int) {
        super.onPageScrolledUp(pager, position, offset)
    }

    override fun onPageScrolledDown(pager: ViewPager2, position: Int, offset: Int) {
        super.onPageScrolledDown(pager, position, offset)
    }

    override fun onOverScroll(
        isInward: Boolean,
        direction: Int,
        distance: Int,
        view: View?,
    ): Boolean {
        super.onOverScroll(isInward, direction, distance, view)
        // When the manager claims the over-scroll, the callback returns false. Otherwise it
        // returns whatever the base class returns.
        if (manager.interceptOverScroll(
                direction,
                distance,
                pager,
                view,
                vm
            )
        ) {
            return false
        } else {
            return super.onOverScroll(isInward, direction, distance, view)

        }
    }

    override fun onPageSelected(pager: ViewPager2, position: Int) {
        super.onPageSelected(pager, position)
        // Uses the pager stored at construction, not the pager argument of this call.
        manager.handlePageSelected(position, this.pager)
    }

    override fun onPageChanged(pager: ViewPager2, position: Int, isSelected: Boolean) {
        super.onPageChanged(pager, position, isSelected)
        // isSelected tells the manager whether the page at position became selected in this
        // change.
        manager.handlePageChanged(position, isSelected)

    }
}
