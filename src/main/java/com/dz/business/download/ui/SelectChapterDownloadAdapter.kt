/*
 * Supplies a RecyclerView with chapter cells and keeps its own copy of the chapter list, diffing
 * each new list against it. Selection is not stored here; the selectedIds lambda is read at bind
 * time, so callers change selection elsewhere and then call refreshSelection. Updates travel as
 * string payloads, so download-state, selection and theme changes each repaint only their part of
 * a cell.
 */
package com.dz.business.download.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.download.data.SelectChapterItem
import com.dz.business.download.databinding.ItemSelectChapterDownloadBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SelectChapterDownloadAdapter(
    private val selectedIds: () -> Set<String>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SelectChapterDownloadViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(chapter: SelectChapterItem, itemView: View)
    }

    /**
     * The adapter owns this list: updateChapters copies items in, so later edits to the caller's
     * list do not reach it.
     */
    private val chapters = mutableListOf<SelectChapterItem>()

    fun refreshSelection() {
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTED)
    }

    fun refreshTheme() {
        notifyItemRangeChanged(0, itemCount, PAYLOAD_THEME)
    }

    /**
     * The diff is calculated before chapters is cleared because the callback reads chapters as the
     * old list. For example, old [A state 1, B] and new [A state 2, B] give a state payload for A
     * only.
     */
    fun updateChapters(newList: List<SelectChapterItem>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return chapters.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return chapters[oldItemPosition].chapterId == newList[newItemPosition].chapterId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return chapters[oldItemPosition] == newList[newItemPosition]
            }

            // A payload is returned only when downloadState differs. Any other content change
            // returns null, which arrives as empty payloads and forces a full bindChapter.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return if (chapters[oldItemPosition].downloadState != newList[newItemPosition].downloadState) {
                    PAYLOAD_STATE
                } else {
                    null
                }
            }
        })
        chapters.clear()
        chapters.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectChapterDownloadViewHolder {
        val binding = ItemSelectChapterDownloadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectChapterDownloadViewHolder(binding)
    }

    override fun getItemCount(): Int = chapters.size

    override fun onBindViewHolder(holder: SelectChapterDownloadViewHolder, position: Int) {
        bindChapter(holder, position)
    }

    override fun onBindViewHolder(
        holder: SelectChapterDownloadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindPayloads(holder, position, payloads)
    }

    override fun onViewRecycled(holder: SelectChapterDownloadViewHolder) {
        super.onViewRecycled(holder)
        // This stops the bounce so a reused holder does not keep animating.
        holder.stopAnimation()
    }

    private fun bindPayloads(
        holder: SelectChapterDownloadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full bind was requested.
        if (payloads.isEmpty()) {
            bindChapter(holder, position)
            return
        }
        val chapter = chapters[position]
        // Several payloads can arrive merged in one call. Each is applied in turn, and unknown
        // values are ignored.
        payloads.forEach {
            when (it) {
                PAYLOAD_STATE -> holder.updateStatus(chapter)
                PAYLOAD_SELECTED -> holder.updateSelectedBorder(selectedIds().contains(chapter.chapterId))
                PAYLOAD_THEME -> holder.refreshItem()
            }
        }
    }

    fun bindChapter(holder: SelectChapterDownloadViewHolder, position: Int) {
        val chapter = chapters[position]
        val isSelected = selectedIds().contains(chapter.chapterId)
        holder.bind(chapter, isSelected)
        // The listener is reset on every full bind and captures the chapter at this position.
        holder.itemView.setOnClickListener {
            listener.onItemClick(
                chapter,
                holder.itemView
            )
        }
    }

    companion object {
        private const val PAYLOAD_STATE = "payload_state"
        private const val PAYLOAD_SELECTED = "payload_selected"
        private const val PAYLOAD_THEME = "payload_theme"
    }
}
