package com.dz.business.base.utils

/**
 * The server's experiments (AB groups) the user is in. The configuration in the tree names no
 * experiment list, so no experiment is on.
 */
object ExperimentUtil {
    fun isEnabled(experimentId: Int): Boolean = false
}
