package com.dz.business.detail.data

import com.dz.business.base.data.bean.BaseBean

/** One episode's entry of an unlock answer ([ChapterUnlockBean.chapterInfo]); no field is read yet. */
class ChapterInfo : BaseBean()
