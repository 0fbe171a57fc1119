/*
 * Callback that sends the detail view holder the event that plays its favorite animation.
 */
package com.dz.business.detail.ui.page

class FavoriteAnimationEvent(
    private val activity: NewPlayDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.sendDetailViewHolderEvent("event_holder_play_favorite_animation")
    }
}
