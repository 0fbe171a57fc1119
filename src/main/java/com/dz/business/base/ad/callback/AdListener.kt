package com.dz.business.base.ad.callback

/** The ad listener of one page or scene, handed out by AdManager.getAdListener. */
interface AdListener
