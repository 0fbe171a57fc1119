package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The reasons the report dialog offers (1405); the one chosen goes out as the report's reportingType. */
class ReportListBean(var reportingTypes: List<String>? = null) : BaseBean()
