package com.dz.business.base.data.bean

/**
 * The cold-start operation of the common config: the ad-free dialog (its image, the pages it may
 * show on, the play time and cached reward-ad ecpm it needs) and the ad-free time it gives.
 */
data class ColdStartOperationVo(
    var popImage: String? = null,
    /** The pages ("theatre", "profile", ...) the dialog may show on. */
    var showScene: List<String>? = null,
    /** Minutes played today before the dialog shows. */
    var minPlayDuration: Int? = null,
    /** The ecpm a cached reward ad must reach (0: no condition). */
    var ecpmThreshold: Int = 0,
    /** The reward ad positions looked at for a cached ad. */
    var freeAdList: List<String>? = null,
    /** Ad-free time left. */
    var remainAdDuration: Int? = null,
    /** Minutes the top tip adds to the ad-free time. */
    @set:JvmName("assignTopPopAddTime")
    var topPopAddTime: Int? = null,
    var id: String? = null,
    var deepLink: String? = null
) : BaseBean() {
    fun setTopPopAddTime(time: Int) {
        topPopAddTime = time
    }

    /** The dialog's config in the operation dialogs' form. */
    fun convertToPopUpConfigVo(): PopUpConfigVo = PopUpConfigVo(popImage = popImage)
}
