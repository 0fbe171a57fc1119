package com.dz.business.community.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 话题下的帖子列表
 */
class TopicBlogListBean : BaseBean()
