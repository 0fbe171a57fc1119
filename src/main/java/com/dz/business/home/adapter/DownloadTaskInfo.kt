package com.dz.business.home.adapter

import com.dz.business.base.data.bean.BaseBookInfo

/** What the aggregation card tells the page: one of its books was tapped. */
interface DownloadTaskInfo {
    fun onBookClick(book: BaseBookInfo, position: Int)
}
