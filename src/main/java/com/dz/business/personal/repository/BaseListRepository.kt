package com.dz.business.personal.repository

import com.dz.business.personal.data.PersonalListEditBean

/** A paged, editable personal list: loads pages for its owner (the [LoadListener]) and deletes the entries chosen. */
abstract class BaseListRepository<T>(
    val source: String,
    val loadListener: LoadListener
) {
    /** The entries loaded so far, in list order. */
    val dataList: MutableList<PersonalListEditBean<T>> = mutableListOf()

    private var loading = false

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun resetData(list: MutableList<PersonalListEditBean<T>>) {
        dataList.clear()
        dataList.addAll(list)
    }

    abstract fun deleteSelected(data: List<PersonalListEditBean<T>>)

    abstract fun onRefresh()

    abstract fun onLoadMore()

    /** What the list's owner shows while a request runs and when it ends. */
    interface LoadListener {
        fun onStart()
        fun hideLoading()
        fun onSuccess()
        fun onError()
        fun showData(list: List<PersonalListEditBean<*>>, isRefresh: Boolean, hasMore: Boolean)
        fun showError(isRefresh: Boolean, exception: Throwable)
    }
}
