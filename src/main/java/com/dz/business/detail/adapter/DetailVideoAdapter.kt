package com.dz.business.detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.platform.ad.sky.SkyAd
import java.util.TreeMap

/** The detail player's pages: one per episode of the drama, and a draw ad's own page where one was placed between two episodes. */
class DetailVideoAdapter(private val chapters: List<ChapterInfoVo>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The draw ads placed between the episodes, by the page they take. */
    private val ads = TreeMap<Int, SkyAd>()

    fun isAdPage(position: Int): Boolean = position in ads

    /** The episode's index in the drama of a page (-1 for an ad's page). */
    fun chapterIndexOf(position: Int): Int = if (position in ads) -1 else position - ads.headMap(position).size

    /** The page of the episode at index (the ads' pages before it move it on). */
    fun pageOf(chapterIndex: Int): Int {
        var position = chapterIndex
        for (adPosition in ads.keys) if (adPosition <= position) position++ else break
        return position
    }

    /** The ad takes its own page at position; the pages from there on move down by one. */
    fun insertAd(position: Int, ad: SkyAd) {
        val after = ads.tailMap(position, true)
        val moved = after.entries.map { it.key + 1 to it.value }
        after.clear()
        ads.putAll(moved)
        ads[position] = ad
        notifyItemInserted(position)
    }

    /** The episodes were loaded again: the ads placed between the earlier ones go. */
    fun clearAds() = ads.clear()

    override fun getItemViewType(position: Int): Int = if (position in ads) TYPE_AD else TYPE_VIDEO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_AD) AdVideoViewHolder(parent) else NewDetailVideoViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AdVideoViewHolder -> holder.bind(ads.getValue(position), ads.headMap(position).size)
            is NewDetailVideoViewHolder -> holder.bind(chapters[chapterIndexOf(position)])
        }
    }

    override fun getItemCount(): Int = chapters.size + ads.size

    private companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_AD = 1
    }
}
