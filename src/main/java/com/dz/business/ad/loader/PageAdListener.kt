package com.dz.business.ad.loader

import com.dz.business.base.ad.callback.AdListener

/**
 * The ad listener handed out for one page (AdManager.getAdListener): it carries the page's name.
 */
class PageAdListener(val pageName: String) : AdListener
