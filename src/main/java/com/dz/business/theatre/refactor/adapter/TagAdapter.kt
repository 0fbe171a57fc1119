/*
 * Shows channel tags in a list adapter with single selection. Each bind sets the channel name and
 * adds spacer views before the first and after the last tag. It gives the tag row, its root and
 * the title one shared height for the current font mode, and bolds only the selected row. A tap
 * moves selectedIndex, refreshes the old and new rows and reports the tapped channel ID to the
 * listener. The skin is reapplied on every bind when supported.
 */
package com.dz.business.theatre.refactor.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dz.business.theatre.R
import com.dz.business.theatre.refactor.network.bean.ChannelDataVo
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.theme.SkinLayoutInflaterFactory
import com.dz.foundation.ui.theme.SkinThemeSupport
import com.dz.platform.common.ui.font.FontModeAwareAdapter
import com.dz.platform.common.ui.font.FontModeViewHolder
import com.dz.platform.common.ui.font.FontStyleManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class TagAdapter(
    private val tags: List<ChannelDataVo>,
    private val themePage: SkinThemeSupport
) : FontModeAwareAdapter<TagAdapter.TagViewHolder>() {

    private var listener: ((Long) -> Unit)? = null
    /**
     * -1 means no tag is selected until a tap or setSelectedIndex.
     */
    private var selectedIndex: Int = -1

    class TagViewHolder(itemView: View) : FontModeViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_tag)
        val rootLayoutTag = itemView.findViewById<LinearLayout>(R.id.root_layout_tag)
        val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.root_layout)

        val leftEmpty = itemView.findViewById<View>(R.id.v_empty_left)
        val rightEmpty = itemView.findViewById<View>(R.id.v_empty_right)

        fun bind(tag: ChannelDataVo, isSelected: Boolean, position: Int, tags: List<ChannelDataVo>) {
            title.text = tag.channelName
            itemView.isSelected = isSelected

            // Example: with three tags, row 0 shows the left spacer and row 2 the right one; a
            // single tag shows both.
            leftEmpty.visibility  = if (position == 0) View.VISIBLE else View.GONE
            rightEmpty.visibility = if (position == tags.size - 1) View.VISIBLE else View.GONE

            val fontStyle = FontStyleManager
            // Medium and large modes share 16dp text; other modes use 14dp.
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (fontStyle.isMediumMode() || fontStyle.isLargeMode()) 16f else 14f
            )
            // 28dp in medium or large mode and 26dp otherwise, converted to pixels. The same value
            // sets the height of all three views below, so they match.
            val heightCommon =
                (if (fontStyle.isMediumMode() || fontStyle.isLargeMode()) DensityUtil.dpToPx(28) else DensityUtil.dpToPx(
                    26
                )).toInt()
            val linearParam = rootLayoutTag.layoutParams
            linearParam.height = heightCommon
            rootLayoutTag.layoutParams = linearParam

            val consParam = rootLayout.layoutParams
            consParam.height = heightCommon
            rootLayout.layoutParams = consParam

            val title_params = title.layoutParams
            title_params.height = heightCommon
            title.layoutParams = title_params

            if (isSelected) {
                title.isSelected = true
                title.typeface = android.graphics.Typeface.DEFAULT_BOLD
            } else {
                // 未选中状态：恢复原状
                title.isSelected = false
                title.typeface = android.graphics.Typeface.DEFAULT
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = SkinLayoutInflaterFactory.inflate(
            themePage, TagItemView(parent)
        )
        return TagViewHolder(view)
    }


    override fun getItemCount(): Int = tags.size

    override fun onBindHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // Selection comes from the shared selectedIndex, not from holder state.
        val isSelected = position == selectedIndex

        holder.bind(tag, isSelected,position,tags)

        // 设置点击监听
        holder.itemView.setOnClickListener {
            // Example: with tag 0 selected, tapping tag 3 rebinds rows 0 and 3 and sends tag 3's
            // channelId to the listener. Retapping the selected tag fires the listener again.
            val previousSelected = selectedIndex
            selectedIndex = position

            // 通知适配器刷新
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedIndex)

            // 触发点击回调
            listener?.invoke(tags[position].channelId)

        }

        if (themePage.supportSkinTheme()){
            SkinLayoutInflaterFactory.applySkin(themePage)
        }
    }

    // 设置点击监听
    fun setOnItemClickListener(listener: (Long) -> Unit) {
        this.listener = listener
    }

    // 获取当前选中项
    fun getSelectedIndex(): Int = selectedIndex

    // 获取当前监听器
    fun getListener(): ((Long) -> Unit)? = listener

    // 设置选中项
    fun setSelectedIndex(index: Int) {
        // Only stores the index; rows pick it up on their next bind.
        this.selectedIndex = index
    }
}
