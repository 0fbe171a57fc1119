package com.dz.business.base.ui.refresh

/**
 * The state of a list's load-more footer: 0 loading, 1 failed (tap to retry), 2 no more, 3 more
 * to load, 4 hidden, 5 the end text. text replaces the state's own text.
 */
data class LoadFooterInfo(val loadStatus: Int, val text: String? = null)
