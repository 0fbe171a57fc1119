package com.dz.business.personal

import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.component.MessageItemComp
import com.dz.business.personal.ui.component.NoticeItemComp
import com.dz.business.personal.ui.dialog.CommonConfirmDialogComp
import com.dz.business.personal.ui.page.message.MessageCommentFragment
import com.dz.business.personal.ui.page.message.MyMessageActivity
import com.dz.business.personal.ui.page.message.MyNoticeActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import android.view.MotionEvent
import android.widget.TextView
import com.dz.business.base.R
import com.dz.business.base.ui.refresh.ListLoadEndComp
import com.dz.business.personal.data.UserMessageListVo
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import com.dz.testutil.viewsOf
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Message centre (route user_message, the personal centre's message item): the replies tab lists
 * the user's replies newest first; a long press asks, then deletes the message on the server and
 * takes it off the list; a tab's list loads its next page at its end. The notice page (route user/systemMessage) lists
 * the in-app notices.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MyMessageJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    // 21 messages of type 3: a full first page of 20 and one more.
    @get:Rule val server = ApiServerRule(apiData().apply {
        (1..21).forEach { getAsJsonArray("messages").add(JsonParser.parseString(
            """{"id": $it, "type": 3, "replyNickName": "Sam $it", "content": "Note $it", "replyTime": "2026-12-01 10:00", "delStatus": 0, "sift": 0}"""))
        }
    })

    private fun tab(page: MyMessageActivity, type: Int) = page.supportFragmentManager.fragments
        .filterIsInstance<MessageCommentFragment>().firstOrNull { it.arguments?.getInt("type") == type }

    private fun rows(page: MyMessageActivity, type: Int = 1): List<MessageItemComp> {
        val tab = tab(page, type) ?: return emptyList()
        val rv = tab.mViewBinding.rvMessage
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? MessageItemComp }.filter { it.isShown }
    }

    private fun dialog(page: MyMessageActivity): CommonConfirmDialogComp? {
        val decor = page.window.decorView as android.view.ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CommonConfirmDialogComp>().lastOrNull()
    }

    @Test
    fun repliesAreListedAndOneIsDeleted() {
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        keepUser("300005")

        fun open(): MyMessageActivity {
            PersonalMR.get().myMessage()!!.start()
            return Robolectric.buildActivity(MyMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        var page = open()
        fun names() = rows(page).map { it.mViewBinding.name.text.toString() }
        idleUntil { names().isNotEmpty() }
        assertEquals(listOf("Mia", "Leo"), names())
        assertEquals("回复你：I cried at the ending too", rows(page).first().mViewBinding.reply.text.toString())

        rows(page).first().mViewBinding.root.performLongClick()
        idleUntil { dialog(page) != null }
        dialog(page)!!.mViewBinding.tvPositive.performClick()
        idleUntil { names() == listOf("Leo") }
        assertEquals(listOf("Leo"), names())
        page = open() // the page opened again lists what the server kept
        idleUntil { names().isNotEmpty() }
        assertEquals(listOf("Leo"), names())
    }

    @Test
    fun theNextPageAtTheListsEndIsItsLast() {
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        keepUser("300007")
        PersonalMR.get().myMessage()!!.start()
        val page = Robolectric.buildActivity(MyMessageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page.mViewBinding.tvTabMessage.performClick()
        idleUntil { rows(page, 3).isNotEmpty() }
        val rv = tab(page, 3)!!.mViewBinding.rvMessage
        // The user's swipe up to the list's end.
        rv.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        rv.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100f, 100f, 0))
        rv.smoothScrollToPosition(rv.adapter!!.itemCount - 1)
        idleUntil { rv.allCells.count { it.viewData is UserMessageListVo } == 21 }
        assertEquals(21, rv.allCells.count { it.viewData is UserMessageListVo })
        rv.scrollToPosition(rv.adapter!!.itemCount - 1) // the list's end, under the page it loaded
        idleUntil { viewsOf(rv, ListLoadEndComp::class.java).size == 1 } // an old footer can stand beside the new one until the list settles
        val footer = viewsOf(rv, ListLoadEndComp::class.java).single()
        assertEquals(page.getString(R.string.bbase_list_no_more), viewsOf(footer, TextView::class.java).single().text.toString())
    }

    @Test
    fun noticesAreListed() {
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        keepUser("300006")

        PersonalMR.get().myNotice()!!.start()
        val page = Robolectric.buildActivity(MyNoticeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rv = page.mViewBinding.rvNotice
        fun titles() = (0 until rv.childCount).mapNotNull { rv.getChildAt(it) as? NoticeItemComp }
            .map { it.mViewBinding.tvSubtitle.text.toString() }
        idleUntil { titles().isNotEmpty() }
        assertEquals(listOf("New dramas this week", "Welcome"), titles())
    }
}
