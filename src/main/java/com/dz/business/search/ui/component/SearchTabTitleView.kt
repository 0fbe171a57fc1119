package com.dz.business.search.ui.component

import android.content.Context
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView

/** A tab title of the search result tabs: its colours and text size follow the selection. */
class SearchTabTitleView(context: Context) : TextSizeTransitionPagerTitleView(context)
