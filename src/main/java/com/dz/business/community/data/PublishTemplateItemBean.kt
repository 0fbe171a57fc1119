package com.dz.business.community.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 发布模板
 */
class PublishTemplateItemBean : BaseBean()
