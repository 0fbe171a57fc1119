package com.dz.business.welfare.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 任务列表刷新的结果。
 */
class RefreshTaskDataBean : BaseBean()
