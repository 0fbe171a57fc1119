package com.dz.business.theatre.refactor.component

import androidx.lifecycle.MutableLiveData
import com.dz.business.base.theatre.data.BookInfoVo

/** A component's favorite flag and the requests that add its book to the shelf or take it off (BaseCompVM). */
interface FavoriteStateHandler {
    fun getFavoriteState(): MutableLiveData<Boolean>

    fun setFavoriteState(value: Boolean)

    fun updateFavoriteState(vo: BookInfoVo?)

    fun cancelFavorite(vo: BookInfoVo?)
}

/** The outcome of a favorite request (BaseCompRepository): done, or the message to show. */
interface BookStateCallback {
    fun onSuccess()

    fun onFail(err: String)
}
