package com.dz.business.watching

import androidx.fragment.app.Fragment
import com.dz.business.base.watching.WatchingFragmentService
import com.dz.business.watching.ui.page.WatchingFragment

/** The watching module's service: the page of the main screen's watching tab. */
class WatchingMSImpl : WatchingFragmentService {
    override fun getWatchingFragment(): Fragment = WatchingFragment()
}
