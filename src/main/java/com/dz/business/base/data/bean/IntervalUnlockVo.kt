package com.dz.business.base.data.bean

/** One interval of the continuous-unlock configuration (ContinuousConfigVo.intervalUnlockVo). */
class IntervalUnlockVo : BaseBean()
