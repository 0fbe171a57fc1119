package com.dz.business.bcommon.appWidget

import android.appwidget.AppWidgetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.dz.business.base.load.DBHelper
import com.dz.business.repository.entity.HistoryEntity
import com.dz.business.widget.R
import com.dz.business.widget.utils.WidgetIntentUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.AppModuleHelper
import com.dz.foundation.base.utils.DensityUtil
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.util.UUID

/**
 * DESC : 正在看widget帮助类
 */

/**
 * 刷新正在看widget
 * @param appWidgetManager AppWidgetManager
 * @param appWidgetIds IntArray
 */
fun refreshWatchingWidget(
    appWidgetManager: AppWidgetManager,
    appWidgetIds: IntArray,
) {
    @Suppress("TooGenericExceptionCaught")
    try {
        // A new scope is created on each call and not kept, so the launched work is not tied to
        // any lifecycle and cannot be cancelled from here.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // A null or empty result becomes a null entity through firstOrNull, which makes
            // generateRemoteViews return the bare layout.
            val lastHisToryEntityList = DBHelper.getRecentHistory(1)
            // Switching to Main means the views are built and the Glide request is started on the
            // main thread.
            withContext(Dispatchers.Main) {
                generateRemoteViews(
                    lastHisToryEntityList?.firstOrNull(), appWidgetIds, appWidgetManager
                )
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * 创建RemoteViews
 * @param historyEntity HistoryEntity
 * @param widgetItemIds  IntArray
 * @param appWidgetManager AppWidgetManager
 */
private fun generateRemoteViews(
    historyEntity: HistoryEntity?,
    widgetItemIds: IntArray,
    appWidgetManager: AppWidgetManager?,
): RemoteViews {
    val views = RemoteViews(
        AppModule.application.packageName,
        R.layout.bcommon_widget_watching_layout
    )
    // Without a history record there is no progress text, no click intent and no updateAppWidget
    // call.
    historyEntity ?: return views

    // A cur_index of 0 or below is shown as episode 1, so 0 gives "观看至第1集" and 5 gives "观看至第5集".
    val watchingSeries =
        "观看至第${if (historyEntity.cur_index > 0) historyEntity.cur_index else 1}集"
    views.setTextViewText(R.id.bcommon_widget_watching_progress, watchingSeries)


    // Gson serializes these params to JSON, which is then URL-encoded as UTF-8 so it fits inside
    // the param query value.
    val params = hashMapOf<String, Any?>()
    params["bookId"] = historyEntity.bid
    params["chapterId"] = historyEntity.cur_cid
    params["deduplication"] = true
    params["pluginsId"] = "Recently_watched"
    params["buttonId"] = ""
    val videoListUrl = "dz://${AppModuleHelper.getPackageName()}?" +
            "action=video_List_activity&param=${URLEncoder.encode(GsonUtils.toJson(params), "utf-8")}" +
            "&launchFrom=widget"

    val pendingIntent = WidgetIntentUtil.createPendingIntent(AppModule.application, videoListUrl)
    // The click target is the cover image view, so tapping the cover opens the deep link.
    views.setOnClickPendingIntent(R.id.bcommon_widget_watching_placeholder, pendingIntent)

    // Without a cover URL no bitmap is set on the image view, and only the synchronous update
    // below is pushed.
    if (historyEntity.coverurl != null) {
        // The transforms run in order: crop to fill, blur at radius 1, then round the corners by
        // 62 px.
        val options = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                BlurTransformation(1),
                RoundedCorners(62)
            )
        )
        // The random UUID signature gives every request a unique cache key, so the cover is
        // fetched again on each refresh; the 150dp square size is converted to pixels first.
        Glide.with(AppModule.application).asBitmap()
            .load(historyEntity.coverurl)
            .placeholder(R.drawable.img_watching_default_placeholder)
            .override(DensityUtil.dp2px(150), DensityUtil.dp2px(150))
            .signature(ObjectKey(UUID.randomUUID()))
            .apply(options)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // This callback comes later, after the synchronous update at the end of the
                    // function, so the widgets are updated a second time, now with the cover.
                    views.setImageViewBitmap(
                        R.id.bcommon_widget_watching_placeholder,
                        resource
                    )
                    for (appWidgetId in widgetItemIds) {
                        appWidgetManager?.updateAppWidget(widgetItemIds, views)
                    }
                }

                // There is nothing to release here, because the bitmap is only handed to
                // RemoteViews.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    // This update runs before the cover arrives, so the text and click intent appear without
    // waiting for Glide.
    widgetItemIds.forEach { ids-> appWidgetManager?.updateAppWidget(widgetItemIds, views) }
    return views
}
