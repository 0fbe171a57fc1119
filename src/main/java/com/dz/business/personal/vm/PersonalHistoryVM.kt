package com.dz.business.personal.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.load.DBHelper
import com.dz.business.base.vm.PageVM
import com.dz.business.repository.entity.HistoryEntity
import com.dz.foundation.router.RouteIntent
import kotlinx.coroutines.launch

/**
 * A list tab of the personal centre, read from the local play history: every drama watched
 * (SOURCE_HISTORY), those on the shelf (SOURCE_COLLECT) or those with a liked episode (SOURCE_LIKE).
 */
class PersonalHistoryVM : PageVM<RouteIntent>() {
    companion object {
        const val SOURCE_HISTORY = 0
        const val SOURCE_COLLECT = 1
        const val SOURCE_LIKE = 2
    }

    val records = CommLiveData<List<HistoryEntity>>()

    fun load(source: Int) {
        viewModelScope.launch {
            val history = DBHelper.queryHistoryList()?.filterNotNull() ?: emptyList()
            records.value = when (source) {
                SOURCE_COLLECT -> history.filter { it.add_to_shelf == true }
                SOURCE_LIKE -> {
                    // A like is kept as "<bookId>_<episodeId>".
                    val liked = DBHelper.queryAllLikes()?.mapNotNull { it?.likeKey?.substringBefore('_') }?.toSet() ?: emptySet()
                    history.filter { it.bid in liked }
                }
                else -> history
            }
        }
    }

    /** Puts the drama on the shelf or takes it off, then reloads the list. */
    fun setFavorite(entity: HistoryEntity, favorite: Boolean, source: Int) {
        viewModelScope.launch {
            DBHelper.syncFavoriteState(entity.bid, favorite)
            entity.add_to_shelf = favorite
            load(source)
        }
    }
}
