/*
 * Holds three nullable values that setValues replaces together and mapCode reads back by code 1, 2
 * or 3. Any other code, null included, gives null, and so does every code before setValues has
 * run.
 */
package com.dz.business.web.util

object CodeMapper {
    private var type1Value : Int? = null
    private var type2Value : Int? = null
    private var type3Value : Int? = null

    /**
     * 将类型码 1/2/3 映射为对应的值，其它返回 null
     */
    fun mapCode(code: Int?): Int? {
        return when(code) {
            1 -> type1Value
            2 -> type2Value
            3 -> type3Value
            else -> null
        }
    }

    /**
     * 更新三个映射值
     */
    fun setValues(value1: Int?, value2: Int?, value3: Int?) {
        type1Value = value1
        type2Value = value2
        type3Value = value3
    }
}
