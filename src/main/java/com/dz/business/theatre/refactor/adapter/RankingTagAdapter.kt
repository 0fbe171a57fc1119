/*
 * Shows ranking tags in a list adapter with single selection. Each bind sizes the tag text, box
 * and wing margins for the current font mode. It shows the side wings and bold text only on the
 * selected row, and reapplies the skin when the theme page supports it. A tap moves selectedIndex,
 * refreshes the old and new rows, and reports the tapped rank's ID. setTags replaces the list and
 * redraws every row.
 */
package com.dz.business.theatre.refactor.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dz.business.base.theatre.data.RankInfoVO
import com.dz.business.theatre.R
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.theme.SkinLayoutInflaterFactory
import com.dz.foundation.ui.theme.SkinThemeSupport
import com.dz.foundation.ui.theme.setThemeBackground
import com.dz.platform.common.ui.font.FontModeAwareAdapter
import com.dz.platform.common.ui.font.FontModeViewHolder
import com.dz.platform.common.ui.font.FontStyleManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class RankingTagAdapter(
    private var tags: List<RankInfoVO>,
    private val themePage: SkinThemeSupport
) : FontModeAwareAdapter<RankingTagAdapter.TagViewHolder>() {
    
    private var listener: ((String) -> Unit)? = null
    /**
     * -1 means nothing is selected, so no row matches until a tap or setSelectedIndex.
     */
    private var selectedIndex: Int = -1
    
    class TagViewHolder(itemView: View) : FontModeViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_tag)
        val leftWing = itemView.findViewById<ImageView>(R.id.iv_wing_left)
        val rightWing = itemView.findViewById<ImageView>(R.id.iv_wing_right)
        
        fun bind(tag: RankInfoVO, isSelected: Boolean) {
            title.text = tag.rankName?:""
            itemView.isSelected = isSelected

            val fontStyle = FontStyleManager
            // Text is 16dp in medium mode, 18dp in large mode and 14dp otherwise; medium is
            // checked first.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                if (fontStyle.isMediumMode()) 16f else if (fontStyle.isLargeMode()) 18f else 14f)
            val title_params = title.layoutParams
            // Width is 82dp for medium and normal and 85dp for large; the height below is 28dp,
            // 31dp and 26dp respectively. Each dp value is converted to pixels and truncated to
            // Int.
            title_params.width =
                (if (fontStyle.isMediumMode()) DensityUtil.dpToPxFloat(82) else if (fontStyle.isLargeMode()) DensityUtil.dpToPxFloat(85) else DensityUtil.dpToPxFloat(82)).toInt()
            title_params.height =
                (if (fontStyle.isMediumMode()) DensityUtil.dpToPxFloat(28) else if (fontStyle.isLargeMode()) DensityUtil.dpToPxFloat(31) else DensityUtil.dpToPxFloat(
                    26
                )).toInt()
            title.layoutParams = title_params

            // Large mode switches both the day and the night background to their _big variants.
            title.setThemeBackground(
                if (fontStyle.isLargeMode()) R.drawable.theatre_ranking_tag_background_big else R.drawable.theatre_ranking_tag_background,
                if (fontStyle.isLargeMode()) R.drawable.theatre_ranking_tag_background_big_dz_night_theme else R.drawable.theatre_ranking_tag_background_dz_night_theme
            )

            val leftWingParams = leftWing.layoutParams as ViewGroup.MarginLayoutParams
            // The negative margins pull the wings toward the title: -17dp in medium, -16dp in
            // large, -20dp otherwise. The right wing mirrors this with marginStart.
            leftWingParams.marginEnd =
                if (fontStyle.isMediumMode()) DensityUtil.dpToPx(-17) else if (fontStyle.isLargeMode()) DensityUtil.dpToPx(-16) else DensityUtil.dpToPx(
                    -20
                )
            leftWing.layoutParams = leftWingParams
                
            val rightWingParams = rightWing.layoutParams as ViewGroup.MarginLayoutParams
            rightWingParams.marginStart =
                if (fontStyle.isMediumMode()) DensityUtil.dpToPx(-17) else if (fontStyle.isLargeMode()) DensityUtil.dpToPx(-16) else DensityUtil.dpToPx(
                    -20
                )
            rightWing.layoutParams = rightWingParams
            
            // 处理选中状态
            if (isSelected) {

                leftWing.visibility  = View.VISIBLE
                rightWing.visibility = View.VISIBLE

                title.isSelected = true
                title.typeface = android.graphics.Typeface.DEFAULT_BOLD
            } else {
                // 未选中状态：恢复原状

                leftWing.visibility  = View.GONE
                rightWing.visibility = View.GONE

                title.isSelected = false
                title.typeface = android.graphics.Typeface.DEFAULT
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view = SkinLayoutInflaterFactory.inflate(
            themePage, RankingTagItemView(parent)
        )
        return TagViewHolder(view)
    }
    
    override fun onBindHolder(holder: TagViewHolder, position: Int) {
        // Selection is derived only from the shared selectedIndex, so every rebind redraws the row
        // from it rather than from holder state.
        val tag = tags[position]
        val isSelected = position == selectedIndex
        
        holder.bind(tag, isSelected)
        
        // 设置点击监听
        holder.itemView.setOnClickListener {
            // Example: with row 2 selected, tapping row 5 sets selectedIndex to 5 and rebinds rows
            // 2 and 5. The listener then gets the rank ID, or an empty string when it is null.
            // Tapping the selected row again rebinds it and still fires the listener.
            val previousSelected = selectedIndex
            selectedIndex = position
            
            // 通知适配器刷新
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedIndex)
            
            // 触发点击回调
            listener?.invoke(tags[position].rankId?:"")
        }
        
        // The skin is reapplied to the whole theme page on every bind when the page supports
        // skinning.
        if (themePage.supportSkinTheme()){
            SkinLayoutInflaterFactory.applySkin(themePage)
        }
    }
    
    override fun getItemCount(): Int = tags.size
    
    // 设置点击监听
    fun setOnItemClickListener(listener: (String) -> Unit) {
        this.listener = listener
    }
    
    // 设置选中项
    fun setSelectedIndex(index: Int) {
        // Only stores the index; rows show it when next bound, so callers that need an immediate
        // redraw must trigger one.
        this.selectedIndex = index
    }
    
    // 设置标签列表
    fun setTags(newTags: List<RankInfoVO>) {
        this.tags = newTags
        // selectedIndex is kept as is and applies to the new list by position.
        notifyDataSetChanged()
    }
}
