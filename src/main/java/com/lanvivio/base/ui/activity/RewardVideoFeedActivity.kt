/*
 * Hosts a reward-video ad's template view. onCreate reads an int hash from the intent, fetches the
 * winning FeedAdHolder from RewardFeedData, binds its view into content_view and keeps the
 * holder's lifecycle listener. Pause, resume, stop and destroy are forwarded to that listener, and
 * onDestroy then releases the hash's data through RewardFeedData.destroy. The back key is
 * consumed, so it does not close the page. The NBS calls bracket lifecycle methods with begin/end
 * instrumentation markers.
 */
package com.lanvivio.base.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lanvivio.base.R
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.bean.sky.RewardFeedData
import com.lanvivio.base.util.UpLoadLog
import com.lanvivio.common.util.CommonUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 激励视频用来展示广告的页面
 *
 */
@NBSInstrumented
class RewardVideoFeedActivity : AppCompatActivity() {


    private var lifecycleListener: FeedAdHolder.RewardVideoActivityLifecycleListener? = null
    /**
     * Stays 0 until onCreate reads the intent; a missing extra also yields 0, which is then used
     * for lookup and destroy.
     */
    private var rewardHash: Int = 0

    override fun finish() {
        super.finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_video_feed)
        rewardHash = intent.getIntExtra(REWARD_SKY_HASH, 0)

        // A non-null bundle means the system recreated the page; the holder for the hash may then
        // already be gone, hence the error-level log.
        if (savedInstanceState != null) {
            UpLoadLog.e("SkyLoader", "RewardVideoFeedActivity:onCreate 系统重建 hash=$rewardHash savedInstanceState非空")
        } else {
            UpLoadLog.d("SkyLoader", "RewardVideoFeedActivity:onCreate 首次创建 hash=$rewardHash")
        }

        var feedAdHolder: FeedAdHolder? =
            RewardFeedData.getInstance().getWinnerFeedAdHolder(rewardHash)
        val contentView: ViewGroup = findViewById(R.id.content_view)

        if (feedAdHolder != null) {
            var rewardVideoView = feedAdHolder.getRewardTemplateView(this)
            lifecycleListener = feedAdHolder.rewardVideoActivityLifecycleListener
            CommonUtil.bindView(contentView, rewardVideoView)
        } else {
            UpLoadLog.e("SkyLoader", "RewardVideoFeedActivity:feedAdHolder is null 系统重建:${savedInstanceState != null} hash=$rewardHash")
            // With no holder the page closes at once; onDestroy still runs and calls destroy for
            // this hash, with the listener left null.
            finish()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        UpLoadLog.e("SkyLoader", "RewardVideoFeedActivity:onDestroy hash=$rewardHash isFinishing=$isFinishing isChangingConfigs=${isChangingConfigurations}")
        if (lifecycleListener != null) {
            // The listener is told before super.onDestroy and before the hash's data is released.
            lifecycleListener?.onOneMoreDialogDismiss()
        }
        super.onDestroy()
        // Releasing data last keeps the holder available to the listener callback above.
        RewardFeedData.getInstance().destroy(rewardHash)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        // Returning true consumes the back key, so the default back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (lifecycleListener != null) {
            lifecycleListener?.onPause()
        }
    }


    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        // Unlike pause and stop, the listener hears resume before super.onResume.
        if (lifecycleListener != null) {
            lifecycleListener?.onResume()
        }
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only logs; nothing is written to outState, so a recreated page relies on the intent
        // extra again.
        UpLoadLog.e("SkyLoader", "RewardVideoFeedActivity:onSaveInstanceState hash=$rewardHash 系统可能即将回收")
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        if (lifecycleListener != null) {
            lifecycleListener?.onStop()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    companion object {
        /**
         * Intent extra key for the int hash used to look up and later destroy the reward data.
         */
        const val REWARD_SKY_HASH = "REWARD_SKY_HASH"
    }


}
