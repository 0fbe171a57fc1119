/*
 * Fills the history desktop widget with four shows. refreshHistoryWidget reads the user's follow
 * list off the main thread, fillFollowEntities pads or trims it to four, and updateHistoryWidget
 * binds a deep-link click, a title and a cover per slot on the main thread. getTheatreResId maps
 * slot positions to view ids. One RemoteViews collects every change and is pushed once after
 * binding, then again whenever a cover bitmap arrives from Glide.
 */
@file:JvmName("AppWidgetHistoryKt")

package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.dz.business.DaoProvider
import com.dz.business.base.data.AppSettings
import com.dz.business.repository.entity.FollowEntity
import com.dz.business.widget.R
import com.dz.business.widget.data.Constant
import com.dz.business.widget.utils.WidgetIntentUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.AppModuleHelper
import com.dz.foundation.base.utils.DensityUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.util.UUID

/**
 * Index 0–2 selects the first three views; any other index, negatives included, gives the fourth.
 * A type other than IMAGE or TEXT yields -1.
 */
fun getTheatreResId(index: Int, type: Constant.ResType): Int {
    if (type == Constant.ResType.IMAGE) {
        return when (index) {
            0 -> R.id.bcommon_widget_history_theatre_image_first
            1 -> R.id.bcommon_widget_history_theatre_image_second
            2 -> R.id.bcommon_widget_history_theatre_image_third
            else -> R.id.bcommon_widget_history_theatre_image_fourth
        }
    } else if (type == Constant.ResType.TEXT) {
        return when (index) {
            0 -> R.id.bcommon_widget_history_theatre_text_first
            1 -> R.id.bcommon_widget_history_theatre_text_second
            2 -> R.id.bcommon_widget_history_theatre_text_third
            else -> R.id.bcommon_widget_history_theatre_text_fourth
        }
    } else {
        return -1
    }
}

fun refreshHistoryWidget(appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    try {
        // A fresh IO scope per call keeps the database read off the main thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // 先查询记录，取前四条；不够 4 条再用内置剧补位
            val lan = AppSettings.getUid()
            var data =
                DaoProvider.followWrapper().getFollowList(lan, 4)
            val fillList = fillFollowEntities(data)


            // Widget updates and Glide's into() both run on Main; Glide requires into() to be
            // called from the main thread.
            withContext(Dispatchers.Main) {
                updateHistoryWidget(appWidgetIds, fillList, appWidgetManager)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * 将数据绑定到历史小组件：点击跳转、书名和封面图
 */
fun updateHistoryWidget(
    appWidgetIds: IntArray,
    widgetData: MutableList<FollowEntity?>,
    appWidgetManager: AppWidgetManager?,
) {
    try {
        // This single instance is shared by all slots and by the Glide callbacks, so every later
        // updateAppWidget call carries all changes made so far.
        val remoteViews = RemoteViews(AppModule.application.packageName, R.layout.bcommon_widget_history_layout)
        widgetData.forEachIndexed { index, now ->
            if (now != null && now.getCoverWap() != null) {
                val resId = getTheatreResId(index, Constant.ResType.IMAGE)
                // The buttonId is numbered from 1; for example, slot index 1 gives "Chasing_2".
                val params =
                    hashMapOf(
                        "bookId" to now.getBookId(),
                        "deduplication" to true,
                        "buttonId" to "Chasing_${index + 1}",
                        "pluginsId" to "Chasing"
                    )
                // The GsonUtils.toJson(params) result is URL-encoded as UTF-8 so it stays a single param query
                // value.
                val url = "dz://${AppModuleHelper.getDeepLinkScheme()}?action=video_List_activity&param=${
                    URLEncoder.encode(
                        GsonUtils.toJson(
                            params
                        ), "utf-8"
                    )
                }&launchFrom=widget"
                remoteViews.setOnClickPendingIntent(
                    resId,
                    WidgetIntentUtil.createPendingIntent(
                        AppModule.application,
                        url
                    )
                )

                val textResId = getTheatreResId(index, Constant.ResType.TEXT)
                // A null book name becomes an empty string, which clears the text.
                remoteViews.setTextViewText(textResId, now.getBookName() ?: "")

                // The cover is requested at 68×92 dp with 6 dp rounded corners. The random UUID
                // signature gives each request a new cache key, so no earlier cached bitmap can
                // match and the cover is fetched again on every refresh.
                Glide.with(AppModule.application)
                    .asBitmap()
                    .load(now.getCoverWap())
                    .override(DensityUtil.dp(68), DensityUtil.dp(92))
                    .placeholder(R.drawable.img_ranking_placeholder)
                    .signature(ObjectKey(UUID.randomUUID()))
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(DensityUtil.dp(6))
                        )
                    )
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            // Each loaded cover goes into the shared RemoteViews, and the whole
                            // view is pushed again to every id, so four covers mean up to four
                            // more updates after the first.
                            remoteViews.setImageViewBitmap(
                                resId,
                                resource
                            )
                            appWidgetIds.forEach { id ->
                                appWidgetManager?.updateAppWidget(id, remoteViews)
                            }
                        }

                        // Left empty, so a cleared request does not change the widget.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
            }
        }

        // This push runs after all slots are bound, so it carries every title and click target.
        // Covers still loading arrive later through the Glide callbacks.
        appWidgetIds.forEach { id ->
            appWidgetManager?.updateAppWidget(id, remoteViews)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * 未满4条补足4条数据，超过4条只取前4条
 */
fun fillFollowEntities(dataList: MutableList<FollowEntity?>): MutableList<FollowEntity?> {
    // With fewer than 4 rows, built-in entries from Constant.theatreInfoList() are appended in
    // order. For example, 1 followed show plus the first 3 built-in shows makes 4. The input list
    // is copied and never changed.
    if (dataList.size < 4) {
        // Each built-in entry becomes a FollowEntity stamped with the current uid, so it binds the
        // same way as a stored record.
        val tmpList = mutableListOf<FollowEntity?>()
        Constant.theatreInfoList().forEach {
            val entity = FollowEntity()
            entity.setBookName(it.getBookName())
            entity.setBookId(it.getBookId())
            entity.setUid(AppSettings.getUid())
            entity.setCoverWap(it.getCoverWap())
            tmpList.add(entity)
        }
        val fillList = tmpList.toMutableList()
        val now = dataList.toMutableList()
        var sIndex = 0
        // sIndex starts at 0, so padding always begins with the first built-in entry.
        for (index in dataList.size until 4) {
            now.add(fillList[sIndex])
            sIndex++
        }
        return now
    } else {
        // With 4 or more rows, the first 4 are copied, so the result does not share storage with
        // the input.
        return dataList.subList(0, 4).toMutableList()
    }
}
