/*
 * Doubles the drag distance ViewPager2 needs before it starts a page swipe. It reaches the
 * internal RecyclerView through reflection and rewrites that view's touch slop.
 */
package com.dz.business.home.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * desc   : 扩展ViewPager功能的工具类
 */
class ViewPagerUtil {

    companion object {
        /**
         * 将ViewPager2内部RecyclerView的触摸slop值翻倍
         * @param viewPager ViewPager2实例
         */
        fun increaseTouchSlop(viewPager: ViewPager2) {
            // Any reflection failure, such as a missing private field, is caught and leaves the
            // slop unchanged.
            try {
                // 通过反射获取RecyclerView实例
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                val recyclerView = recyclerViewField.get(viewPager) as RecyclerView

                // 获取RecyclerView的mTouchSlop字段
                val touchSlopField =
                    RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true

                // 获取当前值并增加
                val touchSlop = touchSlopField.get(recyclerView) as Int
                // Each call doubles the current value again, so two calls quadruple it. For
                // example, 8 becomes 16 and then 32.
                touchSlopField.set(recyclerView, touchSlop * 2)
            } catch (e: Exception) {
            }
        }
    }
}
