package com.dz.business.base.ad.callback

/** The ad listener of one page, handed out by AdMS.getAdListener(sceneId). */
interface AdListener
