package com.dz.business.base.ad

/**
 * The name callers reach FeedAdService by; both name the one service.
 */
typealias FeedAdMS = FeedAdService
