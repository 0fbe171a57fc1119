package com.dz.business.detail.data

import com.dz.business.base.data.bean.BaseBean

/** The order (payment) page of an unlock answer ([ChapterUnlockBean.orderPage]); no field is read yet. */
class OrderPage : BaseBean()
