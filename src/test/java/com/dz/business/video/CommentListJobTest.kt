package com.dz.business.video

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.video.comment.list.CommentListAdapter
import com.dz.business.video.comment.list.holder.CommentFooterHolder
import com.dz.business.video.data.CommentFooterBean
import com.dz.business.video.data.CommentInfoVo
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.ui.theme.SkinThemeSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The comment list's footer says when all comments are shown (its rows: CommentListDialogJobTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentListJobTest {

    @Test
    fun commentListShowsItsEnd() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        val comment = CommentInfoVo(commentId = 1, nickName = "Ann", content = "Great episode", likeNum = 3, likeStatus = 1)
        val footer = CommentFooterBean(state = CommentFooterBean.STATE_LOAD_ALL, lastComment = comment)
        val listener = object : CommentListAdapter.CommentListener {
            override fun onRefresh() {}
            override fun gotoComment() {}
            override fun onLoadMore(comment: CommentInfoVo) {}
            override fun onFoldSeparatorClick() {}
            override fun onFoldSeparatorExpose() {}
        }
        val page = object : SkinThemeSupport {
            override fun supportSkinTheme() = false
        }
        val adapter = CommentListAdapter(listOf(comment, footer), listener, page)
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }

        val end = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(end, 1)
        assertEquals("已展示全部评论", (end as CommentFooterHolder).binding.tvDesc.text.toString())
    }
}
