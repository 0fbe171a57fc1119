package com.dz.business.video.comment.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the comment list's rows.
 */
open class CommentBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
