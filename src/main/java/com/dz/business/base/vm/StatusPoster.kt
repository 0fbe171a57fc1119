package com.dz.business.base.vm

import com.dz.business.base.livedata.CommLiveData

/**
 * Chooses the next page status and posts it to the page's status live data with post().
 */
class StatusPoster(private val liveData: CommLiveData<PageStatus>) {
    private var next = PageStatus()

    private fun select(status: Int, message: String? = null): StatusPoster {
        next = PageStatus(status, message)
        return this
    }

    fun statusLoading() = select(PageStatus.STATUS_LOADING)

    fun loading() = statusLoading()

    fun statusDismiss() = select(PageStatus.STATUS_DISMISS)

    fun complete() = statusDismiss()

    fun finishStatus() = statusDismiss()

    fun statusSuccess() = select(PageStatus.STATUS_SUCCESS)

    fun responseStatus() = statusSuccess()

    fun statusEmpty() = select(PageStatus.STATUS_EMPTY)

    fun statusDataEmpty() = select(PageStatus.STATUS_DATA_EMPTY)

    fun statusNetError(message: String? = null) = select(PageStatus.STATUS_NET_ERROR, message)

    fun statusError(message: String? = null) = select(PageStatus.STATUS_ERROR, message)

    fun dismiss() = statusDismiss()

    fun empty() = statusEmpty()

    /** An error status that says the exception's message. */
    fun setError(e: Throwable) = select(PageStatus.STATUS_ERROR, e.message)

    fun netError(e: Throwable) = statusNetError(e.message)
    fun statusError(e: Throwable) = statusError(e.message)
    fun success() = statusSuccess()

    fun actionTextColor(color: Int): StatusPoster {
        next = next.copy(actionTextColor = color)
        return this
    }

    fun actionColor(color: Int) = actionTextColor(color)

    fun actionBgResource(res: Int): StatusPoster {
        next = next.copy(actionBgRes = res)
        return this
    }

    fun actionBackground(res: Int) = actionBgResource(res)

    fun actionWidth(width: Int): StatusPoster {
        next = next.copy(actionWidth = width)
        return this
    }

    fun setDescription(text: String): StatusPoster {
        next = next.copy(message = text)
        return this
    }

    fun setActionText(text: String): StatusPoster {
        next = next.copy(actionText = text)
        return this
    }

    fun setActionListener(action: () -> Unit): StatusPoster {
        next = next.copy(action = action)
        return this
    }

    fun post() {
        liveData.postValue(next)
    }
}
