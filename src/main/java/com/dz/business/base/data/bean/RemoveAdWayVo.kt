package com.dz.business.base.data.bean

open class RemoveAdWayVo : BaseBean() {
    var operationId: Int? = null

    /** The reward video of this way (its ad position). */
    var adId: String? = null

    /** Where its reward video was asked ("1" the way itself, "2" the "watch one more" dialog); 1141 carries it. */
    private var rewardScene: String? = null

    fun setRewardScene(scene: String?) {
        rewardScene = scene
    }

    fun getRewardScene(): String? = rewardScene
}
