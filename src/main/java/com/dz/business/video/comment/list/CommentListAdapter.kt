/*
 * Adapts a list of comment rows to RecyclerView, with one holder type per row kind chosen by each
 * item's localType. onCreateViewHolder inflates skin-aware data-binding layouts and passes one
 * shared CommentListener into every holder. Full binds cast the row to the bean its holder
 * expects. Partial binds take the string keys built by CommentDiffDelegate.getChangePayload and
 * refresh only the matching part of the holder. The adapter reads data[position] at bind time, so
 * binding reflects whatever the list holds at that moment.
 */
package com.dz.business.video.comment.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.video.R
import com.dz.business.video.comment.list.holder.CommentEmptyHolder
import com.dz.business.video.comment.list.holder.CommentFoldSeparatorHolder
import com.dz.business.video.comment.list.holder.CommentFooterHolder
import com.dz.business.video.comment.list.holder.CommentNormalHolder
import com.dz.business.video.comment.list.holder.CommentOperationHolder
import com.dz.business.video.comment.list.holder.CommentTopRecommendHolder
import com.dz.business.video.data.CommentEmptyBean
import com.dz.business.video.data.CommentFooterBean
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.data.CommentOperationBean
import com.dz.business.video.data.CommentTopRecommendBean
import com.dz.business.video.databinding.VideoCommentEmptyHolderBinding
import com.dz.business.video.databinding.VideoCommentFoldSeparatorHolderBinding
import com.dz.business.video.databinding.VideoCommentFooterHolderBinding
import com.dz.business.video.databinding.VideoCommentNormalHolderBinding
import com.dz.business.video.databinding.VideoCommentOperationHolderBinding
import com.dz.business.video.databinding.VideoCommentTopRecommendHolderBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.SkinLayoutInflaterFactory
import com.dz.foundation.ui.theme.SkinThemeSupport

class CommentListAdapter(
    private val data: List<CommentInfoVo>,
    private val listener: CommentListener,
    private val themePage: SkinThemeSupport
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The view type is the item's localType, used unchanged, so the cases in onCreateViewHolder
     * must match the localType values the beans carry.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].localType
    }


    /**
     * Each branch casts the row to the bean its holder needs. A mismatch is logged for
     * top-recommend and operation rows but skipped silently for empty and footer rows, which
     * leaves the recycled view showing its old content.
     */
    @Suppress("CascadeIf")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentTopRecommendHolder) {
            (data[position] as? CommentTopRecommendBean)?.let {
                holder.bind(it)
            } ?: run { LogUtil.logError(TAG, "CommentTopRecommendBean 异常数据: ${data[position]}") }
        } else if (holder is CommentNormalHolder) {
            // The normal and fold-separator holders take the base CommentInfoVo, so no cast is
            // needed.
            holder.bind(data[position])
        } else if (holder is CommentOperationHolder) {
            (data[position] as? CommentOperationBean)?.let {
                holder.bind(it)
            } ?: run { LogUtil.logError(TAG, "CommentOperationBean 异常数据: ${data[position]}") }
        } else if (holder is CommentEmptyHolder) {
            (data[position] as? CommentEmptyBean)?.let {
                holder.bind(it)
            }
        } else if (holder is CommentFooterHolder) {
            (data[position] as? CommentFooterBean)?.let {
                holder.bind(it)
            }
        } else if (holder is CommentFoldSeparatorHolder) {
            holder.bind(data[position])
        } else {
            LogUtil.logError(TAG, "异常Holder: ${holder::class.java.name}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 2 to 6 map to operation, empty, footer, top-recommend and fold-separator holders.
        // Any other value, including localType values not listed, falls back to the normal comment
        // holder.
        return when (viewType) {
            2 -> {
                val binding =
                    SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
                        DataBindingUtil.inflate<VideoCommentOperationHolderBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.video_comment_operation_holder, parent, false
                        )
                    }
                CommentOperationHolder(binding, listener)
            }

            3 -> {
                val binding = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
                    DataBindingUtil.inflate<VideoCommentEmptyHolderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.video_comment_empty_holder, parent, false
                    )
                }
                CommentEmptyHolder(binding, listener)
            }

            4 -> {
                val binding = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
                    DataBindingUtil.inflate<VideoCommentFooterHolderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.video_comment_footer_holder, parent, false
                    )
                }
                CommentFooterHolder(binding, listener)
            }

            5 -> {
                val binding = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
                    DataBindingUtil.inflate<VideoCommentTopRecommendHolderBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.video_comment_top_recommend_holder, parent, false
                    )
                }
                CommentTopRecommendHolder(binding, listener)
            }

            6 -> {
                val binding =
                    SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
                        DataBindingUtil.inflate<VideoCommentFoldSeparatorHolderBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.video_comment_fold_separator_holder, parent, false
                        )
                    }
                CommentFoldSeparatorHolder(binding, listener)
            }

            else -> {
                val binding =
                    SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
                        DataBindingUtil.inflate<VideoCommentNormalHolderBinding>(
                            LayoutInflater.from(parent.context),
                            R.layout.video_comment_normal_holder, parent, false
                        )
                    }
                CommentNormalHolder(binding, listener)
            }
        }
    }

    /**
     * Exposure fires each time a separator view is attached, so scrolling it off and back on
     * screen calls exposeSeparator again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is CommentFoldSeparatorHolder) {
            holder.exposeSeparator()
        }
    }

    /**
     * An empty payload list means a full update. super routes it to the two-argument
     * onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            bindPayloads(holder, position, payloads)
        }
    }

    /**
     * RecyclerView hands over a list of payload objects, and each object from getChangePayload is
     * itself a List of keys. The List branch recurses to flatten both levels, so ["like_hate",
     * "footer"] becomes two key dispatches. Unknown keys and holders of another type are ignored.
     */
    fun bindPayloads(
        holder: RecyclerView.ViewHolder, position: Int, payload: Any
    ) {
        when (payload) {
            is List<*> -> {
                payload.forEach {
                    bindPayloads(
                        holder, position, it ?: return@forEach
                    )
                }
            }

            "like_hate" -> (holder as? CommentNormalHolder)?.bindLikeHate(
                data[position]
            )

            "footer" -> (holder as? CommentFooterHolder)?.bind(
                data[position] as CommentFooterBean
            )

            "operation" -> (holder as? CommentOperationHolder)?.bind(
                data[position] as CommentOperationBean
            )
        }
    }

    /**
     * Combines every holder's listener interface so a single object can be handed to all holder
     * types.
     */
    interface CommentListener :
        CommentNormalHolder.CommentNormalListener,
        CommentOperationHolder.CommentOperationListener,
        CommentEmptyHolder.CommentEmptyListener,
        CommentFooterHolder.CommentFooterListener,
        CommentTopRecommendHolder.CommentTopRecommendListener,
        CommentFoldSeparatorHolder.CommentFoldSeparatorListener

    companion object {
        private const val TAG = "player_comment"
    }
}
