package com.dz.business.community.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 上传凭证
 */
class GetTokenResult : BaseBean()
