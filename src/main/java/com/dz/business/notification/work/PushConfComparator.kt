package com.dz.business.notification.work

import com.dz.business.base.data.bean.PushConfInfoVo

/**
 * 推送文案按 sort 升序排列，没有 sort 的排在最后。
 */
class PushConfComparator : Comparator<PushConfInfoVo> {
    override fun compare(o1: PushConfInfoVo, o2: PushConfInfoVo): Int {
        val s1 = o1.sort?.toInt() ?: Int.MAX_VALUE
        val s2 = o2.sort?.toInt() ?: Int.MAX_VALUE
        return s1.compareTo(s2)
    }
}
