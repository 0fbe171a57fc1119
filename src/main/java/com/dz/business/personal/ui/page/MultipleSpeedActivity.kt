/*
 * Builds a list of playback speed choices from the view model and keeps the selection mark in step
 * with the view model's current speed. One recycler cell per speed option is created lazily and
 * added to the list in initView. Each cell's click callback goes to onSpeedClick, which asks the
 * view model to change speed. When the observed current speed changes, every cell gets fresh data
 * whose selected flag is true only for the matching speed. onResume also reports a manual
 * page-view event, and lifecycle and input callbacks are wrapped in instrumentation calls.
 */
package com.dz.business.personal.ui.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalMultipleSpeedActivityBinding
import com.dz.business.personal.ui.component.MultipleSpeedData
import com.dz.business.personal.ui.component.MultipleSpeedItemComp
import com.dz.business.personal.vm.MultipleSpeedVM
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class MultipleSpeedActivity :
    BaseActivity<PersonalMultipleSpeedActivityBinding, MultipleSpeedVM>() {
    /**
     * Cells are built once, in speedOptions order, and that order is what subscribeObserver relies
     * on when it indexes into this list; every cell starts unselected until the first
     * current-speed value is observed.
     */
    val speedCells: List<RecyclerCell2<MultipleSpeedData>> by lazy {
        mViewModel.speedOptions().map { speed ->
            RecyclerCell2<MultipleSpeedData>().apply {
                setCellClass(MultipleSpeedItemComp::class.java)
                setData(
                    MultipleSpeedData(
                        speed = speed,
                        selected = false,
                        onChangeSpeed = { newSpeed -> onSpeedClick(newSpeed) }
                    )
                )
            }
        }
    }

    /**
     * The toast appears only when the tapped speed differs from the current one, but changeSpeed
     * runs either way, so tapping the already selected speed re-sends the same value silently.
     */
    fun onSpeedClick(newSpeed: Float) {
        if (newSpeed != mViewModel.currentSpeed().value) {
            ToastManager.showTextIfActive("设置成功")
        }
        mViewModel.changeSpeed(newSpeed)
    }

    override fun initData() {
        mViewModel.loadData()
    }

    override fun initListener() {}

    override fun initView() {
        // This is the first access of speedCells, so the lazy cell list is built here.
        mViewBinding.rvSpeed.addCells(speedCells)
        SensorTracker.ignoreView(mViewBinding.rvSpeed)
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // 手动上报页面浏览
        runCatching {
            val jsonObject = JSONObject()
            // Keys with a leading dollar sign are escaped so Kotlin does not read them as string
            // templates; runCatching keeps a JSON or tracker error from breaking onResume.
            jsonObject.put("\$screen_name", "倍速设置")
            jsonObject.put("\$title", "倍速设置")
            jsonObject.put("\$referrer_title", PageTracker.referrerTitle())
            jsonObject.put("PositionName", "我的")
            PageTracker.trackEvent("\$AppViewScreen", jsonObject)
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.currentSpeed().observe(lifecycleOwner) {
            // Data is rebuilt for every option, not just the old and new selection; with options
            // 1.0, 1.5, 2.0 and current 1.5, only index 1 gets selected true.
            mViewModel.speedOptions().forEachIndexed { index, speed ->
                val data = MultipleSpeedData(
                    speed = speed,
                    selected = speed == it,
                    onChangeSpeed = { newSpeed -> onSpeedClick(newSpeed) }
                )
                speedCells[index].setData(data)
                mViewBinding.rvSpeed.updateCell(speedCells[index], data)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
