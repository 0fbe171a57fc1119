package com.dz.business.search.vm

import com.dz.business.base.search.intent.SearchReservationDialogIntent
import com.dz.business.base.vm.PageVM

/** The reservation push dialog of the search results: its route intent carries the confirm action. */
class SearchReservationDialogVM : PageVM<SearchReservationDialogIntent>()
