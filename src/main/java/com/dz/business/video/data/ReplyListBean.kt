package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 回复列表的一页
 */
class ReplyListBean : BaseBean()
