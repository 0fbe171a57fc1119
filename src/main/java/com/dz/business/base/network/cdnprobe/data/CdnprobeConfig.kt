package com.dz.business.base.network.cdnprobe.data

import com.dz.business.base.data.bean.BaseBean

open class CdnprobeConfig : BaseBean()
