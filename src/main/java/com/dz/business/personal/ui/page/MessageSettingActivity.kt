/*
 * Shows a settings page of push-subscription toggles plus a voice switch, keeping each toggle in
 * step with the persisted status values in BBaseKV and with the system notification permission. A
 * user toggle goes through applySubscribeChange, which either sends the user to the notification
 * settings and remembers a pending subscription, shows a confirmation dialog, or asks the view
 * model to update the subscription directly, then tracks the change. The view model's result and
 * failure observers update the persisted status and the toggle of currentItem, the item touched
 * last. refreshSettingViews rebuilds every toggle on resume and when the app returns to the
 * foreground, and that foreground return also sends any pending subscription once notifications
 * are enabled. The voice switch skips the view model and only writes its local status.
 */
package com.dz.business.personal.ui.page

import android.app.Activity
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.dz.business.base.BBaseMC
import com.dz.business.base.BBaseMR
import com.dz.business.base.data.BBaseKV
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.utils.PushDialogHelper
import com.dz.business.personal.databinding.PersonalMessageSettingActivityBinding
import com.dz.business.personal.ui.widget.SettingItem3
import com.dz.business.personal.vm.MessageSettingActivityVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.platform.common.toast.ToastManager

import org.json.JSONObject

/**
 * 消息设置页
 */
class MessageSettingActivity : BaseActivity<PersonalMessageSettingActivityBinding, MessageSettingActivityVM>(),
    AppLifecycleMonitor.LifecycleCallback {

    /**
     * Used as the log tag by the voice switch and by refreshSettingViews.
     */
    private val tag = "MessageSettingActivity"

    fun getTAG(): String = tag

    override fun supportSkinTheme(): Boolean = true

    override fun getPageName(): String = ""

    /**
     * 是否处于追更的打开状态
     */
    private var continuousPlayOn = false
    /**
     * 是否处于VIP免费观看的打开状态
     */
    private var vipToFreeOn = false
    /**
     * 是否处于签到提醒的打开状态
     */
    private var signInOn = false
    /**
     * 语音开关是否打开
     */
    private var voiceSwitchOn = false

    /**
     * 手机通知权限是否已开启
     */
    private var notificationEnabled = false

    /**
     * 当前正在设置的项
     */
    private var currentItem: SettingItem3? = null

    /**
     * 标记不会触发监听器（避免递归上报）
     */
    private var suppressCheckListener = false

    /**
     * Set when the user turns a subscription on while notifications are off; onForeground consumes
     * it once permission is granted.
     */
    private var pendingSubscribe = false

    /**
     * Subscription tag of the last toggled item, kept so onForeground can resend it after the user
     * returns from the notification settings.
     */
    private var pendingSubscribeTag: String = ""

    private var dramaReservationOn = false
    /**
     * Reads the persisted status of currentItem, where 1 means on; a null or unmatched item gives
     * false, so onForeground then still sends the pending request.
     */
    private fun isCurrentItemOn(): Boolean {
        return when (currentItem) {
            mViewBinding.layoutContinuousPlay -> BBaseKV.subscribeContinuePlayStatus == 1
            mViewBinding.layoutVipToFree -> BBaseKV.subscribePayToFreeStatus == 1
            mViewBinding.layoutSignIn -> BBaseKV.subscribeSignInStatus == 1
            mViewBinding.layoutVoiceSwitch -> BBaseKV.subscribeVoicePlayStatus == 1
            mViewBinding.layoutDramaReservation -> BBaseKV.subscribeReservationStatus == 1

            else -> false
        }
    }
    /**
     * currentItem is set first because the view model's result and failure observers apply to
     * whichever item was touched last.
     */
    private fun applySubscribeChange(selectedItem: SettingItem3, isOn: Boolean) {
        currentItem = selectedItem
        // 埋点类型与订阅标识
        val (reportType, tag) = when (selectedItem) {
            mViewBinding.layoutContinuousPlay-> Pair("follow_up", "continuePlaying")
            mViewBinding.layoutVipToFree     -> Pair("pay_to_free", "payToFree")
            mViewBinding.layoutSignIn        -> Pair("Check_in", "signIn")
            mViewBinding.layoutDramaReservation -> Pair("reservation", "reservation")
            else                             -> Pair("", "")
        }
        // Stored before the permission check so the tag is still available if the request has to
        // wait for the notification settings.
        pendingSubscribeTag = tag
        // Only turning on needs permission: the method stops here and the subscribe is sent from
        // onForeground, while turning off proceeds even with notifications disabled.
        if (isOn && !notificationEnabled) {
            pendingSubscribe = true;
            NetworkUtil.openNotificationSetting(this)
            return
        }
        if (suppressCheckListener) return

        // Skips the request when the persisted status already equals the requested one, e.g. isOn
        // true with subscribePayToFreeStatus 1; the continuous-play item has no such check.
        if (selectedItem == mViewBinding.layoutVipToFree &&
            BBaseKV.subscribePayToFreeStatus == if (isOn) 1 else 0) {
            LogUtil.logDebug("Subscribe","状态未变化，不上报")
            return
        }
        if (selectedItem == mViewBinding.layoutSignIn &&
            BBaseKV.subscribeSignInStatus == if (isOn) 1 else 0) {
            LogUtil.logDebug("Subscribe","状态未变化，不上报")
            return
        }
        if (selectedItem == mViewBinding.layoutDramaReservation &&
            BBaseKV.subscribeReservationStatus == if (isOn) 1 else 0) {
            LogUtil.logDebug("Subscribe","状态未变化，不上报")
            return
        }
        // Code passed to PushDialogHelper and the dialog; every item not matched here, including
        // continuous play, gets 4.
        val checkType = when (selectedItem) {
            mViewBinding.layoutSignIn -> 1
            mViewBinding.layoutVipToFree -> 2
            mViewBinding.layoutDramaReservation -> 3
            else -> 4
        }
        LogUtil.logDebug("Subscribe","$isOn")
        // The dialog appears only when turning on and the helper allows it; confirming sends the
        // update, while closing resets the toggle without firing its listener, so no off request
        // follows.
        if (isOn && PushDialogHelper.shouldShowDialog(checkType)) {
            BBaseMR.get().pushOpenDialog().apply {
                setTitle("是否接收该订阅的推送消息？")
                setCheckType(checkType)
                onSure {
                    LogUtil.logDebug("Subscribe","")
                    mViewModel.updateSubscribe(tag, isOn) }
                onClose {
                    //弹框关闭，开关恢复为关闭
                    selectedItem.setCheckedNoEvent(false)
                }
            }.start()
        }else {
            // 原有逻辑：上报开关控制
            LogUtil.logDebug("Subscribe","原有逻辑上报开关控制")
            mViewModel.updateSubscribe(tag, isOn)
        }
        //订阅开关埋点
        val status = if (isOn) "Open" else "Close"
        // Reached on both branches, so with the dialog shown the event is tracked before the user
        // answers it.
        DzTrackEvents.get()
            .subscribe()
            .status(status)
            .subscribe_class(reportType)
            .subscribe_enter("")
            .track()
    }

    override fun initData() {

    }

    /**
     * The flag stays set until a user-driven listener clears it just before calling
     * applySubscribeChange.
     */
    override fun initView() {
        // 阻止初始化事件上报
        suppressCheckListener = true
    }

    /**
     * Four listeners funnel into applySubscribeChange; the voice switch is handled separately
     * below.
     */
    override fun initListener() {
        // 设置页开关监听（封装方法，支持权限引导）
        mViewBinding.layoutContinuousPlay.setOnCheckedChangeListener { _, isChecked ->
            suppressCheckListener = false
            applySubscribeChange(mViewBinding.layoutContinuousPlay,isChecked)
        }

        mViewBinding.layoutVipToFree.setOnCheckedChangeListener { _, isChecked ->
            suppressCheckListener = false
            applySubscribeChange(mViewBinding.layoutVipToFree,isChecked)
        }

        mViewBinding.layoutSignIn.setOnCheckedChangeListener { _, isChecked ->
            suppressCheckListener = false
            applySubscribeChange(mViewBinding.layoutSignIn,isChecked)
        }
        // The voice switch needs no permission or server call: it writes 1 or 0 to BBaseKV at once
        // and reports a click event.
        mViewBinding.layoutVoiceSwitch.setOnCheckedChangeListener { _, isChecked ->
            voiceSwitchOn = false
            BBaseKV.subscribeVoicePlayStatus = if (isChecked) 1 else 0
            LogUtil.logDebug(tag," 监听事件BBaseKV.subscribeVoicePlayStatus:${BBaseKV.subscribeVoicePlayStatus}")
            // 上报埋点
            trackVoiceButtonClick(isChecked)
        }
        mViewBinding.layoutDramaReservation.setOnCheckedChangeListener { _, isChecked ->
            suppressCheckListener = false
            applySubscribeChange(mViewBinding.layoutDramaReservation,isChecked)
        }
        // Registers for app foreground callbacks, which drive the pending-subscription resend; the
        // matching unregister is in onDestroy.
        AppLifecycleMonitor.register("", this)
    }

    override fun initStatusComponent(): StatusComponent {
        return StatusComponent.create(this).bellow(mViewBinding.tvTitle)
    }

    override fun onActivityActive(activeActivity: Activity) {

    }

    override fun onBackground(activity: Activity) {

    }

    /**
     * Any exception while building or sending the event is caught and printed, so tracking cannot
     * break the toggle.
     */
    private fun trackVoiceButtonClick(checked: Boolean) {
        try {
            val properties = JSONObject()
            properties.put("\$element_id", if (checked) "coins_voice_button_open" else "coins_voice_button_close")
            Tracker.trackToSensor("\$AppClick", properties)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * A subscription toggle is shown on only when notifications are enabled and its status is 1;
     * e.g. status 1 with notifications off shows it off while leaving the stored value unchanged.
     * The voice switch ignores permission.
     */
    private fun refreshSettingViews() {
        notificationEnabled = NetworkUtil.isNotificationEnabled(this)
        continuousPlayOn = notificationEnabled && BBaseKV.subscribeContinuePlayStatus == 1
        vipToFreeOn = notificationEnabled && BBaseKV.subscribePayToFreeStatus == 1
        signInOn = notificationEnabled && BBaseKV.subscribeSignInStatus == 1
        dramaReservationOn = notificationEnabled && BBaseKV.subscribeReservationStatus == 1
        voiceSwitchOn =  BBaseKV.subscribeVoicePlayStatus == 1
        LogUtil.logDebug(tag," BBaseKV.subscribeVoicePlayStatus视图mIsSubscribeVoicePlay:$voiceSwitchOn")
        // In the alternate style a status of -2 hides a row and its divider; otherwise -1 hides
        // it.
        if(ThemeStyleHelper.isAlternateStyle()) {
            mViewBinding.layoutContinuousPlay.visibility = if (BBaseKV.subscribeContinuePlayStatus == -2) View.GONE else View.VISIBLE
            mViewBinding.lineContinuousPlay.visibility = if (BBaseKV.subscribeContinuePlayStatus == -2) View.GONE else View.VISIBLE
            mViewBinding.layoutVipToFree.visibility = if (BBaseKV.subscribePayToFreeStatus == -2) View.GONE else View.VISIBLE
            mViewBinding.lineVipToFree.visibility = if (BBaseKV.subscribePayToFreeStatus == -2) View.GONE else View.VISIBLE
            mViewBinding.layoutSignIn.visibility = if (BBaseKV.subscribeSignInStatus == -2) View.GONE else View.VISIBLE
        }
        else{
            mViewBinding.layoutContinuousPlay.visibility = if (BBaseKV.subscribeContinuePlayStatus == -1) View.GONE else View.VISIBLE
            mViewBinding.lineContinuousPlay.visibility = if (BBaseKV.subscribeContinuePlayStatus == -1) View.GONE else View.VISIBLE
            mViewBinding.layoutVipToFree.visibility = if (BBaseKV.subscribePayToFreeStatus == -1) View.GONE else View.VISIBLE
            mViewBinding.lineVipToFree.visibility = if (BBaseKV.subscribePayToFreeStatus == -1) View.GONE else View.VISIBLE
            mViewBinding.layoutSignIn.visibility = if (BBaseKV.subscribeSignInStatus == -1) View.GONE else View.VISIBLE
        }
        LogUtil.logDebug(tag," BBaseKV.subscribeVoicePlayStatus:${BBaseMC.lastPosition}")
        // The sign-in divider and the voice switch depend on BBaseMC.lastPosition rather than on a
        // subscription status.
        mViewBinding.lineLayoutSignIn.visibility = if (BBaseMC.lastPosition ==-1) View.GONE else View.VISIBLE
        mViewBinding.layoutVoiceSwitch.visibility = if (BBaseMC.lastPosition ==-1) View.GONE else View.VISIBLE
        // The drama reservation row is hidden on -1 in either style.
        mViewBinding.layoutDramaReservation.visibility = if (BBaseKV.subscribeReservationStatus == -1) View.GONE else View.VISIBLE
        // setCheckedNoEvent keeps this refresh from triggering the listeners and sending requests.
        mViewBinding.layoutSignIn.setCheckedNoEvent(signInOn)
        mViewBinding.layoutVipToFree.setCheckedNoEvent(vipToFreeOn)
        mViewBinding.layoutContinuousPlay.setCheckedNoEvent(continuousPlayOn)
        mViewBinding.layoutVoiceSwitch.setCheckedNoEvent(voiceSwitchOn)
        mViewBinding.layoutDramaReservation.setCheckedNoEvent(dramaReservationOn)
    }

    /**
     * Re-reading on every resume picks up permission changes made outside the app.
     */
    override fun onResume() {
        super.onResume()
        refreshSettingViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLifecycleMonitor.unregister(this)
    }
    /**
     * The refresh runs first so notificationEnabled is current; if the user came back without
     * enabling notifications, pendingSubscribe stays set for the next return.
     */
    override fun onForeground(activity: Activity) {
        refreshSettingViews()
        if (pendingSubscribe && notificationEnabled) {
            pendingSubscribe = false
            // Avoids resending when the stored status for currentItem is already 1.
            if (!isCurrentItemOn()) {
                mViewModel.updateSubscribe(pendingSubscribeTag, true)
            }
        }
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        super.subscribeObserver(owner)
        // Writes 1 or 0 for the item that made the request; the voice switch has no branch, so its
        // status is never written here.
        mViewModel.subscribeResult.observe(owner) { isOn ->
            currentItem?.let { item ->
                item.isChecked = isOn
                when (item) {
                    mViewBinding.layoutContinuousPlay -> BBaseKV.subscribeContinuePlayStatus = if (isOn) 1 else 0
                    mViewBinding.layoutVipToFree -> BBaseKV.subscribePayToFreeStatus = if (isOn) 1 else 0
                    mViewBinding.layoutSignIn -> BBaseKV.subscribeSignInStatus = if (isOn) 1 else 0
                    mViewBinding.layoutDramaReservation -> BBaseKV.subscribeReservationStatus = if (isOn) 1 else 0
                }
                if (isOn) {
                    ToastManager.showTextIfActive("将以推送的形式提醒")
                } else {
                    ToastManager.showTextIfActive("将不再发送推送通知")
                }
            }
        }
        // The toggle already shows the failed request, so it is flipped back to its opposite
        // without firing the listener.
        mViewModel.subscribeFailed.observe(owner) {
            // 订阅失败，恢复开关状态
            currentItem?.setCheckedNoEvent(!(currentItem?.isChecked ?: false))
        }
    }

}
