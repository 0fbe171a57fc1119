package unnamed

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Notification events: the personal page hides its push tip on pushTipHide. */
interface NotificationME : EventBase {
    fun pushTipHide(): EventChannel<Any>

    companion object {
        private val sInstance: NotificationME by lazy {
            EventLiveDataManager.createProxy(NotificationME::class.java)
        }

        fun get(): NotificationME = sInstance
    }
}
