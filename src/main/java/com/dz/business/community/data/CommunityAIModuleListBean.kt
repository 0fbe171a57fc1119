package com.dz.business.community.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.CommunityAiTemplateInfoVo

/**
 * AI 模板列表的一页：pageFlag 为下一页的游标
 */
class CommunityAIModuleListBean(
    val pageFlag: String? = null,
    val templateList: List<CommunityAiTemplateInfoVo>? = null
) : BaseBean()
