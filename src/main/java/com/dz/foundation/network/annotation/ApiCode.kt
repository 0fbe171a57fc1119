package com.dz.foundation.network.annotation

/**
 * The API code of a request: the last path segment of its URL (see BaseDataRequest.getDefaultUrl);
 * left empty, the request class gives its own.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiCode(val value: String = "")
