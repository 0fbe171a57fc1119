package com.dz.business.detail.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dz.business.base.data.bean.RemoveAdWayVo
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.detail.vm.VideoListVM

/**
 * The ways to remove the player's bottom banner ad (BannerAdVo.removeAdArray), shown under the
 * banner while it waits for its next ad.
 */
class BottomRemoveAdComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The ways shown, each carrying the banner's operationId. */
    var removeAdWays: List<RemoveAdWayVo> = emptyList()
        private set

    fun show(ways: List<RemoveAdWayVo>, viewModel: VideoListVM) {
        removeAdWays = ways
        visibility = View.VISIBLE
        // A tap takes the first way: its reward video buys the ad-free time.
        setOnClickListener {
            val way = removeAdWays.firstOrNull() ?: return@setOnClickListener
            way.setRewardScene("1")
            (context as? NewPlayDetailActivity)?.playRewardAdForFreeTime(way)
        }
    }
}
