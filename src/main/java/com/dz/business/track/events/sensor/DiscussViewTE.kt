/*
 * Adds discussion view properties to the ReadingTE set, converting some numbers to text before
 * storing them.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class DiscussViewTE : ReadingTE() {
    fun setBusType(value: String?): DiscussViewTE = put("BusType", value)

    /**
     * Maps 0 to "图文" (text with pictures) and 1 to "视频" (video). Null or any other number stores
     * an empty string.
     */
    fun setContentType(value: Int?): DiscussViewTE = put(
        "ContentType",
        when (value) {
            0 -> "图文"
            1 -> "视频"
            else -> ""
        }
    )

    fun setCoverTemplate(value: String?): DiscussViewTE = put("CoverTemplate", value)

    fun setDiscussId(value: String?): DiscussViewTE {
        put("DiscussId", value)
        return this
    }

    fun setDiscussType(value: String?): DiscussViewTE = put("DiscussType", value)

    /**
     * Stored as a string, so 3 becomes "3", whereas AppViewScreenTE stores itemPosition as an Int.
     */
    fun setItemPosition(value: Int): DiscussViewTE = put("itemPosition", value.toString())

    fun setNumberOfComments(value: Long): DiscussViewTE = put("NumberOfComments", value)

    fun setNumberOfLikes(value: Long): DiscussViewTE = put("NumberOfLikes", value)

    /**
     * Null becomes an empty string rather than a null value.
     */
    fun setPictureTemplate(value: Int?): DiscussViewTE = put("PictureTemplate", value?.toString() ?: "")

    fun setRecPageNum(value: String?): DiscussViewTE = put("recPageNum", value)

    fun setTitle(value: String?): DiscussViewTE = put("Title", value)

    companion object
}
