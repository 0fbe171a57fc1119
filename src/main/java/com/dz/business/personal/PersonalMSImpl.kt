/*
 * Serves the personal module: it reads local history, like and invite-code rows through DBHelper
 * and hands them to callers as id strings, maps or JSON. It also refreshes user info from the
 * server and spreads the result into AppSettings, CommInfoUtil, ad config and live events. It
 * turns notification config flags into stored statuses and tracks "mine" tab clicks with a short
 * debounce. All state sits in AppSettings, PersonalDataStore and ClickTabTrackUtil, not in fields
 * of this class. A successful refresh calls applyConfig again through
 * PersonalModuleService.instance(), so notification statuses are re-applied on each refresh.
 */
package com.dz.business.personal

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ConfigInfo
import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.load.DBHelper
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.intent.BindPhoneDialogIntent
import com.dz.business.base.splash.PushUploadCallback
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.data.PushUploadData
import com.dz.business.base.track.PageTracker
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.NotificationConfUtil
import com.dz.business.base.utils.PermissionHelper
import com.dz.business.base.web.WebService
import com.dz.business.personal.data.HistoryBean
import com.dz.business.personal.data.PersonalDataStore
import com.dz.business.personal.data.TheaterLikeBean
import com.dz.business.personal.data.TheaterLikeVo
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.page.PersonalFragment2
import com.dz.business.personal.ui.page.qrcode.manager.InviteCodeResultManager
import com.dz.business.personal.util.ClickTabTrackUtil
import com.dz.business.personal.util.LoginNewWechatUtil
import com.dz.business.personal.util.UserInfoUtil
import com.dz.business.repository.entity.HistoryEntity
import com.dz.foundation.base.utils.BootClock
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.foundation.base.utils.loadStartTime
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.ad.data.BannerAdConfig
import com.dz.platform.ad.lifecycle.AdLifecycleHelper
import com.dz.platform.login.wechat.BaseWXEnTryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppEvents

class PersonalMSImpl : PersonalModuleService {

    override suspend fun getInviteCodeCount(): Int? {
        return DBHelper.queryCount()
    }

    /**
     * Does nothing when info or its notificationConfVo is null, or when
     * ThemeStyleHelper.isAvailable() is false. Each of the three flags follows one rule: a missing
     * flag stores -2, and a stored -1 with an incoming 1 reports the flag upstream and stores 0.
     * Any other case stores the incoming value. Example: entryKey358() is -1 and continuePlaying
     * converts to 1, so "continuePlaying" is reported and 0 is saved; an incoming 0 is saved as 0.
     */
    override fun applyConfig(info: ConfigInfo?) {
        info?.notificationConfVo?.let {
            if (!ThemeStyleHelper.isAvailable()) {
                return
            }
            // The raw config goes to NotificationConfUtil before any per-flag status is written,
            // even if a later flag is missing.
            NotificationConfUtil.update(it)
            it.continuePlaying?.toInt()?.let { continuePlaying ->
                val data44 = AppSettings.entryKey358()
                if (data44 == -1 && continuePlaying == 1) {
                    reportPushFlag("continuePlaying")
                    AppSettings.setContinuePlayingStatus(0)
                } else {
                    AppSettings.setContinuePlayingStatus(continuePlaying)
                }
            } ?: AppSettings.setContinuePlayingStatus(-2)
            it.signIn?.toInt()?.let { signIn ->
                val data44 = AppSettings.entryKey360()
                if (data44 == -1 && signIn == 1) {
                    reportPushFlag("signIn")
                    AppSettings.setSignInStatus(0)
                } else {
                    AppSettings.setSignInStatus(signIn)
                }
            } ?: AppSettings.setSignInStatus(-2)
            it.payToFree?.toInt()?.let { payToFree ->
                val data44 = AppSettings.entryKey361()
                if (data44 == -1 && payToFree == 1) {
                    reportPushFlag("payToFree")
                    AppSettings.setPayToFreeStatus(0)
                } else {
                    AppSettings.setPayToFreeStatus(payToFree)
                }
            } ?: AppSettings.setPayToFreeStatus(-2)
        }
    }

    /**
     * Sends a fastjson object with the given key set to 0. If SplashService.instance() is null,
     * nothing is sent.
     */
    fun reportPushFlag(type: String) {
        val jsonObject = com.alibaba.fastjson.JSONObject()
        jsonObject[type] = 0
        SplashService.instance()?.uploadPushData(jsonObject, EmptyPushUploadCallback())
    }

    /**
     * Both callbacks are empty, so the upload result never changes any local state.
     */
    class EmptyPushUploadCallback : PushUploadCallback {
        override fun onUploadSuccess(data: HttpResponseModel<PushUploadData>) {
        }

        override fun onUploadError(error: RequestException) {
        }
    }

    /**
     * Null rows are dropped, and a null query result gives an empty list. Example: bid 12 with
     * cur_cid 34 becomes "12_34".
     */
    override suspend fun loadHistoryBookIds(): List<String> {
        return DBHelper.queryHistoryList()?.mapNotNull { entity ->
            entity?.let { "${it.bid}_${it.cur_cid}" }
        } ?: emptyList()
    }

    /**
     * Same source and null handling as loadHistoryBookIds, but cur_index is added, so 12/34/5
     * becomes "12_34_5".
     */
    override suspend fun getWatchRecords(): List<String> {
        val tagList = DBHelper.queryHistoryList()?.mapNotNull { entity ->
            entity?.let { "${it.bid}_${it.cur_cid}_${it.cur_index}" }
        } ?: emptyList()
        LogUtil.d("reqWatchRecordsNewType"," 获取本地观看列表  records = $tagList")
        return tagList
    }

    /**
     * Returns null only when queryAllLikes returns null. A likeKey such as "12_34" becomes
     * TheaterLikeVo("12", "34", updateTime). A null row, or a key with fewer than two parts such
     * as "12", stays in the list as a null entry, because map keeps it.
     */
    override suspend fun getLikedDramasJson(): String? {
        val favouriteDramaList = DBHelper.queryAllLikes() ?: return null
        val watchRecordList = favouriteDramaList.map {
            val pair = it?.likeKey?.split("_")
            if (it != null && pair != null && pair.size >= 2) {
                TheaterLikeVo(pair[0], pair[1], it.updateTime)
            } else {
                null
            }
        }
        val theaterLikeBean = TheaterLikeBean(watchRecordList)
        return theaterLikeBean.toJson()
    }

    /**
     * Keys are bids and values are "bid_cur_cid". If a bid appears more than once, toMap keeps the
     * entry that comes last in query order.
     */
    override suspend fun getHistoryByBookId(): Map<String, String> {
        val dramaIdList = DBHelper.queryHistoryList()?.mapNotNull { entity ->
            entity?.run { bid to "${bid}_${cur_cid}" }
        }?.toMap() ?: emptyMap()
        return dramaIdList
    }

    /**
     * The trigger only tags the request. A success with null data changes nothing and posts no
     * event. On error, the last launch time and dataKey151 are set to -1 and null is posted, so
     * observers of getUserInfoEvent1 also hear about failures.
     */
    override fun refreshUserInfoFromServer(trigger: Int?) {
        val netRequest = PersonalNetwork.instance.getUserInfo()
            .setTriggerType(trigger)
            .onSuccess { userInfoVoHttpResponseModel ->
                val userInfoVo = userInfoVoHttpResponseModel.data
                if (userInfoVo != null) {
                    CommInfoUtil.updateConfigInfo(userInfoVo.configVo)
                    PersonalModuleService.instance()?.applyConfig(userInfoVo.configVo)
                    //vip状态变更
                    val data34Old = AppSettings.dataKey044
                    val data34New = userInfoVo.userInfoVo.vipStatus
                    // vipStatusEvent fires only when the status differs from the stored one, so
                    // repeated refreshes with the same status stay quiet.
                    if (data34Old != data34New) {
                        LogUtil.d("recommend_draw_ad_tag", "vip状态：${data34New}")
                        AppSettings.setVipStatus(data34New)
                        AppEvents.instance.vipStatusEvent.post(data34New)
                    }
                    // A null vipStatusCn is stored as the fixed default string, and a null
                    // adFreeStatus is passed as 0.
                    AppSettings.setVipStatusCn(userInfoVo.userInfoVo.vipStatusCn ?: "非会员")
                    BannerAdConfig.setFreeMineBannerAd(userInfoVo.adFreeStatus ?: 0)
                    CommInfoUtil.updateUserInfo(userInfoVo.userInfoVo)
                    PersonalLiveEvents.instance().getUserInfoEvent1().post(userInfoVo.userInfoVo)
                    // The splash ad and deep-link settings are refreshed only while splashMigrationSwitch is
                    // true. A missing chnslot limit stores an empty string.
                    if (AppSettings.splashMigrationSwitch()) {
                        val splashAd = userInfoVo.splashAd
                        AdLifecycleHelper.updateSplashAd(splashAd, userInfoVo.hotSplashAd)
                        val adConfExt = splashAd?.adConfExt
                        val extJson =
                            adConfExt?.splashChnslotLimit?.toJson() ?: ""
                        AppSettings.setColdLaunchAdPriorityConfig(extJson)
                    }
                }
            }.onError {
                AppSettings.setLastLaunchTime(-1)
                AppSettings.dataKey151(-1)
                PersonalLiveEvents.instance().getUserInfoEvent1().post(null)
            }
        // On the main thread the request is moved to a background dispatcher
        if (loadStartTime.isMainThread()) {
            // The new IO scope is tied to no lifecycle, so the caller returns before the response
            // arrives. Off the main thread, requestSync blocks the caller instead.
            CoroutineScope(Dispatchers.IO).launch {
                netRequest.requestSync()
            }
        } else {
            netRequest.requestSync()
        }
    }

    /**
     * Fetches pageSize + 1 rows, and the extra row only shows whether another page exists. The
     * first page (empty flag) filters by codes. Later pages read rows before the flag parsed as a
     * Long. Example with pageSize 10: 11 rows give hasMore true, rows 0–9 are returned, and
     * nextPageFlag is row 9's utime. Ten or fewer rows give hasMore false and a null flag.
     */
    override suspend fun requestInviteCode(
        codes: List<String>?,
        nextPageFlag1: String?,
        pageSize: Int,
        TagLog: Boolean
    ): String {
        var hasMore = false
        var nextPageFlag: String? = null
        val records = if (nextPageFlag1.isNullOrEmpty()) {
            DBHelper.queryHistoryPage(pageSize + 1, codes)
        } else {
            try {
                // The catch also covers a flag that is not a number. In that case records is null,
                // so the result has hasMore false and a null list.
                DBHelper.queryHistoryPageBefore(pageSize + 1, nextPageFlag1.toLong())
            } catch (e: Exception) {
                null
            }
        }
        records?.run {
            hasMore = size > pageSize
            if (hasMore) {
                get(size - 2)?.run {
                    nextPageFlag = utime.toString()
                    // handleUtime gets the same utime as the page flag, but only when TagLog is
                    // false.
                    if (!TagLog) {
                        DBHelper.handleUtime(utime)
                    }
                }
            }
        }
        val item = if (hasMore) {
            records?.subList(0, records.size - 1)
        } else {
            records
        }
        val result = HistoryBean<HistoryEntity>()
        result.hasMore = hasMore
        result.list = item
        result.nextPageFlag = nextPageFlag
        return result.toJson()
    }

    override fun handleExchangeResult(data: ExchangeInviteCodeResponse) {
        InviteCodeResultManager.showAssistResultDialog(
            data,
            "2"
        )
    }

    /**
     * onBindSuccess is set before start(), so the callback is already in place when the dialog
     * opens. The intent is returned to the caller.
     */
    override fun bindPhoneDialog2(onSuccess: () -> Unit): BindPhoneDialogIntent {
        val bindPhoneDialog = PersonalMR.instance().bindPhoneDialog()
        bindPhoneDialog.onBindSuccess = onSuccess
        bindPhoneDialog.start()
        return bindPhoneDialog
    }

    override fun saveUserInfo(userInfo: UserInfo) {
        UserInfoUtil.updateUserInfo(userInfo)
    }

    override fun getWxAppId(): String {
        return BaseWXEnTryActivity.getAppId()
    }

    /**
     * True when either PersonalDataStore check passes.
     */
    override fun isEnabled(): Boolean {
        return (PersonalDataStore.isFlagSet()
                || PersonalDataStore.isFlagEnabled())
    }

    override fun bindWechat(appId: String) {
        LogUtil.d("bindWX", "绑定微信 appid = $appId")
        // If WebService.instance() is null, finishWelfare is skipped but binding still goes ahead.
        WebService.instance()?.finishWelfare()
        LoginNewWechatUtil.bindWechat(appId)
    }

    /**
     * A click counts only when more than 200 BootClock units have passed since the stored click
     * time. Ignored clicks do not refresh that time. Example: last 1000, now 1150 is ignored; now
     * 1250 is handled. A counted click sends $AppClick on first entry or on a fresh selection. If
     * the not-newly-selected flag is set, no event is sent and the flag is only cleared.
     */
    override fun trackTabClick(from: String, tab: String) {
        val currentTime = BootClock.currentTime()
        val binKeyTime = PersonalDataStore.getLastClickTime()
        if (currentTime - binKeyTime > 200) {
            if (ClickTabTrackUtil.isFirstEnter()) {
                LogUtil.d("clickTabTrack", " 首次进入 from = $from  tab = $tab")
                // 首次进入
                val jsonObject = JSONObject()
                jsonObject.put("\$element_content", tab)
                jsonObject.put("\$element_position", from)
                jsonObject.put("\$element_type", tab)
                jsonObject.put("\$screen_name", "我的")
                PageTracker.trackEvent("\$AppClick", jsonObject)
                // Both flags are cleared here, so the next counted click goes to the plain
                // tracking branch unless something sets the not-newly-selected flag again.
                ClickTabTrackUtil.setFirstEnter(false)
                ClickTabTrackUtil.setNotNewlySelected(false)
            } else if (ClickTabTrackUtil.isNotNewlySelected()) {
                LogUtil.d("clickTabTrack", " 非首次进入 页面未进行新选中")
                ClickTabTrackUtil.setNotNewlySelected(false)
            } else {
                LogUtil.d("clickTabTrack", " 非首次进入 from = $from  tab = $tab")
                val jsonObject = JSONObject()
                jsonObject.put("\$element_content", tab)
                jsonObject.put("\$element_position", from)
                jsonObject.put("\$element_type", tab)
                jsonObject.put("\$screen_name", "我的")
                PageTracker.trackEvent("\$AppClick", jsonObject)
                ClickTabTrackUtil.setNotNewlySelected(false)
            }
            // The clock is read again here instead of reusing currentTime, so the stored time
            // includes the time spent tracking.
            PersonalDataStore.setLastClickTime(BootClock.currentTime())
        }
    }

    override fun getFragment(): Fragment {
        // Each call builds a new fragment.
        return PersonalFragment2()
    }

    override fun showShareDialog(
        activity: Activity,
        context: Context,
        base64String: String,
        fileName: String,
        callback: PermissionHelper.PermissionCallback?,
    ) {
        LogUtil.d("Base64ImageUtil", "开始申请权限")
        // Only the storage permission request happens here. The outcome goes to the given
        // callback, and the subtitle comes from the personal_storage_permissions_subtitle
        // resource.
        PermissionHelper.requestPermission(
            activity,
            activity.resources.getString(
                R.string.personal_storage_permissions_subtitle,
            ),
            5,
            DeviceInfoHelper2.isCollectPermission(),
            AppSettings.isExperimentOn(),
            callback
        )
    }
}
