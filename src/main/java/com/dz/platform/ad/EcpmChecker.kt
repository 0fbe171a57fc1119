package com.dz.platform.ad

/** A cached ad's ecpm (cents) is usable when it is positive and meets [AdEcpmConfig]'s base ecpm. */
object EcpmChecker {
    fun isEcpmValid(ecpmCent: Long): Boolean = ecpmCent > 0 && AdEcpmConfig.meetsBaseEcpm(ecpmCent)
}
