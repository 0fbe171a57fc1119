/*
 * Maps one city key to its image URLs; key defaults to empty.
 */
package com.oblatix.adsdk.data.model

import androidx.annotation.Keep

@Keep
class BudgetImages() {

    // 城市名称（Map的key）
    var budgetKey: String = ""

    // 对应城市的图片列表 imgUrlList
    var imgUrlList: List<String>? = null
}
