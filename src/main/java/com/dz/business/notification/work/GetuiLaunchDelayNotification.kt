/*
 * Shows a local notification for a delayed push. The entry point stores and persists the config,
 * then gets a cover image. It loads a remote URL, or a bundled drawable for style types 2 and 3,
 * and falls back to the default logo if the load fails. It then checks the current clock time
 * against the config's start/end window. Only inside that window does it count the show, build the
 * RemoteViews notification, post it and send a tracking event. The object fields carry values from
 * the entry call into the asynchronous Glide callbacks, so they always reflect the most recent
 * call.
 */
package com.dz.business.notification.work

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dz.business.base.data.bean.LocalPushConf
import com.dz.business.base.data.bean.PushConfInfoVo
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.notification.R
import com.dz.business.notification.data.GetuiLaunchKv
import com.dz.business.notification.utils.NotificationUtils
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 个推激活延时推送 - 显示本地通知
 */
object GetuiLaunchDelayNotification {

    /**
     * Resolved from AppModule on every access rather than held in a field.
     */
    private val context: Application
        get() = AppModule.getApplication()

    /**
     * Set by showDelayNotification and read by showIfInWindow; while null, the window check
     * returns and nothing is shown.
     */
    private var localPushConfig: LocalPushConf? = null
    /**
     * Read when the expanded view is filled; null hides iv_book_cover.
     */
    private var coverBitmap: Bitmap? = null
    /**
     * Set to true only when the fallback logo was loaded; it is only logged.
     */
    private var isLoadDefault: Boolean = false
    private var defaultLogo: Int = R.drawable.bbase_push_default_logo

    /**
     * Both views are recreated on each buildNotification call; the collapsed one is only attached
     * on the Android S+ layout path.
     */
    private var collapsedRemoteViews: RemoteViews? = null
    private var expandedRemoteViews: RemoteViews? = null

    /**
     * 主入口：展示延时推送通知
     */
    fun showDelayNotification(pushConfInfoVo: PushConfInfoVo?, localPush: LocalPushConf) {
        LogUtil.logDebug("GetuiLaunchDelayNotification", "showDelayNotification: pushConfInfoVo=$pushConfInfoVo")
        if (CommInfoUtil.shouldBlockPush()) return
        if(pushConfInfoVo == null) return
        localPushConfig = localPush
        // The config is persisted before any display decision, so it is stored even when nothing
        // is shown.
        GetuiLaunchKv.listPushDelay = Gson().toJson(localPushConfig)

        // Style 1 without a cover shows a text-only notification. Style 1 with a cover goes
        // through loadCoverBitmap, and so does every other style.
        if (pushConfInfoVo.linkRegulationStyleType == 1) {
            val coverWap = pushConfInfoVo.coverWap
            if (coverWap.isNullOrEmpty()) {
                // 没有封面 URL，直接显示通知（不加载封面）
                coverBitmap = null
                showIfInWindow(pushConfInfoVo)
            } else {
                // 加载封面后检查时间窗口并显示
                loadCoverBitmap(pushConfInfoVo)
            }
        } else {
            // Styles 2 and 3 use bundled drawables. Any other style with an empty coverWap returns
            // inside loadCoverBitmap and shows nothing.
            loadCoverBitmap(pushConfInfoVo)
        }
    }

    private fun showIfInWindow(pushConfInfoVo: PushConfInfoVo) {
        val conf = localPushConfig ?: return
        // Now is formatted to HH:mm and parsed back, so it and the window bounds share the same
        // date and only clock time is compared. For a window of 09:00–21:00, 21:00 is shown and
        // 21:01 is skipped; both bounds are inclusive. A window whose start is later than its end
        // matches no time.
        val dateFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        val currentTime = dateFormat.parse(dateFormat.format(Date()))

        val starTimeStr = conf.startTme ?: return
        val endTimeStr = conf.endTime ?: return
        if (currentTime == null) return
        // startTme and endTime must be HH:mm strings; parse throws ParseException otherwise.
        val starTime = dateFormat.parse(starTimeStr)
        val endTime = dateFormat.parse(endTimeStr)

        if (currentTime.after(endTime) || currentTime.before(starTime)) return
        sendNotification(pushConfInfoVo)
    }

    /**
     * 加载封面图片
     */
    private fun loadCoverBitmap(pushConfInfoVo: PushConfInfoVo) {
        isLoadDefault = false

        // Typed Any because Glide's load accepts either a drawable resource id or a URL string.
        val url: Any = when (pushConfInfoVo.linkRegulationStyleType) {
            2 -> R.drawable.notification_ic_getui_launch_lock
            3 -> R.drawable.notification_ic_getui_launch_jinbi
            else -> {
                val coverWap = pushConfInfoVo.coverWap
                if (coverWap.isNullOrEmpty()) return // 没有封面地址时不加载也不显示
                coverWap
            }
        }

        // Target size is given in dp and multiplied by px-per-dp. showType 1 gives 48×48 dp, any
        // other value gives 30×40 dp; at a scale of 3 that is 144×144 or 90×120 px.
        val scale = ScreenUtil.dp2px(context, 1)
        val w = if (pushConfInfoVo.showType == 1) 48 else 30
        val h = if (pushConfInfoVo.showType == 1) 48 else 40

        Glide.with(context)
            .asBitmap()
            .centerCrop()
            .override(w * scale, h * scale)
            .load(url)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(CenterCrop(), RoundedCorners(8))
                )
            )
            .addListener(object : RequestListener<Bitmap> {
                // Loads defaultLogo into a separate target, without the size or rounding options,
                // and that target still goes through the time-window check. Returning true stops
                // Glide from reporting the failure to the outer target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    isLoadDefault = true
                    Glide.with(context)
                        .asBitmap()
                        .load(defaultLogo)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                coverBitmap = resource
                                showIfInWindow(pushConfInfoVo)
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                    return true
                }

                // Returning false lets Glide deliver the bitmap to the into() target below.
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    coverBitmap = resource
                    showIfInWindow(pushConfInfoVo)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun sendNotification(pushConfInfoVo: PushConfInfoVo) {
        try {
            // The counter and date are written before the notification is built. If building or
            // posting throws, the show is still counted and the error is only logged.
            GetuiLaunchKv.delayTodayShowCount = GetuiLaunchKv.delayTodayShowCount + 1
            GetuiLaunchKv.delayLastShowDate =
                SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

            LogUtil.logDebug("GetuiLaunchDelayNotification",
                "推送成功：次数=${GetuiLaunchKv.delayTodayShowCount} 最近推送时间=${GetuiLaunchKv.delayLastShowDate}")


            val notification = buildNotification(pushConfInfoVo)
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A null id becomes 0, and posting with an id already in use replaces that
            // notification.
            val notifyId = pushConfInfoVo.id ?: 0

            manager.notify(notifyId, notification)
            // 埋点
            PushAutoTrackHelper.onNotify(manager, notifyId, notification)
            // Tracking has its own try, so a tracking failure after the notification is posted
            // does not reach the outer handler.
            try {
                val json = JSONObject()
                json.put("MsgId", pushConfInfoVo.id ?: "")
                json.put("ShowTime", "")
                json.put("Type", "本地PUSH")
                json.put("MsgSendTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(Date()))
                json.put("MsgTitle", pushConfInfoVo.title ?: "")
                Tracker.trackToSensor("LocalPushSend", json)
            } catch (e:Throwable){
                e.printStackTrace()
            }

        } catch (e : Exception){
            LogUtil.logError("GetuiLaunchDelayNotification", "推送异常：Notification exception = $e")
        }


    }

    private fun buildNotification(pushConfInfoVo : PushConfInfoVo): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder

        // On O+ an existing channel is reused. The name is only applied when the channel is
        // created here, while visibility and sound are set again and the channel is re-registered
        // on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "notification_channel_id_getui_delay"
            builder = NotificationCompat.Builder(context, channelId)
            var channel = manager.getNotificationChannel(channelId)
            val name = if (ThemeStyleHelper.useLocalChannelName()) "本地推送" else CommInfoUtil.getPushChannelName()
            if (channel == null) {
                channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            }
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
            builder.setGroupSummary(false)
            builder.setGroup("detain_getui")
        } else {
            @Suppress("DEPRECATION")
            builder = NotificationCompat.Builder(context)
        }

        // Marked ongoing and auto-cancel: it stays until the user taps it, then clears.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.push)
            .setSound(null)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)

        // This condition is repeated below when the views are attached; both must stay identical
        // so the S layout is always paired with the collapsed view.
        val layoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && !ThemeStyleHelper.forcesFullLayout()
            && !ThemeStyleHelper.forcesLegacyLayout()
        ) {
            R.layout.notification_delay_gettui_launch_notification_s
        } else {
           R.layout.notification_delay_getui_launch_notification
        }

        expandedRemoteViews=  RemoteViews(AppModule.getPackageName(), layoutId)
        collapsedRemoteViews= RemoteViews(AppModule.getPackageName(), R.layout.notification_delay_notification_collapse)

        // Request code 1 selects the branch in createPendingIntent that builds a deep-link
        // ACTION_VIEW intent.
        val pendingIntent = createPendingIntent(1, pushConfInfoVo)
        builder.setContentIntent(pendingIntent)
        builder.setTicker(pushConfInfoVo.title ?: "")
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && !ThemeStyleHelper.forcesFullLayout()
            && !ThemeStyleHelper.forcesLegacyLayout()) {
            builder.setCustomContentView(collapsedRemoteViews)
            builder.setCustomBigContentView(expandedRemoteViews)
            // The collapsed view is filled only on this path, because it is attached only here.
            updateCollapsedViews(pushConfInfoVo)
        } else {
            // On the legacy path the expanded layout serves as both the content view and the
            // custom content view.
            builder.setContent(expandedRemoteViews)
            builder.setCustomContentView(expandedRemoteViews)
        }

        // Reads coverBitmap as it is at build time, so the cover must already be loaded before
        // sendNotification runs.
        updateExpandedViews(pushConfInfoVo)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        return builder.build()
    }


    private fun updateCollapsedViews(pushConfInfoVo : PushConfInfoVo) {
        collapsedRemoteViews?.let {
            // The same padding rule is applied in updateExpandedViews, so both layouts stay
            // consistent.
            if (NotificationUtils.needsPadding()) {
                it.setViewPadding(R.id.layout_ntf, 0, 0, 0, 0)
            }
            it.setTextViewText(R.id.tv_title, pushConfInfoVo.title ?: "")
            // Empty content becomes a single space here, whereas an empty title becomes an empty
            // string.
            it.setTextViewText(R.id.tv_chapter_name, pushConfInfoVo.content ?: " ")
        }
    }

     private fun updateExpandedViews(pushConfInfoVo : PushConfInfoVo) {
        expandedRemoteViews?.let {
            if (NotificationUtils.needsPadding()) {
                it.setViewPadding(R.id.layout_ntf, 0, 0, 0, 0)
            } else if (NotificationUtils.hidesTopLayout()
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                it.setViewVisibility(R.id.ll_top, View.GONE)
            }

            it.setTextViewText(R.id.tv_book_name, pushConfInfoVo.title ?: "")
            it.setTextViewText(R.id.tv_chapter_name, pushConfInfoVo.content ?: " ")

            LogUtil.logDebug("GetuiLaunchDelayNotification", "setRemoteViewData: coverBitmap=$coverBitmap isLoadDefault=$isLoadDefault")
            // The cover's visibility follows coverBitmap, so a null bitmap collapses the image
            // slot instead of leaving it blank.
            it.setViewVisibility(R.id.iv_book_cover, if (coverBitmap != null) View.VISIBLE else View.GONE)
            coverBitmap?.let { bmp -> it.setImageViewBitmap(R.id.iv_book_cover, bmp) }
        }
    }

    private fun createPendingIntent(requestCode: Int,pushConfInfoVo : PushConfInfoVo): PendingIntent? {
        // On S+ PendingIntents must declare mutability; FLAG_UPDATE_CURRENT refreshes extras for
        // an existing intent with the same request code.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val intent = Intent("notification_getui_delay_click")
        intent.putExtra("requestCode", requestCode)

        // Only request codes 1 and 3 become deep-link view intents; any other code keeps the
        // custom action string.
        if (requestCode == 1 || requestCode == 3) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Intent.ACTION_VIEW
            // The suffix is appended with "&", so the deep link is expected to carry a query
            // already; a null deep link yields just "&launchFrom=localdelaypush".
            intent.data = Uri.parse((pushConfInfoVo.deepLink ?: "") + "&launchFrom=localdelaypush")
        }

        // The analytics SDK hooks wrap PendingIntent.getActivity before and after the call, so
        // click tracking can be tied to this intent.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flag)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flag)
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flag)
        return pendingIntent
    }
}
