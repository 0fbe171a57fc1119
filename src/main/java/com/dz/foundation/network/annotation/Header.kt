package com.dz.foundation.network.annotation

/**
 * A GET request; value is its encoding.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Header(val value: String)
