package com.dz.foundation.network.annotation

/**
 * The full URL of a request.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Endpoint(val value: String)
