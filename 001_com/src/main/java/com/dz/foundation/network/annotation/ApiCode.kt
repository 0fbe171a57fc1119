package com.dz.foundation.network.annotation

/**
 * The API code of a request: the last path segment of its URL (see BaseDataRequest.getDefaultUrl).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiCode(val value: String)
