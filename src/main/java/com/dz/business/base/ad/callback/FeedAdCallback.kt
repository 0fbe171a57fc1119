package com.dz.business.base.ad.callback

/** The feed-ad callback of the ad platform, under the name the base services use. */
typealias FeedAdCallback = com.dz.platform.ad.callback.FeedAdCallback
