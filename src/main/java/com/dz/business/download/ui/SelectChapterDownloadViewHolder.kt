/*
 * Draws one chapter cell: its index, a themed rounded background, a highlight and icon for the
 * playing chapter, a download-status icon that can bounce, and a selection border. The last
 * chapter is kept in a field so refreshItem and updateSelectedBorder can redraw without being
 * passed it; both do nothing until bind or updateStatus has stored one. bind stores the chapter
 * first, then repaints through refreshItem, then the border, and finally squares the cell after
 * layout.
 */
package com.dz.business.download.ui

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.download.R
import com.dz.business.download.data.SelectChapterItem
import com.dz.business.download.databinding.ItemSelectChapterDownloadBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.theme.ThemeMode

class SelectChapterDownloadViewHolder(
    private val binding: ItemSelectChapterDownloadBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var chapter: SelectChapterItem? = null
    /**
     * There is at most one bounce animator at a time. stopAnimation nulls it so a new one can be
     * built.
     */
    private var animator: ObjectAnimator? = null

    fun bind(chapter: SelectChapterItem, isSelected: Boolean) {
        this.chapter = chapter
        binding.tvChapterIndex.text = chapter.chapterIndex.toString()
        refreshItem()
        updateSelectedBorder(isSelected)
        // This is posted because the width is still zero before the first layout.
        binding.root.post { adjustHeightToWidth() }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        // Cancelling leaves the icon where the animation stopped, so the offset is reset here.
        binding.ivStatus.translationY = 0f
    }

    fun updatePlayState(chapter: SelectChapterItem) {
        val colorRes = if (chapter.isCurrentPlaying) {
            R.color.common_FFFF3A30_keep
        } else {
            // Only the first value of the resolved pair is used, as the color resource for the
            // current theme.
            ThemeColors.resolveThemeColor(R.color.common_FF191919).first
        }
        binding.tvChapterIndex.setTextColor(
            ContextCompat.getColor(binding.root.context, colorRes)
        )
        binding.lavPlay.visibility = if (chapter.isCurrentPlaying) View.VISIBLE else View.GONE
    }

    fun updateSelectedBorder(isSelected: Boolean) {
        val chapter = this.chapter ?: return
        // The border needs both selection and state 3 or 5, so a selected chapter in state 2 shows
        // none.
        val shouldShow = isSelected && (chapter.downloadState == 3 || chapter.downloadState == 5)
        binding.vSelectedBorder.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    fun updateStatus(chapter: SelectChapterItem) {
        this.chapter = chapter
        // The status icon follows the download state; state 1 bounces the icon
        when (chapter.downloadState) {
            1 -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.download_ic_chapter_download)
                startDownloadAnimation()
            }

            2 -> {
                stopAnimation()
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.download_ic_chapter_success)
                binding.ivStatus.translationY = 0f
            }

            3 -> {
                stopAnimation()
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(R.drawable.download_ic_chapter_fail)
                binding.ivStatus.translationY = 0f
            }

            // The icon for states 0 and 4 depends on dark mode, which is why refreshItem reruns
            // updateStatus on theme changes.
            0, 4 -> {
                stopAnimation()
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivStatus.setImageResource(if (ThemeMode.isDarkMode()) R.drawable.download_ic_chapter_download_dark else R.drawable.download_ic_chapter_download)
            }

            else -> {
                // Every other state, including 5, hides the icon.
                stopAnimation()
                binding.ivStatus.visibility = View.GONE
            }
        }
    }

    fun refreshItem() {
        val chapter = this.chapter ?: return
        val bgColor = ThemeColors.resolveThemeColor(R.color.common_white_search_new)
        // A new drawable is built on each call so the color follows the current theme.
        val background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(binding.root.context, bgColor.first))
            cornerRadius = binding.root.resources.getDimension(R.dimen.common_dp5)
        }
        binding.cellRoot.background = background
        updatePlayState(chapter)
        updateStatus(chapter)
    }

    private fun adjustHeightToWidth() {
        val width = binding.root.width
        // This is skipped when the cell is already square, so posting on every bind adds no layout
        // passes. For example, width 300 and height 200 set the height to 300.
        if (width > 0 && binding.root.height != width) {
            val layoutParams = binding.root.layoutParams
            layoutParams.height = width
            binding.root.layoutParams = layoutParams
        }
    }

    private fun startDownloadAnimation() {
        // Repeated refreshes in state 1 keep the running bounce rather than restarting it.
        if (animator?.isRunning == true) return
        val distance = DensityUtil.dpToPx(20f)
        // The icon moves linearly from -distance to +distance (20dp in pixels) over 1600 ms, then
        // jumps back and repeats until cancelled.
        animator = ObjectAnimator.ofFloat(binding.ivStatus, "translationY", -distance, distance).apply {
            duration = 1600L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }
}
