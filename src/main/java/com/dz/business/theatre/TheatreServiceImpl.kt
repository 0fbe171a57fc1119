/*
 * Supplies this module's views to callers of TheatreViewService: a home fragment,
 * TheatreTeenFragment as the secondary fragment, and a refresh hook that calls
 * AutoPlayVoiceSwitch.refresh.
 */
package com.dz.business.theatre

import androidx.fragment.app.Fragment
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.base.theatre.TheatreViewService
import com.dz.business.theatre.refactor.page.theatre.TheatreFragment
import com.dz.business.theatre.ui.page.TheatreTeenFragment
import com.dz.business.theatre.util.AutoPlayVoiceSwitch

class TheatreServiceImpl : TheatreViewService {

    override val homeFragment: Fragment get() {
        // A new TheatreFragment is created on this access only when TheatreTabService is absent or
        // returns null.
        return TheatreTabService.get()?.getHomeFragment() ?: TheatreFragment()
    }

    override fun refreshView() {
        AutoPlayVoiceSwitch.refresh()
    }

    /**
     * Because this is a getter and not a stored value, every read builds a new
     * TheatreTeenFragment.
     */
    override val secondaryFragment: Fragment get() = TheatreTeenFragment()
}
