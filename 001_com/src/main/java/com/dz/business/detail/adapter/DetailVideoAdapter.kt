package com.dz.business.detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.ChapterInfoVo

/** The detail player's pages: one per episode of the drama. */
class DetailVideoAdapter(private val chapters: List<ChapterInfoVo>) :
    RecyclerView.Adapter<NewDetailVideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewDetailVideoViewHolder(parent)

    override fun onBindViewHolder(holder: NewDetailVideoViewHolder, position: Int) {
        holder.bind(chapters[position])
    }

    override fun getItemCount(): Int = chapters.size
}
