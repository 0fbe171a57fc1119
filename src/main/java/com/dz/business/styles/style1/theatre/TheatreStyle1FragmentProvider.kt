/*
 * Supplies the style-one theatre screens; each call builds a new fragment: a channel fragment for
 * the tab and a theatre fragment for home.
 */
package com.dz.business.styles.style1.theatre

import androidx.fragment.app.Fragment
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.styles.style1.theatre.ui.page.TheatreChannelFragmentStyle1
import com.dz.business.styles.style1.theatre.ui.page.TheatreFragmentStyle1

class TheatreStyle1FragmentProvider : TheatreTabService {
    override fun getTabFragment(): Fragment = TheatreChannelFragmentStyle1()

    override fun getHomeFragment(): Fragment = TheatreFragmentStyle1()
}
