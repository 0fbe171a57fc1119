package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.InfoBoxVo

// 短剧详情信息
data class TheaterDetailBookInfoVo(
    val bookName:String?= null,
    val coverWap:String?= null,
    val coverBgColor: Long? = null,
    val introduction:String?= null,
    val author:String?= null,
    val finishStatusCn:String?= null,
    val finishStatus: Int? = null,
    val videoStarsNumActual: Long? = null,
    val bookId:String?= null,
    val chapterId:String?= null,
    val chapterIndex:String?= null,
    val bookTags: List<String>?= null,
    val hotTips: List<InfoBoxVo>?= null,
    val performers: List<InfoBoxVo>?= null,
    var inBookShelf: Boolean? = null,
    val iconType: Int? = null,
    val progress: Long? = null,
): BaseBean()
