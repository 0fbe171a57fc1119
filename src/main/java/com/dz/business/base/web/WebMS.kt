package com.dz.business.base.web

/**
 * The name callers reach WebService by; both name the one service.
 */
typealias WebMS = WebService
