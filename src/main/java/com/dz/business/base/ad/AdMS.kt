package com.dz.business.base.ad

/**
 * The name callers reach AdManager by; both name the one service.
 */
typealias AdMS = AdManager
