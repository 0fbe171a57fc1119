/*
 * Declares image and video loading for drawables, GIFs, bitmaps, image files, video files and a
 * batch of budget cache images. Most image getters come in two forms: one takes an ImageView, ad
 * info and a splash flag, and the other takes an OblatixAdCacheData. @Keep stops shrinkers from
 * removing or renaming the interface.
 */
package com.oblatix.adsdk.res

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.Keep
import com.oblatix.adsdk.data.cache.OblatixAdCacheData
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.BudgetImages
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

/**
 * 用于与App注入的资源加载器对接的公用接口
 */
@Keep
interface AdResourceLoader {

    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun loadResourceTarget(
        context: Context,
        it: AdResourceTarget<ImageView, Drawable>
    )

    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun getGifDrawable(
        context: Context,
        imageView: ImageView?,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean
    ): Drawable

    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun getDrawable(
        context: Context,
        imageView: ImageView?,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean
    ): Drawable

    /**
     * Same kind of result as the ImageView overload, but tied to an OblatixAdCacheData instead of
     * a view, ad info and splash flag.
     */
    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun getDrawable(
        context: Context,
        url: String, width: Int, height: Int, cacheData: OblatixAdCacheData<String>?
    ): Drawable

    /**
     * Unlike the drawable variants, this overload needs a non-null ImageView.
     */
    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun getBitmap(
        context: Context,
        imageView: ImageView,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean
    ): Bitmap

    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun getBitmap(
        context: Context, url: String, width: Int, height: Int, cacheData: OblatixAdCacheData<String>?
    ): Bitmap

    /**
     * Returns the image as a file rather than a decoded object; the ImageView is required here as
     * well.
     */
    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    fun getImageFile(
        context: Context,
        imageView: ImageView,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean
    ): File

    //下载视频
    fun getVideoFile(advertisementInfo: AdvertisementInfo, adVideoDownloadListener: AdVideoDownloadListener?, msg: StringBuffer): File?
    //下载视频
    fun getVideoFile(url: String, msg: StringBuffer): File?

    @Throws(
        FileNotFoundException::class,
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    /**
     * Also declares FileNotFoundException and may return null, unlike the other drawable getters.
     */
    fun getBudgetCacheDrawable(
        context: Context,
        imageView: ImageView?,
        advertisementInfo: AdvertisementInfo?,
        budgetCacheImgList: List<BudgetImages>,
        width: Int,
        height: Int,
        isSplashImage: Boolean
    ): Drawable?

    fun loadBudgetCacheImgList(
        context: Context,
        budgetCacheImgList: List<BudgetImages>,
        imgLoadTimeOut: Long,
        width: Int,
        height: Int
    )

    /**
     * Takes the same list type that loadBudgetCacheImgList and getBudgetCacheDrawable use.
     */
    fun clearBudgetCacheImage(budgetCacheImgList: List<BudgetImages>)
}
