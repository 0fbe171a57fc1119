package com.dz.business.base.personal

/**
 * The name callers reach PersonalModuleService by; both name the one service.
 */
typealias PersonalMS = PersonalModuleService
