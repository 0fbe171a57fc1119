package com.dz.business.personal.vm.profile

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.interfaces.ProfileDataSource
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import com.google.gson.Gson

/** A list page of a user's collect tab: the user's entries of one category, read as [itemClass], page by page. */
abstract class ProfileListVM<T>(private val categoryId: Int, private val itemClass: Class<T>) :
    PageVM<RouteIntent>(), ProfileDataSource<T> {
    private var userId: String? = null
    private var pageFlag = ""
    private var more = false
    private var loading = false
    private val entries = mutableListOf<T>()

    override val listData = CommLiveData<List<T>?>()

    override fun getUserId(): String? = userId

    override fun setUserId(userId: String?) {
        this.userId = userId
    }

    override fun indexOf(data: T): Int = entries.indexOf(data)

    override fun hasMore(): Boolean = more

    override fun refresh() = load("")

    override fun loadMore() {
        if (more) load(pageFlag)
    }

    private fun load(flag: String) {
        if (loading) return
        loading = true
        PersonalNetwork.get().profileCollectList().setParams(userId, categoryId, flag)
            .onSuccess { response ->
                loading = false
                val page = response.data
                if (flag.isEmpty()) entries.clear()
                page?.dataList?.forEach { entries.add(Gson().fromJson(it, itemClass)) }
                pageFlag = page?.pageFlag.orEmpty()
                more = page?.hasMore == true
                listData.setValue(entries.toList())
            }
            .onError {
                loading = false
                if (flag.isEmpty()) listData.setValue(null) else listData.setValue(entries.toList())
            }
            .request()
    }
}
