package com.dz.business.base.reader.data

import com.dz.business.base.data.bean.BaseBean

open class NovelTimbreVo : BaseBean()
