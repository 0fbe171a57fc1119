/*
 * Builds the parameters for user reports and feedback submissions. Each setter binds its fields
 * into the inherited parameter set and returns the same instance, so calls can be chained. Null
 * optional arguments are left out of the parameters entirely; they are not sent as empty values.
 * The report setters differ only in which target id they bind (review, comment or room), while
 * setContactInfo carries free-text feedback with its images joined into one string.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.data.FeedbackBean
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindLong
import com.dz.foundation.base.meta.bindString

class FeedbackRequest : BaseDataRequest<HttpResponseModel<FeedbackBean>>() {
    /**
     * Only the ids that are passed are bound, so a report can name a review alone or a review
     * within a discuss or topic; type is bound on every call.
     */
    fun reportReview(type: String, reportingType: String?, content: String?, reviewId: Long? = null, discussId: Long? = null, topicId: Long? = null): FeedbackRequest {
        bindString("type", type)
        reportingType?.let { bindString("reportingType", it) }
        content?.let { bindString("content", it) }
        reviewId?.let { bindLong("reviewId", it) }
        discussId?.let { bindLong("discussId", it) }
        topicId?.let { bindLong("topicId", it) }
        return this
    }

    fun reportComment(type: String, reportingType: String?, content: String?, commentId: Long? = null, discussId: Long? = null, topicId: Long? = null): FeedbackRequest {
        bindString("type", type)
        reportingType?.let { bindString("reportingType", it) }
        content?.let { bindString("content", it) }
        commentId?.let { bindLong("commentId", it) }
        discussId?.let { bindLong("discussId", it) }
        topicId?.let { bindLong("topicId", it) }
        return this
    }

    private fun getType(list: List<String>): String {
        val builder = StringBuilder()
        list.forEachIndexed { index, s ->
            builder.append(s)
            if (index < list.size - 1) {
                builder.append(";")
            }
        }
        return builder.toString()
    }

    fun setContactInfo(
        content: String?,
        list: List<String>?,
        phone: String,
        allowContact: Int,
    ): FeedbackRequest {
        // The images are joined first, so a null or empty list leaves imgs unbound; phoneNum and
        // allowContact are bound on every call.
        val img = joinImgs(list)
        content?.let { bindString("content", it) }
        img?.let { bindString("imgs", it) }
        bindString("phoneNum", phone)
        bindInt("allowContact", allowContact)
        return this
    }

    /**
     * Joins the entries with ';' and adds no trailing separator, so [a, b, c] gives "a;b;c". A
     * null or empty list returns null, never an empty string.
     */
    fun joinImgs(list: List<String>?): String? {
        var img: String? = null
        if (list != null && list.isNotEmpty()) {
            val builder = StringBuilder()
            list.forEachIndexed { index, s ->
                builder.append(s)
                if (index < list.size - 1) {
                    builder.append(";")
                }
            }
            img = builder.toString()
        }
        return img
    }

    fun reportRoom(type: String, reportingType: String?, content: String?, roomId: String?): FeedbackRequest {
        bindString("type", type)
        reportingType?.let { bindString("reportingType", it) }
        content?.let { bindString("content", it) }
        roomId?.let { bindString("roomId", it) }
        return this
    }
}
