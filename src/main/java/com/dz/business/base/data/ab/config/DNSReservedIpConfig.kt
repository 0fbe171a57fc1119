package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config dnsCheckerConfig_Android: whether reserved IPs are filtered from DNS answers. */
data class DNSReservedIpConfig(
    var enableReservedIpFilter: Boolean = false
) : BaseBean()
