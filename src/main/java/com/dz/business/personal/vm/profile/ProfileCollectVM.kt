package com.dz.business.personal.vm.profile

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.data.Category
import com.dz.business.personal.interfaces.CategoryPresenter
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent

/** The profile's collect tab: its categories, from the server. */
class ProfileCollectVM : PageVM<RouteIntent>(), CategoryPresenter {
    override val categories = CommLiveData<List<Category>>()

    override fun loadCategories() {
        PersonalNetwork.get().profileCollectTabs()
            .onSuccess { categories.setValue(it.data?.categoryList.orEmpty()) }
            .onError { categories.setValue(emptyList()) }
            .request()
    }
}
