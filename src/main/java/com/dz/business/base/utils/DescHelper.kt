package com.dz.business.base.utils

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The episode description of the player's info area: the episode label, then the drama's
 * introduction, folded to [loadDesc]'s maxChars with a switch that unfolds it.
 */
object DescHelper {

    /**
     * Shows chapterIndex in current and the introduction: short enough, whole in desc2Normal;
     * longer, folded in desc2 with the whole text kept in desc3 and descSwitch shown. onLines gets
     * the texts toggleDesc switches between (the folded one first; one text when nothing folds).
     */
    fun loadDesc(
        context: Context,
        current: TextView,
        desc2: TextView,
        desc2Normal: TextView,
        desc3: TextView,
        descSwitch: TextView,
        chapterIndex: String,
        introduction: String?,
        maxChars: Int,
        onLines: (List<String>) -> Unit
    ) {
        current.text = chapterIndex
        val intro = introduction.orEmpty().trim()
        if (intro.length <= maxChars) {
            desc2Normal.text = intro
            desc2Normal.isVisible = intro.isNotEmpty()
            desc2.isVisible = false
            desc3.isVisible = false
            descSwitch.isVisible = false
            onLines(listOf(intro))
            return
        }
        val folded = intro.take(maxChars) + "…"
        desc2.text = folded
        desc3.text = intro
        desc2Normal.isVisible = false
        desc2.isVisible = true
        desc3.isVisible = false
        descSwitch.text = "展开"
        descSwitch.isVisible = true
        onLines(listOf(folded, intro))
    }

    /** Switches between the folded (desc2) and the whole (desc3) introduction; one text: nothing to do. */
    fun toggleDesc(desc2: TextView, desc3: TextView, descSwitch: TextView, descList: List<String>) {
        if (descList.size < 2) return
        val unfold = desc2.isVisible
        desc2.isVisible = !unfold
        desc3.isVisible = unfold
        descSwitch.text = if (unfold) "收起" else "展开"
    }
}
