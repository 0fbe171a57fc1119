/*
 * A modal "watch another one" dialog whose title, subtitle and button text come from the route
 * intent, and which closes itself after a ten-second countdown. initView fills the texts and
 * reports an exposure event; initListener wires the two buttons and starts the countdown. A
 * CountDownTask posted on the countdown TextView lowers a shared counter once a second. The button
 * path and the close path both remove that task before dismissing. The close button and the
 * timeout each pass their own close code to the intent's doCloseBlock.
 */
package com.dz.business.detail.ui.component

import android.content.Context
import androidx.core.view.isVisible
import com.dz.business.base.R
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.databinding.DetailCompLookAgainDialogBinding
import com.dz.business.detail.util.DetailAdUtil
import com.dz.business.detail.vm.AdLookAgainDialogVM
import com.dz.business.track.events.DzTrackEvents
import kotlin.jvm.internal.Ref

/**
 * 再看一个弹窗
 */
class AdLookAgainDialogComp(context: Context) :
    BaseDialogComp<DetailCompLookAgainDialogBinding, AdLookAgainDialogVM>(context) {

    /**
     * These codes go to doCloseBlock so the caller can tell a countdown timeout from a tap on the
     * close icon.
     */
    companion object {
        //        倒计时关闭
        const val CLOSE_COUNT_DOWN = 1

        //        手动关闭
        const val CLOSE_BTN = 2
    }

    /**
     * Keeps the posted runnable so onClick and onClose can take it off the TextView's queue. It
     * stays null until startCountDownTimer runs.
     */
    private var countDownTask: CountDownTask? = null

    /**
     * 初始化数据信息
     */
    override fun initData() {
        dialogSetting.let {
            // With the dialog not cancelable, the button, the close icon and the countdown are the
            // exits this class handles.
            it.setCancelable(false)
            it.setBackgroundColor(getColor(R.color.common_75_000000_60_000000))
        }
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        registerClickAction(mViewBinding.tvBtn) {
            onClick()
        }
        registerClickAction(mViewBinding.ivClose) {
            // The close code is reported before onClose stops the countdown and dismisses.
            mViewModel.getRouteIntent()?.doCloseBlock(AdLookAgainDialogComp.CLOSE_BTN, this)
            onClose()
        }
        // The countdown begins as soon as the listeners are wired, so its ten seconds run from
        // dialog setup.
        startCountDownTimer()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        mViewModel.getRouteIntent()?.let { intent ->
            mViewBinding.tvTitle.text = intent.titleStr
            mViewBinding.tvSubTitle.run {
                text = intent.subTitleStr
                // A null or empty subtitle hides its view instead of leaving a blank line.
                isVisible = !intent.subTitleStr.isNullOrEmpty()
            }
            mViewBinding.tvBtn.text = intent.btnStr
        }
        operationTrackExposure()
    }

    /**
     * 按钮点击
     */
    private fun onClick() {
        // The pending tick is removed first. Otherwise a later tick could still call doCloseBlock
        // after the user has accepted.
        countDownTask?.let { mViewBinding.tvCountDown.removeCallbacks(it) }
        dismiss()
        mViewModel.getRouteIntent()?.run {
            doSureBack(this@AdLookAgainDialogComp)
        }
        operationTrackClick()
    }

    /**
     * 关闭弹窗
     */
    private fun onClose() {
        countDownTask?.let { mViewBinding.tvCountDown.removeCallbacks(it) }
        dismiss()
    }

    /**
     * 埋点-点击
     */
    private fun operationTrackClick() {
        // The click event carries the intent's ad position, or null when there is no route intent.
        DzTrackEvents.instance.operationClick()
            .setOperationPosition(mViewModel.getRouteIntent()?.adPosStr)
            .setPopupName("再看广告弹窗")
            .setButtonName("再看一个")
            .setBookId(DetailAdUtil.getBookId())
            .track()
    }

    /**
     * 埋点-曝光
     */
    private fun operationTrackExposure() {
        DzTrackEvents.instance.operationExposure()
            .setOperationPosition(mViewModel.getRouteIntent()?.adPosStr)
            .setOperationName("免广成功")
            .setPopupName("再看广告弹窗")
            .setUnlockNum(DetailAdUtil.getUnlockNum().get())
            .setBookId(DetailAdUtil.getBookId())
            .track()
    }

    /**
     * 开始倒计时
     */
    private fun startCountDownTimer() {
        // Ref.IntRef gives the reposted runnable one mutable counter that every tick shares. It
        // starts at 10, and "10s" is shown at once.
        val countDownNum: Ref.IntRef = Ref.IntRef().apply { element = 10 }
        "${countDownNum.element}s".let { text ->
            mViewBinding.tvCountDown.text = text
        }
        // The first tick runs one second later. The task is stored so it can be cancelled.
        mViewBinding.tvCountDown.postDelayed(CountDownTask(countDownNum, this).also { countDownTask = it }, 1000)
    }

    /**
     * 倒计时更新任务
     */
    private class CountDownTask(
        private val count: Ref.IntRef,
        private val comp: AdLookAgainDialogComp,
    ) : Runnable {
        override fun run() {
            // Trace: 10 becomes 9 and shows "9s". After the tick that shows "1s", the next tick
            // brings the count to 0 and closes the dialog, about ten seconds after the start.
            count.element -= 1
            if (count.element > 0) {
                "${count.element}s".let { text ->
                    comp.mViewBinding.tvCountDown.text = text
                }
                comp.mViewBinding.tvCountDown.postDelayed(this, 1000)
            } else {
                // This branch does not repost, so the task ends here after reporting
                // CLOSE_COUNT_DOWN and closing.
                comp.mViewModel.getRouteIntent()?.doCloseBlock(CLOSE_COUNT_DOWN, comp)
                comp.onClose()
            }
        }
    }
}
