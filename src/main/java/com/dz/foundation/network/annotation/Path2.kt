package com.dz.foundation.network.annotation

/**
 * An upload (form) request to the given URL.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Path2(val value: String)
