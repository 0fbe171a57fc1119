/*
 * Adds four nullable reservation fields to BookInfoVo, each defaulting to null when omitted.
 */
package com.dz.business.base.theatre.data

class ReservationInfoVo(
    /** 预计上线时间 */
    var expectLaunchTimeStr: String? = null,

    /**初始书籍ID*/
    var initBookId: String? = null,

    /** 预约数量*/
    var reservationNum: Int? = null,

    /**预约状态*/
    var reservationStatus: Int? = null
) : BookInfoVo()
