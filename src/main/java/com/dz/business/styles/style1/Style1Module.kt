/*
 * Registers this style's implementations when the module is created. Each ServiceRegistry.register
 * call binds a base service interface to its style-1 class, so lookups of the home, personal,
 * style, teen and theatre services resolve to these classes. initRouter is called first but has an
 * empty body.
 */
package com.dz.business.styles.style1

import com.dz.business.base.home.HomeFragmentService
import com.dz.business.base.personal.PersonalStyleProvider
import com.dz.business.base.style.StyleService
import com.dz.business.base.teen.TeenStatusService
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.styles.style1.home.HomeStyle1Provider
import com.dz.business.styles.style1.personal.PersonalStyle1Provider
import com.dz.business.styles.style1.teen.TeenStyle1ModeProvider
import com.dz.business.styles.style1.theatre.TheatreStyle1FragmentProvider
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry

class Style1Module : LibModule() {

    override fun onCreate() {
        initRouter()

        ServiceRegistry.register(HomeFragmentService::class.java, HomeStyle1Provider::class.java)
        ServiceRegistry.register(
            PersonalStyleProvider::class.java,
            PersonalStyle1Provider::class.java
        )

        // Indicator and arc-style lookups through StyleService resolve to ArcIndicatorStyle.
        ServiceRegistry.register(StyleService::class.java, ArcIndicatorStyle::class.java)

        ServiceRegistry.register(
            TeenStatusService::class.java,
            TeenStyle1ModeProvider::class.java
        )

        ServiceRegistry.register(
            TheatreTabService::class.java,
            TheatreStyle1FragmentProvider::class.java
        )

    }

    private fun initRouter() {
    }
}
