package com.dz.business.base.welfare

/** The welfare tab's view of the OCPC jump: the same values OcpcJumpInfo holds. */
object WelfareConfig2 {
    fun getJumpEnabled(): Boolean? = OcpcJumpInfo.isCold

    fun setJumpEnabled(enabled: Boolean?) {
        OcpcJumpInfo.isCold = enabled
    }

    fun getJumpBenefitType(): Int? = OcpcJumpInfo.jumpBenefitType

    fun setJumpBenefitType(type: Int?) {
        OcpcJumpInfo.jumpBenefitType = type
    }
}
