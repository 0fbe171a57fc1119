package com.dz.business.personal.interfaces

import com.dz.business.base.livedata.CommLiveData

/** The entries of one list page of a user's profile (ProfileListBaseFragment), loaded page by page. */
interface ProfileDataSource<T> {
    /** Whose entries these are (the page's "user_id" argument). */
    fun getUserId(): String?

    fun setUserId(userId: String?)

    /** The position of an entry in the list; -1 when it is not in it. */
    fun indexOf(data: T): Int

    /** All entries loaded so far, posted whole on each change; null when the first page failed. */
    val listData: CommLiveData<List<T>?>

    /** Whether the server has more entries after the last page. */
    fun hasMore(): Boolean

    /** Loads the first page again (the list is replaced). */
    fun refresh()

    /** Loads the next page (appended). */
    fun loadMore()
}
