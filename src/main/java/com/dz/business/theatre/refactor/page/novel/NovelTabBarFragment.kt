package com.dz.business.theatre.refactor.page.novel

import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment

/** The novel channel group's page of the theatre: its channels and columns, as any group's page. */
open class NovelTabBarFragment : TheatreTabBarFragment()
