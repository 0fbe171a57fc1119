package com.dz.business.base.operation

/**
 * The name callers reach OperationService by; both name the one service.
 */
typealias OperationMS = OperationService
