package com.dz.business.base.video.intent

import com.dz.platform.common.router.DialogRouteIntent

class CommentIntent : DialogRouteIntent() {
    @set:JvmName("assignCallback")
    var callback: Any? = null

    fun setCallback(value: Any?): CommentIntent {
        callback = value
        return this
    }
    @set:JvmName("assignDialogHeight")
    var dialogHeight: Int? = null

    fun setDialogHeight(value: Int?): CommentIntent {
        dialogHeight = value
        return this
    }
    @set:JvmName("assignDiscussId")
    var discussId: String? = null

    fun setDiscussId(value: String?): CommentIntent {
        discussId = value
        return this
    }
    @set:JvmName("assignCommentNum")
    var commentNum: Int? = null

    fun setCommentNum(value: Int?): CommentIntent {
        commentNum = value
        return this
    }
    @set:JvmName("assignNeedRefreshNum")
    var needRefreshNum: Boolean? = null

    fun setNeedRefreshNum(value: Boolean?): CommentIntent {
        needRefreshNum = value
        return this
    }
    @set:JvmName("assignPageId")
    var pageId: String? = null

    fun setPageId(value: String?): CommentIntent {
        pageId = value
        return this
    }
    @set:JvmName("assignPositionName")
    var positionName: String? = null

    fun setPositionName(value: String?): CommentIntent {
        positionName = value
        return this
    }
    @set:JvmName("assignDraft")
    var draft: Any? = null

    fun setDraft(value: Any?): CommentIntent {
        draft = value
        return this
    }
    @set:JvmName("assignSaveDraft")
    var saveDraft: Any? = null

    fun setSaveDraft(value: Any?): CommentIntent {
        saveDraft = value
        return this
    }
    @set:JvmName("assignShowInputBox")
    var showInputBox: Boolean? = null

    fun setShowInputBox(value: Boolean?): CommentIntent {
        showInputBox = value
        return this
    }
}
