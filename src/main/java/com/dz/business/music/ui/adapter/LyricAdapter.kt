/*
 * Shows lyric lines in a RecyclerView with at most one highlighted row. The adapter owns the list
 * and the highlighted index. setLines replaces both, updateSelection moves the highlight by
 * rebinding only the affected rows, and bind fully restyles each reused row.
 */
package com.dz.business.music.ui.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicItemLyricBinding
import com.dz.business.music.utils.LyricLine
import com.dz.platform.common.ui.font.FontStyleManager

class LyricAdapter : RecyclerView.Adapter<LyricAdapter.ViewHolder>() {
    private var lines: List<LyricLine> = emptyList()
    /**
     * -1 means no row is highlighted, because onBindViewHolder compares every position to it and
     * -1 matches none.
     */
    private var selectedPosition: Int = -1

    fun getSelectedPosition() = selectedPosition

    fun setLines(newLines: List<LyricLine>) {
        lines = newLines
        // The old index belongs to the previous list, so it is cleared rather than carried over to
        // an unrelated line.
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Returns whether anything changed. Moving from 3 to 5 rebinds rows 3 and 5 and returns true.
     * Asking for 5 again returns false with no rebind. Passing -1 rebinds only the row that was
     * selected.
     */
    fun updateSelection(position: Int): Boolean {
        val old = selectedPosition
        if (position == old) return false
        selectedPosition = position
        if (old >= 0) {
            notifyItemChanged(old)
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
        return true
    }

    /**
     * Text size is read from FontStyleManager only while binding, so a full rebind is what lets
     * rows pick up a changed style.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MusicItemLyricBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(lines[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = lines.size

    class ViewHolder(
        val binding: MusicItemLyricBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(line: LyricLine, selected: Boolean) {
            binding.tvLyric.text = line.text

            // The biggest style is checked first, so it wins if both checks pass; the sizes are
            // applied in dp.
            val lyricsTextSize = when {
                FontStyleManager.isBiggestStyle() -> 19f
                FontStyleManager.isLargerStyle() -> 18f
                else -> 16f
            }
            
            binding.tvLyric.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lyricsTextSize)
            
            if (selected) {
                binding.tvLyric.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.common_FFFFFFFF_keep
                    )
                )
            } else {
                binding.tvLyric.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.common_80FFFFFF_keep
                    )
                )
            }
        }
    }
}
