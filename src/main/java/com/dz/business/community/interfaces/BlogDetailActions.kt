/*
 * Contract for a blog detail screen. It inherits every comment operation from CommentActions and
 * adds refreshing the blog, following or unfollowing its author and liking it, with the results
 * exposed as LiveData.
 */
package com.dz.business.community.interfaces

import androidx.lifecycle.LiveData
import com.dz.business.base.community.intent.BlogDetailIntent
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.OperationResultBean

interface BlogDetailActions : CommentActions {
    fun refreshBlogDetail()
    fun followAuthor()
    fun unfollowAuthor()
    fun likeBlog()

    val blogId: Long?
    val blogIntent: BlogDetailIntent?
    val blogOperationResult: LiveData<OperationResultBean?>
    val discussInfo: LiveData<DiscussInfoVo?>
    val blogLikeResult: LiveData<OperationResultBean?>
}
