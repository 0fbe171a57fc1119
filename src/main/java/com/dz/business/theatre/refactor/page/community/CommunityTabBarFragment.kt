package com.dz.business.theatre.refactor.page.community

import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment

/** The community channel group's page of the theatre: its channels and columns, as any group's page. */
open class CommunityTabBarFragment : TheatreTabBarFragment()
