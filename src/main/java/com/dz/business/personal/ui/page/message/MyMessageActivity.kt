package com.dz.business.personal.ui.page.message

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalMessageActivityBinding
import com.dz.business.personal.vm.MyMessageVM

/**
 * 我的消息 (route user_message, opened from the personal centre's message item): one tab per
 * message type — 1 replies (评论), 2 likes (点赞), 3 messages (消息) — each a MessageCommentFragment.
 */
class MyMessageActivity : BaseActivity<PersonalMessageActivityBinding, MyMessageVM>() {

    private val types = intArrayOf(1, 2, 3)

    /**
     * A type's page reports the id of the newest message it loaded. Nothing in the tree reads it
     * back (no read-position request exists), so it is not kept.
     */
    fun setRequestId(type: Int, id: Long?) {}

    override fun initView() {
        mViewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = types.size

            override fun createFragment(position: Int): Fragment = MessageCommentFragment.create(types[position])
        }
    }

    override fun initListener() {
        tabs().forEachIndexed { index, tab ->
            registerClickAction(tab) { mViewBinding.viewPager.currentItem = index }
        }
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
    }

    override fun initData() {
        selectTab(0)
    }

    private fun tabs() = listOf(mViewBinding.tvTabReply, mViewBinding.tvTabLike, mViewBinding.tvTabMessage)

    private fun selectTab(position: Int) {
        tabs().forEachIndexed { index, tab ->
            tab.setTextColor(if (index == position) 0xFF222222.toInt() else 0xFF999999.toInt())
        }
    }

    override fun getPageName(): String = "我的消息"
}
