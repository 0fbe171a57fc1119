/*
 * Implements DiffUtil's callback for comment lists, comparing an old and a new snapshot of
 * CommentInfoVo rows so RecyclerView can animate the changes. DiffUtil first calls areItemsTheSame
 * to pair rows by identity. For each matched pair it calls areContentsTheSame, and for pairs that
 * differ it asks getChangePayload for a partial-update hint. The shared fields are compared for
 * every row, and subtype-only fields are compared only when both rows are the same bean subclass.
 * Payload keys returned here are the strings the adapter's bindPayloads dispatches on.
 */
package com.dz.business.video.comment.list

import androidx.recyclerview.widget.DiffUtil
import com.dz.business.video.data.CommentEmptyBean
import com.dz.business.video.data.CommentFoldSeparatorBean
import com.dz.business.video.data.CommentFooterBean
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.data.CommentOperationBean
import com.dz.business.video.data.CommentTopRecommendBean
import com.dz.foundation.base.utils.LogUtil

class CommentDiffDelegate(
    private val oldList: List<CommentInfoVo>,
    private val newList: List<CommentInfoVo>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * A subtype check only counts when both rows are that subclass; otherwise it passes as true.
     * Rows of different subclasses are still told apart through localType in the shared
     * comparison.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Covers every shared field, including like and step state, so any visible change on a
        // comment row marks the contents as changed.
        val isValueTheSame = old.commentId == new.commentId &&
                old.userId == new.userId
                && old.nickName == new.nickName && old.headImg == new.headImg
                && old.vip == new.vip && old.likeNum == new.likeNum
                && old.likeStatus == new.likeStatus && old.stepStatus == new.stepStatus
                && old.replyNickName == new.replyNickName && old.content == new.content
                && old.criticizeTime == new.criticizeTime && old.replyNum == new.replyNum
                && old.localType == new.localType
        val isNetworkErrorSame = if (old is CommentEmptyBean && new is CommentEmptyBean) {
            old.isNetworkError == new.isNetworkError
        } else {
            true
        }
        val isFooterStateSame = if (old is CommentFooterBean && new is CommentFooterBean) {
            old.state == new.state
        } else {
            true
        }
        val isOperationStateSame =
            if (old is CommentOperationBean && new is CommentOperationBean) {
                old.state == new.state
            } else {
                true
            }
        val isFoldExpandedSame = if (old is CommentFoldSeparatorBean && new is CommentFoldSeparatorBean) {
            old.foldExpanded == new.foldExpanded
        } else {
            true
        }
        val isTopRecommendDataSame =
            if (old is CommentTopRecommendBean && new is CommentTopRecommendBean) {
                old.topCommentContent == new.topCommentContent &&
                        old.topCommentLeftIconUrl == new.topCommentLeftIconUrl
            } else {
                true
            }

        return isValueTheSame && isNetworkErrorSame && isFooterStateSame
                && isOperationStateSame && isFoldExpandedSame && isTopRecommendDataSame
    }

    /**
     * Two rows are the same item only if localType matches and one identity key matches. Rows with
     * a null commentId, such as two footer beans, never match unless both are operation beans with
     * equal rootComment, so DiffUtil treats them as a remove plus an insert rather than a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        val isLocalTypeSame = old.localType == new.localType
        val isCommentIdSame = if (old.commentId != null && new.commentId != null) {
            old.commentId == new.commentId
        } else {
            false
        }
        val isRootCommentSame = if (old is CommentOperationBean && new is CommentOperationBean) {
            old.rootComment == new.rootComment
        } else {
            false
        }
        return isLocalTypeSame && (isCommentIdSame || isRootCommentSame)
    }

    /**
     * Returning null makes RecyclerView do a full rebind. A non-null list asks the adapter to
     * refresh only the named parts.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // A change to any identity or text field needs a full rebind, so no payload is built.
        if (oldItem.commentId != newItem.commentId || oldItem.userId != newItem.userId ||
            oldItem.nickName != newItem.nickName || oldItem.headImg != newItem.headImg ||
            oldItem.vip != newItem.vip || oldItem.replyNickName != newItem.replyNickName ||
            oldItem.content != newItem.content || oldItem.criticizeTime != newItem.criticizeTime ||
            oldItem.replyNum != newItem.replyNum || oldItem.localType != newItem.localType
        ) {
            return null
        }
        // Only like/step counts and footer/operation state map to keys. A change in foldExpanded,
        // isNetworkError or the top-recommend fields yields an empty list and so falls through to
        // a full rebind. For example, likeNum going from 10 to 11 gives ["like_hate"].
        val payloads = mutableListOf<String?>()
        if (oldItem.likeStatus != newItem.likeStatus ||
            oldItem.likeNum != newItem.likeNum ||
            oldItem.stepStatus != newItem.stepStatus
        ) {
            payloads.add("like_hate")
        }
        if (oldItem is CommentFooterBean && newItem is CommentFooterBean && oldItem.state != newItem.state) {
            payloads.add("footer")
        }
        if (oldItem is CommentOperationBean && newItem is CommentOperationBean && oldItem.state != newItem.state) {
            payloads.add("operation")
        }
        LogUtil.logDebug(
            "player_comment",
            "getChangePayload\noldItem:$oldItem\nnewItem:$newItem\npayloads:${payloads}"
        )
        // The return inside ifEmpty leaves the whole method, so an empty list becomes null instead
        // of being returned.
        return payloads.ifEmpty { return null }
    }
}
