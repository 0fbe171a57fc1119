package com.dz.business.home.adapter

import com.dz.business.base.data.bean.VideoInfoVo

/** What an operation card tells the page: its action was tapped. */
interface OperationItemListener {
    fun onOperationClick(item: VideoInfoVo)
}
