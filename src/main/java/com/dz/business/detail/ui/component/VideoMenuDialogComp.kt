package com.dz.business.detail.ui.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ResolutionRateVo
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailVideoMenuDialogCompBinding
import com.dz.business.detail.vm.VideoMenuDialogVM

/**
 * The player page's menu (DetailMR.showMenuDialogComp): play speed, resolution, download of the episode, share to
 * WeChat or Moments. Each choice goes to the intent's callback and closes the menu.
 */
class VideoMenuDialogComp(context: Context) :
    BaseDialogComp<DetailVideoMenuDialogCompBinding, VideoMenuDialogVM>(context) {

    companion object {
        val SPEEDS = listOf(0.75f, 1f, 1.25f, 1.5f, 2f, 3f)

        /** 1.0 reads "1X", 1.5 reads "1.5X". */
        fun speedText(speed: Float): String =
            (if (speed % 1 == 0f) speed.toInt().toString() else speed.toString()) + "X"

        /** One text per rate in the row, the current one (or else the one chosen last) marked; a tap keeps the rate as the chosen one, then [onPick]. */
        fun showResolutions(row: LinearLayout, rates: List<ResolutionRateVo>?, current: String?, onPick: () -> Unit) {
            val marked = current ?: AppSettings.getDefaultResolutionText()
            rates.orEmpty().mapNotNull { it.rate }.forEach { rate ->
                row.addView(TextView(row.context).apply {
                    text = rate
                    gravity = Gravity.CENTER
                    setTextColor(row.context.getColor(if (rate == marked) R.color.detail_menu_speed_selected else R.color.detail_dialog_title))
                    setOnClickListener { AppSettings.setResolutionRate(rate); onPick() }
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
            row.visibility = if (row.childCount > 0) View.VISIBLE else View.GONE
        }
    }

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
    }

    override fun initView() {
        val intent = mViewModel.getRouteIntent()
        val current = intent?.currentSpeed ?: 1f
        SPEEDS.forEach { speed ->
            val text = speedText(speed)
            mViewBinding.llSpeed.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(getColor(if (speed == current) R.color.detail_menu_speed_selected else R.color.detail_dialog_title))
                registerClickAction(this) {
                    intent?.doOnSpeedSelect(speed, text)
                    dismiss()
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        showResolutions(mViewBinding.llResolution, intent?.resolutionRates, intent?.currentResolution) {
            intent?.doOnSure()
            dismiss()
        }
        // A recommended episode is not the drama's own: it offers no download.
        mViewBinding.tvDownload.visibility = if (intent?.recVideo == true) View.GONE else View.VISIBLE
        if (intent?.downLoaded == true) mViewBinding.tvDownload.setText(R.string.detail_menu_downloaded)
    }

    override fun initListener() {
        val intent = mViewModel.getRouteIntent()
        registerClickAction(mViewBinding.tvDownload) {
            if (intent?.downLoaded != true) {
                intent?.doOnSelect(intent.bookId.orEmpty(), intent.bookName.orEmpty(), intent.chapterId.orEmpty(), intent.chapterIndex ?: 0)
            }
            dismiss()
        }
        registerClickAction(mViewBinding.tvWxShare) {
            intent?.doOnWxShareSelect()
            dismiss()
        }
        registerClickAction(mViewBinding.tvMomentShare) {
            intent?.doOnMomentShareSelect()
            dismiss()
        }
        registerClickAction(mViewBinding.tvCancel) { dismiss() }
    }
}
