package com.dz.business.web.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.lanvivio.base.data.constant.AdActionType
import com.dz.business.web.util.CsjEcMallAdLoader
import com.dz.business.web.util.EcMallAdLoader

/**
 * The mall tab of the main screen (WebService.getMallFragment): the e-commerce mall ad fills the
 * page. EcMallAdLoader loads it (a pre-rendered or preloaded one first) and the page shows it,
 * pausing and resuming it with the page.
 */
class MallTabFragment : Fragment() {

    private var adContainer: FrameLayout? = null
    private val adLoader = EcMallAdLoader()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adLoader.listener = object : CsjEcMallAdLoader.AdLoadCallback {
            override fun onConfigChange() {}
            override fun onLoadSuccess() = showAd()
            override fun onLoadFailed(code: Int) {}
            override fun onAdClose() {
                adContainer?.removeAllViews()
            }
            override fun onResumeRefresh() = showAd()
            override fun onAdShowError(message: String?) {}
            override fun onRewardProgress(gold: Int, duration: Int, taskId: Int, sotId: String) {}
            override fun onRewardEarned(rewardAmount: Int, taskId: Int) {}
            override fun onAdAction(action: AdActionType?) {}
        }
        return FrameLayout(inflater.context).also { adContainer = it }
    }

    private fun showAd() {
        adContainer?.let { adLoader.showAd(it) }
    }

    override fun onResume() {
        super.onResume()
        adLoader.onResume(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        adLoader.onPause(requireActivity())
    }

    override fun onDestroyView() {
        adLoader.closeAd()
        adLoader.listener = null
        adContainer = null
        super.onDestroyView()
    }
}
