/*
 * Declares the theatre page's event channels, from autoplay and tab index through empty states,
 * reload and login state. Their implementation comes from EventLiveDataManager's proxy factory,
 * and every accessor in the holder goes through createProxy.
 */
package com.dz.business.base.theatre

import com.dz.business.base.data.FragmentStatus
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.theatre.data.TheatreChannelInfo
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface TheatreEventService : EventBase {
    fun observeAutoPlay(): EventChannel<Boolean>

    /**
     * The payload is nullable, so observers must handle a null tab index.
     */
    fun observeTabIndex(): EventChannel<Int?>

    fun observeRefresh(): EventChannel<Any>

    fun observeBookShelf(): EventChannel<Any?>

    fun observeVisible(): EventChannel<Boolean>

    fun observeScrollTop(): EventChannel<Unit>

    fun observeFilterState(): EventChannel<Boolean?>

    fun observeEmptyData(): EventChannel<BaseEmptyBean>

    fun observeRetry(): EventChannel<Unit>

    fun observeEmptyStatus(): EventChannel<BaseEmptyBean>

    fun observeChannelInfo(): EventChannel<TheatreChannelInfo?>

    fun observeClickEvent(): EventChannel<Any>

    fun observeFragmentStatus(): EventChannel<FragmentStatus>

    fun observeReload(): EventChannel<Any>

    fun observeDuration(): EventChannel<Long>

    fun observeLoginState(): EventChannel<Boolean>

    /** The app came back to the theatre page: the time away (ms). */
    fun theatreResumeFromBackground(): EventChannel<Long>

    /** The theatre page's ads are to be loaded again. */
    fun refreshTheatreAd(): EventChannel<Unit>

    companion object TheatreEventServiceHolder {
        // This property has no backing field, so each read calls createProxy again. Whether
        // callers share one proxy therefore depends on that factory, unlike holders that store it
        // once.
        val service: TheatreEventService
            get() = EventLiveDataManager.createProxy(TheatreEventService::class.java)

        val instance: TheatreEventService
            get() = service

        fun get(): TheatreEventService = service
    }
}
