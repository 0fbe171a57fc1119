package com.dz.business.base.home

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.foundation.network.requester.RequestException

/** The course of a home-service request (adding to the watch list, opening the player). */
interface HomeActionListener {
    fun onStart()

    fun onSuccess(favorite: BaseEmptyBean)

    fun onFail(exception: RequestException)
}
