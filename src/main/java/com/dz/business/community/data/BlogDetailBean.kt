package com.dz.business.community.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 帖子详情
 */
class BlogDetailBean : BaseBean()
