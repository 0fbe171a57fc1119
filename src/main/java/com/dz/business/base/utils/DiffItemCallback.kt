package com.dz.business.base.utils

/**
 * <h1>用于在可回收列表中比较同一项目不同版本的接口</h1>
 *
 * 用于将该item对象的属性发生变动时进行对比，支持单个item属性发生多次变化对比
 *
 */
interface DiffItemCallback<T> {
    /**
     * area item是否相同
     *
     * @param item 与该项目进行比较的项目
     * @return 如果项目相同，则为 true，否则为 false
     */
    fun areItemsTheSame(item: T): Boolean

    /**
     * area 该item是否有相同的内容
     *
     * @param item 与本项目进行比较的项目
     *
     * @return 如果此项目的内容与给定项目相同，则为 true，否则为 false
     *
     */
    fun areContentsTheSame(item: T): Boolean

    /**
     * 获取新item与当前item之间的差异负载.
     *
     * @param item 与该item进行比较的项目
     *
     * @return 如果不能提供详细说明, 则返回空
     */
    fun getChangePayload(item: T): Any?
}
