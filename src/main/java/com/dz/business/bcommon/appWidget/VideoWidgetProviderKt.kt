/*
 * Refreshes video widgets from widget states stored in the database. updateVideoUI reads rows of
 * type "video" on the IO dispatcher and falls back to default theatre entries when there are none.
 * It pairs each widget id with the state at the same index, renders that state through
 * updateVideoWidget on the main thread, and saves the state with its new widget id.
 * updateVideoWidget skips incomplete states, builds the layout with the name and a deep-link
 * click, and pushes it only once Glide delivers the cover bitmap.
 */
package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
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
import com.bumptech.glide.signature.ObjectKey
import com.dz.business.widget.R
import com.dz.business.widget.data.Constant
import com.dz.business.widget.db.WidgetDatabase
import com.dz.business.widget.db.entity.WidgetState
import com.dz.business.widget.utils.WidgetIntentUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.AppModuleHelper
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.util.UUID

/**
 * 刷新视频widget的ui
 * @param appWidgetManager AppWidgetManager
 * @param appWidgetIds IntArray
 */
fun updateVideoUI(
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
    updateBySystem: Boolean = false
) {
    // A new, unkept scope is created on each call, so the work cannot be cancelled from here.
    CoroutineScope(Dispatchers.IO).launch {
        val dao = WidgetDatabase.instance().widgetStateDao()

        // For a system update, the system-update query is used only when exactly one id is being
        // refreshed and the query returned rows. Otherwise all video rows are used, so with two
        // ids queryByType runs even when queryForSystemUpdate has rows.
        val widgetList = if (updateBySystem) {
            val list = dao.queryForSystemUpdate("video")
            if (appWidgetIds.size == 1 && list.isNotEmpty()) {
                list
            } else {
                dao.queryByType("video")
            }
        } else {
            dao.queryByType("video")
        }.let {
            // When there are no video rows, the defaults are built with serverType 6 and the
            // current time. They are saved below once they are paired with a widget id.
            if (it.isEmpty()) {
                Constant.getDefaultTheatreList().map { mine ->
                    WidgetState().apply {
                        localType = "video"
                        serverType = 6
                        lastUpdateTime = System.currentTimeMillis()
                        bookName = mine.bookName
                        bookId = mine.bookId
                        coverUrl = mine.coverWap
                    }
                }.toMutableList()
            } else it
        }


        LogUtil.logDebug(
            "widget_video",
            "更新的剧信息:$widgetList\n appWidgetIds:${appWidgetIds.joinToString()}"
        )
        // States are paired with ids by index, so with three ids and two states the third id gets
        // no update, and extra states beyond the id count are left untouched.
        appWidgetIds.forEachIndexed { index, id ->
            if (widgetList.isNotEmpty()) {
                widgetList.indices.let { range ->
                    if (range.contains(index)) {
                        LogUtil.logDebug(
                            "widget_video",
                            "VideoWidgetProvider onUpdate widgetId:$id index:$index ${widgetList[index]}"
                        )
                        // withContext suspends the loop until updateVideoWidget returns, but the
                        // cover loads in the background, so the save below can happen before the
                        // widget shows anything.
                        withContext(Dispatchers.Main) {
                            updateVideoWidget(id, widgetList[index], appWidgetManager)
                        }

                        // 更新widgetId
                        widgetList[index].apply { widgetId = id }.apply {
                            // The state is saved with the id it was just paired with, even when
                            // updateVideoWidget skipped it for missing fields.
                            dao.save(this)
                        }
                    }
                }
            }
        }
        LogUtil.logDebug(
            "widget_video",
            "更新结束"
        )
    }
}

/**
 * Returns early without touching the widget when the book id, name or cover URL is null or empty,
 * so the widget keeps whatever it showed before.
 */
fun updateVideoWidget(
    widgetId: Int,
    info: WidgetState,
    appWidgetManager: AppWidgetManager
) {
    if (info.bookId.isNullOrEmpty() || info.bookName.isNullOrEmpty() || info.coverUrl.isNullOrEmpty()) {
        LogUtil.logDebug(
            "widget_video",
            "信息缺失，不更新.$info"
        )
        return
    }
    LogUtil.logDebug(
        "widget_video",
        "更新剧信息:$info widgetId:$widgetId"
    )
    val rootView = RemoteViews(AppModuleHelper.getPackageName(), R.layout.widget_video_layout)
    rootView.setTextViewText(R.id.tv_name, info.bookName)

    // Unlike the watching widget, there is no chapter id here and the link is tagged "watching";
    // the params are serialized to JSON and URL-encoded into the deep link.
    val params = hashMapOf(
        "bookId" to info.bookId,
        "deduplication" to true,
        "pluginsId" to "watching"
    )
    val url = "dz://${AppModuleHelper.getPackageName()}" +
            "?action=video_List_activity&param=${URLEncoder.encode(GsonUtils.toJson(params), "utf-8")}" +
            "&launchFrom=widget"
    val pendingIntent = WidgetIntentUtil.createPendingIntent(AppModule.application, url)
    rootView.setOnClickPendingIntent(R.id.iv_cover, pendingIntent)

    val options = RequestOptions.bitmapTransform(
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(62)
        )
    )

    // The random signature forces a fresh load on every call, and centerCrop is chained before the
    // rounded-corner options at a 150dp square size.
    Glide.with(AppModule.application)
        .asBitmap()
        .load(info.coverUrl)
        .centerCrop()
        .placeholder(R.drawable.img_watching_default_placeholder)
        .override(DensityUtil.dp2px(150), DensityUtil.dp2px(150))
        .signature(ObjectKey(UUID.randomUUID()))
        .addListener(object : RequestListener<Bitmap> {
            // Returning false lets Glide go on to deliver the bitmap to the target below.
            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                LogUtil.logDebug(
                    "widget_video",
                    "${widgetId} 封面加桌失败 ${e?.message}"
                )
                // Returning false leaves Glide's normal failure handling in place, but the widget
                // is never updated on failure, so the name and click intent set above are not
                // pushed either.
                return false
            }
        })
        .apply(options)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                LogUtil.logDebug(
                    "widget_video",
                    "${widgetId} 封面加载成功"
                )
                rootView.setImageViewBitmap(
                    R.id.iv_cover,
                    resource
                )
                // This is the only updateAppWidget call, so the name text, click intent and cover
                // all reach the widget together here.
                appWidgetManager.updateAppWidget(
                    widgetId,
                    rootView
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}
