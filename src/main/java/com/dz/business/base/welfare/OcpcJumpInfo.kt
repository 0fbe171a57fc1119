package com.dz.business.base.welfare

/**
 * The OCPC jump of a cold start into the welfare page: whether it is pending and which welfare
 * page (1 the welfare center, 2 the mall) it asks for. The page clears both once it has jumped.
 */
object OcpcJumpInfo {
    var isCold: Boolean? = null
    var jumpBenefitType: Int? = null
}
