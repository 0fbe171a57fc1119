package com.dz.business.personal.interfaces

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.personal.data.Category

/** What a category page (PersonalCategoryFragment) asks of its view model: the categories to show. */
interface CategoryPresenter {
    /** The categories once loaded; an empty list when the request failed. */
    val categories: CommLiveData<List<Category>>

    fun loadCategories()
}
