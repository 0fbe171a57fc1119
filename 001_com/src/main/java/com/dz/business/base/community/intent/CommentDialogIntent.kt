package com.dz.business.base.community.intent

import com.dz.business.base.community.data.CommunityListItemBean
import com.dz.platform.common.router.DialogRouteIntent

/** A post's comment dialog: which post, its comment count, the dialog's height and the kept draft. */
class CommentDialogIntent : DialogRouteIntent() {
    var dialogCallback: Callback? = null
    var height: Int = 0
    var postId: String? = null
    var comNum: Long? = null
    var refreshNum: Boolean = true
    var position: String? = null
    var draftText: String? = null
    var draftSaver: ((String?) -> Unit)? = null
    var inputBoxShown: Boolean = false
    var postBean: CommunityListItemBean? = null

    /** What the dialog tells its opener. */
    interface Callback {
        fun onCommentNumChanged(commentNum: Long) {}
    }

    fun setCallback(callback: Callback?) = apply { dialogCallback = callback }
    fun setDialogHeight(height: Int) = apply { this.height = height }
    fun setDiscussId(discussId: String?) = apply { postId = discussId }
    fun setCommentNum(commentNum: Long?) = apply { comNum = commentNum }
    fun setNeedRefreshNum(needRefreshNum: Boolean) = apply { refreshNum = needRefreshNum }
    fun setPositionName(positionName: String?) = apply { position = positionName }
    fun setDraft(draft: String?) = apply { draftText = draft }
    fun setSaveDraft(saveDraft: (String?) -> Unit) = apply { draftSaver = saveDraft }
    fun setShowInputBox(showInputBox: Boolean) = apply { inputBoxShown = showInputBox }
    fun setCommunityListItemBean(bean: CommunityListItemBean?) = apply { postBean = bean }
}
