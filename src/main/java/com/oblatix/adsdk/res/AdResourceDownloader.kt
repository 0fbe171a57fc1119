/*
 * Loads ad images, GIFs and videos for display by blocking on Glide requests with a timeout. It
 * keeps copies of what it loads under the adsdk folder of the external files path, so later
 * requests can be served from disk. Three caches share that folder. Ad files are named
 * adType-MD5(url), and their entries in AD_IMAGE_CACHE_TIME are capped at 200 and evicted by
 * earliest expireTime. Budget files are named budgetKey-MD5(url); loadBudgetCacheImgList fills
 * them and getBudgetCacheDrawable reads them. Plain MD5(url) files have their current url held in
 * an OblatixAdCacheData.
 */
package com.oblatix.adsdk.res

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.oblatix.adsdk.data.cache.OblatixAdCacheData
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.BudgetImages
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.ext.executeThread
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.BitmapUtil
import com.oblatix.adsdk.util.FileUtil
import com.oblatix.adsdk.util.MD5Util

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Holds no fields of its own. Each cache lookup rebuilds the file path from the url, so the state
 * shared between calls lives only on disk and in the maps of OblatixAdVariable.
 */
class AdResourceDownloader : AdResourceLoader {

    companion object {
        /**
         * Prefixed to every adLog message, so this loader's lines can be filtered together.
         */
        const val TAG = "AdResourceDownloader"
    }

    /**
     * Names a budget image file by joining the budget key, a dash and the MD5 of the url. For
     * example, key "b1" and url hash abc give "b1-abc". A null key becomes the text "null" through
     * the string template.
     */
    private fun getBudgetCacheName(
        budgetKey: String?,
        url: String,
    ): String {
        return "$budgetKey-${MD5Util.getMD5String(url)}"
    }

    /**
     * Returns the ad cache file for this url only when it already exists on disk. Any exception
     * while building the path is printed and turned into null, so callers treat it as a cache miss
     * and load from the network.
     */
    private fun getCacheImageFile(
        advertisementInfo: AdvertisementInfo,
        url: String?,
    ): File? {
        return try {
            val cacheName = getCacheName(advertisementInfo.adType, url)
            // Cache files sit directly in the adsdk folder under getExternalFilePath. This lookup
            // only checks for the file and never creates it.
            val cacheFile = File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${cacheName}")
            if (cacheFile.exists()) {
                cacheFile
            } else null
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * An ad cache name is the ad type number, a dash and the MD5 of the url, so the same url
     * cached for two ad types gives two separate files. For adType 3 the name starts with "3-".
     * getVideoFile adds ".mp4" to the same name.
     */
    private fun getCacheName(
        type: Int,
        url: String?,
    ): String {
        return "${type}-${MD5Util.getMD5String(url)}"
    }

    /**
     * Writes the encoded bytes held by a GifDrawable to gifFile, so the whole animation is stored
     * rather than one rendered frame. Returns true on success, or false after printing any
     * exception.
     */
    internal fun gifDrawableToFile(
        gifDrawable: GifDrawable,
        gifFile: File,
    ): Boolean {

        /*
           Glide 将GifDrawable资源文件保存在缓存中
         */
        try {
            // buffer holds the complete encoded GIF data that Glide kept when decoding the
            // drawable.
            val byteBuffer = gifDrawable.buffer
            gifFile.createNewFile()
            val fos = FileOutputStream(gifFile)
            val bytebuf = ByteArray(byteBuffer.capacity())
            // A duplicate shares the bytes but has its own position and limit, so reading it
            // leaves the drawable's own buffer untouched. clear() sets position to 0 and limit to
            // capacity, so the get below fills bytebuf with every byte.
            val readbuf = byteBuffer.duplicate() as java.nio.Buffer
            readbuf.clear()
            val rdBuffer = readbuf as ByteBuffer
            rdBuffer.get(bytebuf)
            fos.write(bytebuf, 0, bytebuf.size)
            fos.close()
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Stores one prefetched budget image under budgetKey-MD5(url) on the calling thread. Unlike
     * the ad cache, it records nothing in a shared map. The file's existence is the only record,
     * and getBudgetCacheImageFile finds it by name alone.
     */
    private fun saveBudgetCacheImage(
        budgetKey: String?,
        url: String,
        resource: Any?,
    ) {
        try {
            val cacheName = getBudgetCacheName(budgetKey, url)
            adLog("$TAG, $url saveBudgetCacheImage cacheName:${cacheName}")
            val cacheFile =
                File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${cacheName}")
            val parentFile = cacheFile.parentFile
            // A null parent would mean the path has no directory part; the save is then skipped
            // and only logged.
            if (parentFile == null) {
                adLog("$TAG, $url saveBudgetCacheImage parentFile is null")
                return
            }
            // Creates the adsdk folder on first use; an existing folder is left as it is.
            if (!parentFile.exists()) parentFile.mkdirs()
            cacheFile.deleteOnExit()
            // Branch order matters. GifDrawable, BitmapDrawable and RoundedBitmapDrawable are all
            // Drawables, so they are matched before the generic Drawable case, which first renders
            // the drawable into a bitmap. A resource of any other type, including null, matches no
            // branch and nothing is written.
            when (resource) {
                is GifDrawable -> {
                    if (gifDrawableToFile(resource, cacheFile)) {
                        adLog("$TAG, $url gifDrawableToFile success:${cacheName}")
                    } else {
                        adLog("$TAG, $url gifDrawableToFile fail:$url")
                    }
                }
                is Bitmap -> {
                    if (FileUtil.saveFileToSDCard(resource, cacheFile)) {
                        adLog("$TAG, $url saveBitmapToFile success:${cacheName}")
                    } else {
                        adLog("$TAG, $url saveBitmapToFile fail")
                    }
                }
                is File -> {
                    if (FileUtil.copyFile(resource, cacheFile, null)) {
                        adLog("$TAG, $url saveFileToFile success:${cacheName}")
                    } else {
                        adLog("$TAG, $url saveFileToFile fail")
                    }
                }
                is BitmapDrawable -> {
                    if (FileUtil.saveFileToSDCard(resource.bitmap, cacheFile)) {
                        adLog("$TAG, $url saveBitmapDrawableToFile success:${cacheName}")
                    } else {
                        adLog("$TAG, $url saveBitmapDrawableToFile fail")
                    }
                }
                is RoundedBitmapDrawable -> {
                    if (FileUtil.saveFileToSDCard(resource.bitmap, cacheFile)) {
                        adLog("$TAG, $url saveRoundedBitmapDrawableToFile success:${cacheName}")
                    } else {
                        adLog("$TAG, $url saveRoundedBitmapDrawableToFile fail")
                    }
                }
                is Drawable -> {
                    if (FileUtil.saveFileToSDCard(
                            BitmapUtil.drawableToBitmap(resource),
                            cacheFile
                        )
                    ) {
                        adLog("$TAG, $url saveDrawableToFile success:${cacheName}")
                    } else {
                        adLog("$TAG, $url saveDrawableToFile fail")
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Saves a single-url image as MD5(url), with no type or key prefix. On a successful write it
     * records the url in cacheData through setCacheImage, which also removes the file of the url
     * stored before.
     */
    private fun saveCacheImage(
        cacheData: OblatixAdCacheData<String>,
        url: String,
        resource: Any?,
    ) {
        // The save runs inside executeThread, so the caller gets its bitmap or drawable back
        // without waiting for the write. Exceptions inside the block are printed and never reach
        // the caller.
        executeThread {
            try {
                val cacheName = MD5Util.getMD5String(url)
                adLog("$TAG, $url saveCacheImage cacheName:${cacheName}")
                val cacheFile =
                    File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${cacheName}")
                val parentFile = cacheFile.parentFile
                if (parentFile == null) {
                    adLog("$TAG, $url saveCacheImage parentFile is null")
                    return@executeThread
                }
                if (!parentFile.exists()) parentFile.mkdirs()
                cacheFile.deleteOnExit()
                when (resource) {
                    is GifDrawable -> {
                        if (gifDrawableToFile(resource, cacheFile)) {
                            adLog("$TAG, $url gifDrawableToFile success:${cacheName}")
                            // cacheData is updated only after the write succeeds, so a failed save
                            // leaves the previous url and its file in place.
                            setCacheImage(cacheData, url)
                        } else {
                            adLog("$TAG, $url gifDrawableToFile fail:$url")
                        }
                    }
                    is Bitmap -> {
                        if (FileUtil.saveFileToSDCard(resource, cacheFile)) {
                            adLog("$TAG, $url saveBitmapToFile success:${cacheName}")
                            setCacheImage(cacheData, url)
                        } else {
                            adLog("$TAG, $url saveBitmapToFile fail")
                        }
                    }
                    is File -> {
                        if (FileUtil.copyFile(resource, cacheFile, null)) {
                            adLog("$TAG, $url saveFileToFile success:${cacheName}")
                            setCacheImage(cacheData, url)
                        } else {
                            adLog("$TAG, $url saveFileToFile fail")
                        }
                    }
                    is BitmapDrawable -> {
                        if (FileUtil.saveFileToSDCard(resource.bitmap, cacheFile)) {
                            adLog("$TAG, $url saveBitmapDrawableToFile success:${cacheName}")
                            setCacheImage(cacheData, url)
                        } else {
                            adLog("$TAG, $url saveBitmapDrawableToFile fail")
                        }
                    }
                    is RoundedBitmapDrawable -> {
                        if (FileUtil.saveFileToSDCard(resource.bitmap, cacheFile)) {
                            adLog("$TAG, $url saveRoundedBitmapDrawableToFile success:${cacheName}")
                            setCacheImage(cacheData, url)
                        } else {
                            adLog("$TAG, $url saveRoundedBitmapDrawableToFile fail")
                        }
                    }
                    is Drawable -> {
                        if (FileUtil.saveFileToSDCard(
                                BitmapUtil.drawableToBitmap(resource),
                                cacheFile
                            )
                        ) {
                            adLog("$TAG, $url saveDrawableToFile success:${cacheName}")
                            setCacheImage(cacheData, url)
                        } else {
                            adLog("$TAG, $url saveDrawableToFile fail")
                        }
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Records advertisementInfo under cacheName in the shared AD_IMAGE_CACHE_TIME map, keeping it
     * near 200 entries by deleting the files with the earliest expireTime before a new name is
     * added. Saving a name that is already present only replaces its entry, which is how a cache
     * hit refreshes the stored info.
     */
    private fun saveCacheImageAd(
        advertisementInfo: AdvertisementInfo,
        url: String?,
        cacheName: String,
    ): Unit = synchronized(OblatixAdVariable.AD_IMAGE_CACHE_TIME) {
        // Works on a mutable copy of the stored map; a null map starts as empty.
        var tempMap = OblatixAdVariable.AD_IMAGE_CACHE_TIME.get()?.toMutableMap() ?: mutableMapOf()
        if (tempMap.size >= 200) {
            // Eviction runs only for a name not yet in the map, since replacing an existing entry
            // does not grow the map.
            if (tempMap[cacheName] == null) {
                // 按过期时间排序，先删除最早过期的缓存
                val dataList = tempMap.toList().toMutableList()
                // The ascending sort puts the soonest-expiring entries first, so they are the ones
                // removed.
                if (dataList.size > 1) dataList.sortBy { it.second.expireTime }
                // Removes enough entries to make room for the new one. With 200 entries deleteSize
                // is 1; with 203 it is 4, which leaves 199 before the new name is added.
                val deleteSize = tempMap.size - 200 + 1
                adLog("$TAG, delete expire file size: $deleteSize")
                repeat(deleteSize) { index ->
                    val (expireName, tempInfo) = dataList[index]
                    adLog("$TAG, $expireName title:${tempInfo.adTitle} remove expireTime:${tempInfo.expireTime}")
                    val tempFile =
                        File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${expireName}")
                    if (tempFile.exists()) {
                        adLog("$TAG, ${tempInfo.adTitle} expireName delete: " + expireName)
                        // An entry is dropped only when its file is deleted. If delete fails, the
                        // entry stays in the map and still counts toward the 200.
                        if (tempFile.delete()) {
                            tempMap.remove(expireName)
                        } else {
                            adLog("$TAG, ${tempInfo.adTitle} expireName delete fail: " + expireName)
                        }
                    } else {
                        adLog("$TAG, ${tempInfo.adTitle} expireName not exists: " + expireName)
                        // A missing file leaves nothing to delete, so only the stale entry is
                        // removed.
                        tempMap.remove(expireName)
                    }
                }
            }
        }
        tempMap[cacheName] = advertisementInfo
        adLog(
            "$TAG, saveCacheImageAd, cacheName:$cacheName, " +
                    "expireTime:${advertisementInfo.expireTime} size: ${tempMap.size}"
        )
        // The whole map is read, changed and written back while holding the lock on the shared
        // variable, so saves running at the same time apply one after another.
        OblatixAdVariable.AD_IMAGE_CACHE_TIME.set(tempMap)
    }

    /**
     * Saves a resource loaded from the network into the ad cache file adType-MD5(url) on
     * executeThread. On a successful write it registers the name in AD_IMAGE_CACHE_TIME through
     * saveCacheImageAd; a failed write leaves the map untouched.
     */
    private fun saveCacheImageFile(
        advertisementInfo: AdvertisementInfo,
        url: String?,
        resource: Any?,
    ) {
        executeThread {
            try {
                val cacheName = getCacheName(advertisementInfo.adType, url)
                adLog("$TAG, saveCacheImageFile cacheName:${cacheName} title:${advertisementInfo.adTitle}")
                val cacheFile =
                    File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${cacheName}")
                val parentFile = cacheFile.parentFile
                if (parentFile == null) {
                    adLog("$TAG, $url saveCacheImageFile parentFile is null")
                    return@executeThread
                }
                if (!parentFile.exists()) parentFile.mkdirs()
                cacheFile.deleteOnExit()
                // Uses the same type dispatch as saveBudgetCacheImage. The File branch serves
                // getImageFile, whose result is the file Glide downloaded, handed to
                // FileUtil.copyFile.
                when (resource) {
                    is GifDrawable -> {
                        if (gifDrawableToFile(resource, cacheFile)) {
                            adLog("$TAG, ${advertisementInfo.adTitle} gifDrawableToFile success:${cacheName}")
                            saveCacheImageAd(advertisementInfo, url, cacheName)
                        } else {
                            adLog("$TAG, ${advertisementInfo.adTitle} gifDrawableToFile fail:$url")
                        }
                    }
                    is Bitmap -> {
                        if (FileUtil.saveFileToSDCard(resource, cacheFile)) {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveBitmapToFile success:${cacheName}")
                            saveCacheImageAd(advertisementInfo, url, cacheName)
                        } else {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveBitmapToFile fail:$url")
                        }
                    }
                    is File -> {
                        if (FileUtil.copyFile(resource, cacheFile, null)) {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveBitmapToFile success:${cacheName}")
                            saveCacheImageAd(advertisementInfo, url, cacheName)
                        } else {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveBitmapToFile fail:$url")
                        }
                    }
                    is BitmapDrawable -> {
                        if (FileUtil.saveFileToSDCard(resource.bitmap, cacheFile)) {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveBitmapDrawableToFile success:${cacheName}")
                            saveCacheImageAd(advertisementInfo, url, cacheName)
                        } else {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveBitmapDrawableToFile fail:$url")
                        }
                    }
                    is RoundedBitmapDrawable -> {
                        if (FileUtil.saveFileToSDCard(resource.bitmap, cacheFile)) {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveRoundedBitmapDrawableToFile success:${cacheName}")
                            saveCacheImageAd(advertisementInfo, url, cacheName)
                        } else {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveRoundedBitmapDrawableToFile fail:$url")
                        }
                    }
                    is Drawable -> {
                        if (FileUtil.saveFileToSDCard(
                                BitmapUtil.drawableToBitmap(resource),
                                cacheFile
                            )
                        ) {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveDrawableToFile success:${cacheName}")
                            saveCacheImageAd(advertisementInfo, url, cacheName)
                        } else {
                            adLog("$TAG, ${advertisementInfo.adTitle} saveDrawableToFile fail:$url")
                        }
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Records a cached video file name against its ad in AD_SPLASH_VIDEO_CACHE_TIME by reading,
     * changing and writing back the whole map. Unlike saveCacheImageAd, there is no entry limit or
     * eviction here.
     */
    private fun saveCacheVideoAd(
        advertisementInfo: AdvertisementInfo,
        cacheName: String,
    ) {
        var tempMap =
            OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.get()?.toMutableMap() ?: mutableMapOf()
        tempMap[cacheName] = advertisementInfo
        adLog("$TAG, saveCacheVideoAd, cacheName:$cacheName, size:${tempMap.size}")
        OblatixAdVariable.AD_SPLASH_VIDEO_CACHE_TIME.set(tempMap)
    }

    /**
     * Makes url the current image for cacheData. When a different, non-empty url was stored
     * before, that url's MD5(url) file is deleted first. When the same url is stored, no file is
     * deleted, because the new save has just overwritten that same file.
     */
    internal fun setCacheImage(
        cacheData: OblatixAdCacheData<String>,
        url: String,
    ) {
        val cacheUrl = cacheData.get()
        if (!cacheUrl.isNullOrEmpty() && cacheUrl != url) {
            val cacheName = MD5Util.getMD5String(cacheUrl)
            val tempFile = File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${cacheName}")
            if (tempFile.exists() && !tempFile.delete()) {
                adLog("$TAG, $url setCacheImage delete fail")
            }
        }
        // The new url is stored even if deleting the old file failed; that failure is only logged.
        cacheData.set(url)
    }

    /**
     * Deletes the cached budget file of every url in every budget entry. Urls without a file are
     * skipped, because getBudgetCacheImageFile returns null for them. An exception in one budget
     * entry is printed and the loop moves on to the next entry.
     */
    override fun clearBudgetCacheImage(budgetCacheImgList: List<BudgetImages>) {
        try {
            budgetCacheImgList.forEach {
                try {
                    val budgetKey = it.budgetKey
                    val imgUrlList = it.imgUrlList
                    imgUrlList?.forEach { imgUrl ->
                        getBudgetCacheImageFile(budgetKey, imgUrl)?.delete()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Loads a bitmap for an ad. It prefers the ad cache file when advertisementInfo is flagged
     * isOblatixAd, and otherwise fetches url with Glide. The call blocks until the image is ready
     * or fetchTimeout passes. A timeout or load failure is thrown to the caller unless the splash
     * retry below succeeds.
     */
    override fun getBitmap(
        context: Context,
        imageView: ImageView,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean,
    ): Bitmap {
        // Splash images are requested at half the view size; for example, a 1080x1920 view gives
        // 540x960.
        var imgWidth =
            if (isSplashImage) imageView.width / 2 else imageView.width
        var imgHeight =
            if (isSplashImage) imageView.height / 2 else imageView.height
        // A zero product means the view has no size yet, so the width and height arguments are
        // used instead, halved for splash. If those are zero too, Glide is asked for the original
        // size. Example: a splash request with a 0x0 view and 720x1280 arguments loads at 360x640.
        if (imgWidth * imgHeight == 0) {
            if (width * height == 0) {
                imgWidth = SIZE_ORIGINAL
                imgHeight = SIZE_ORIGINAL
            } else if (isSplashImage) {
                imgWidth = width / 2
                imgHeight = height / 2
            } else {
                imgWidth = width
                imgHeight = height
            }
        }
        // Uses the ad's fetchTimeout, or 5000 when advertisementInfo?.fetchTimeout is null. The
        // value passes through AdUtils.getAdLoadTimeOut and is then used as milliseconds.
        val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 5000)
        adLog("$TAG, getBitmap url:$url height:$imgHeight width:$imgWidth fetchTimeout:$fetchTimeout")
        // Only ads flagged isOblatixAd are looked up in the disk cache; every other request goes
        // to the network.
        val cacheImageFile =
            if (advertisementInfo?.isOblatixAd == true) {
                getCacheImageFile(advertisementInfo, url)
            } else null
        var target: Bitmap
        if (cacheImageFile != null && advertisementInfo != null) {
            val cacheImageName = cacheImageFile.name
            adLog("$TAG, $url have cache file name:$cacheImageName")
            // Marks the ad as served from the cache before loading, so the flag is set even if the
            // load then throws.
            advertisementInfo.cacheRes = true
            target = Glide.with(context)
                .asBitmap()
                .load(cacheImageFile)
                .submit(imgWidth, imgHeight)
                .get(
                    fetchTimeout,
                    TimeUnit.MILLISECONDS
                )
            // Re-saving an existing name replaces its entry with the current advertisementInfo.
            // The entry's expireTime, which orders evictions, then comes from the latest request.
            saveCacheImageAd(advertisementInfo, url, cacheImageName)
        } else {
            try {
                target = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            } catch (throwable: Throwable) {
                // Only splash images get a second attempt; other failures propagate unchanged.
                if (!isSplashImage) throw throwable
                adLog("$TAG, $url retry load remote file:${throwable.message}")
                // The retry skips Glide's memory and disk caches and fetches the url again,
                // waiting up to another full fetchTimeout. A splash request can therefore take
                // about twice the timeout in total.
                target = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            }
        }
        // Only non-cached Oblatix ads are saved, and the write runs on executeThread, after this
        // method has returned.
        if (cacheImageFile == null && advertisementInfo?.isOblatixAd == true) {
            saveCacheImageFile(advertisementInfo, url, target)
        }
        return target
    }

    /**
     * Picks one cached budget image for budgetKey. The first entry whose key matches decides the
     * result, and one of its urls is chosen at random. The result is null for an empty key, an
     * entry with no urls or no matching entry. It is also null when the picked url has no file,
     * even if other urls of that entry are cached.
     */
    fun getBudgetCacheImageFile(
        budgetCacheImgList: List<BudgetImages>,
        budgetKey: String?,
    ): File? {
        return try {
            if (budgetKey.isNullOrEmpty()) null
            else {
                budgetCacheImgList.forEach {
                    try {
                        if (it.budgetKey == budgetKey) {
                            val imgUrlList: List<String>? = it.imgUrlList
                            // Because forEach is inline, this return leaves
                            // getBudgetCacheImageFile itself, not just the lambda. Later entries
                            // with the same key are never examined.
                            return if (imgUrlList.isNullOrEmpty()) {
                                null
                            } else {
                                // indices.random() picks a uniform index, so with three urls each
                                // has a one-in-three chance on every call.
                                getBudgetCacheImageFile(
                                    budgetKey,
                                    imgUrlList[imgUrlList.indices.random()]
                                )
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                null
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * Loads a randomly chosen prefetched budget image for the ad's budgetKey as a drawable,
     * blocking up to the fetch timeout. Size is chosen as in getDrawable, with a null imageView
     * counting as 0x0.
     */
    override fun getBudgetCacheDrawable(
        context: Context,
        imageView: ImageView?,
        advertisementInfo: AdvertisementInfo?,
        budgetCacheImgList: List<BudgetImages>,
        width: Int,
        height: Int,
        isSplashImage: Boolean,
    ): Drawable {
        var imgWidth = imageView?.width?.div((if (isSplashImage) 2 else 1)) ?: 0
        var imgHeight = imageView?.height?.div((if (isSplashImage) 2 else 1)) ?: 0
        if (imgWidth * imgHeight == 0) {
            if (width * height == 0) {
                imgWidth = SIZE_ORIGINAL
                imgHeight = SIZE_ORIGINAL
            } else if (isSplashImage) {
                imgWidth = width / 2
                imgHeight = height / 2
            } else {
                imgWidth = width
                imgHeight = height
            }
        }
        val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 5000)
        adLog("$TAG, getDrawable height:$imgHeight width:$imgWidth fetchTimeout:$fetchTimeout")
        // A missing budget file is reported as FileNotFoundException rather than as a null result,
        // so callers must catch it.
        val budgetCacheImageFile = getBudgetCacheImageFile(
            budgetCacheImgList,
            advertisementInfo?.budgetKey,
        ) ?: throw FileNotFoundException()
        adLog("$TAG, have budget cache file name:${budgetCacheImageFile.name}")
        return Glide.with(context)
            .asDrawable()
            .load(budgetCacheImageFile)
            .submit(imgWidth, imgHeight)
            .get(
                fetchTimeout,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Returns the existing budget file for this key and url. Returns null when the file is not on
     * disk or when building the path throws.
     */
    fun getBudgetCacheImageFile(
        budgetKey: String?,
        url: String,
    ): File? {
        return try {
            val budgetCacheName = getBudgetCacheName(budgetKey, url)
            val cacheFile =
                File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${budgetCacheName}")
            if (cacheFile.exists()) {
                cacheFile
            } else null
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * Drawable counterpart of the first getBitmap, with the same sizing, the same cache lookup for
     * isOblatixAd ads, the same splash-only retry and a background save after a network load. A
     * null imageView counts as 0x0, so the width and height arguments decide the size.
     */
    override fun getDrawable(
        context: Context,
        imageView: ImageView?,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean,
    ): Drawable {
        // Dividing by 1 keeps the view size, while splash halves it; for example, 1080 becomes
        // 540.
        var imgWidth = imageView?.width?.div((if (isSplashImage) 2 else 1)) ?: 0
        var imgHeight = imageView?.height?.div((if (isSplashImage) 2 else 1)) ?: 0
        if (imgWidth * imgHeight == 0) {
            if (width * height == 0) {
                imgWidth = SIZE_ORIGINAL
                imgHeight = SIZE_ORIGINAL
            } else if (isSplashImage) {
                imgWidth = width / 2
                imgHeight = height / 2
            } else {
                imgWidth = width
                imgHeight = height
            }
        }
        val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 5000)
        adLog("$TAG, getDrawable url:$url height:$imgHeight width:$imgWidth fetchTimeout:$fetchTimeout")
        val cacheImageFile =
            if (advertisementInfo?.isOblatixAd == true) {
                getCacheImageFile(advertisementInfo, url)
            } else null
        var target: Drawable
        if (cacheImageFile != null && advertisementInfo != null) {
            val cacheImageName = cacheImageFile.name
            adLog("$TAG, $url have cache file name:$cacheImageName")
            advertisementInfo.cacheRes = true
            target = Glide.with(context)
                .asDrawable()
                .load(cacheImageFile)
                .submit(imgWidth, imgHeight)
                .get(
                    fetchTimeout,
                    TimeUnit.MILLISECONDS
                )
            // Refreshes the ad's entry in AD_IMAGE_CACHE_TIME as in getBitmap; the file on disk is
            // not rewritten on a hit.
            saveCacheImageAd(advertisementInfo, url, cacheImageName)
        } else {
            try {
                target = Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            } catch (throwable: Throwable) {
                if (!isSplashImage) throw throwable
                //重新走一次远程下载,不走缓存逻辑
                adLog("$TAG, $url retry load remote file:${throwable.message}")
                target = Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            }
        }
        if (cacheImageFile == null && advertisementInfo?.isOblatixAd == true) {
            saveCacheImageFile(advertisementInfo, url, target)
        }
        return target
    }

    /**
     * Loads an ad image expected to be a GIF, decoding it as animated when possible. When the
     * failure message says the resource could not be loaded, it falls back to a plain drawable.
     * Network results for isOblatixAd ads are saved to the ad cache, and a GifDrawable is stored
     * with its encoded bytes.
     */
    override fun getGifDrawable(
        context: Context,
        imageView: ImageView?,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean,
    ): Drawable {
        var imgWidth = imageView?.width?.div((if (isSplashImage) 2 else 1)) ?: 0
        var imgHeight = imageView?.height?.div((if (isSplashImage) 2 else 1)) ?: 0
        if (imgWidth * imgHeight == 0) {
            if (width * height == 0) {
                imgWidth = SIZE_ORIGINAL
                imgHeight = SIZE_ORIGINAL
            } else if (isSplashImage) {
                imgWidth = width / 2
                imgHeight = height / 2
            } else {
                imgWidth = width
                imgHeight = height
            }
        }
        // GIFs default to 10000 ms instead of 5000 when advertisementInfo?.fetchTimeout is null,
        // passing through AdUtils.getAdLoadTimeOut as elsewhere.
        val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 10_000)
        adLog("$TAG, getGifDrawable url:$url height:$imgHeight width:$imgWidth fetchTimeout:$fetchTimeout")
        val cacheImageFile =
            if (advertisementInfo?.isOblatixAd == true) {
                getCacheImageFile(advertisementInfo, url)
            } else null
        val target: Drawable
        if (cacheImageFile != null && advertisementInfo != null) {
            val cacheImageName = cacheImageFile.name
            adLog("$TAG, $url have cache file name:$cacheImageName")
            advertisementInfo.cacheRes = true
            target = try {
                Glide.with(context)
                    .asGif()
                    .load(cacheImageFile)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            } catch (throwable: Throwable) {
                // Only a failure whose message contains this text triggers a plain drawable decode
                // of the same file. Any other failure, such as a timeout, is rethrown.
                if (throwable.message?.contains("Failed to load resource") == true) {
                    adLog("$TAG, getGifDrawable load file asDrawable")
                    Glide.with(context)
                        .asDrawable()
                        .load(cacheImageFile)
                        .submit(imgWidth, imgHeight)
                        .get(
                            fetchTimeout,
                            TimeUnit.MILLISECONDS
                        )
                } else {
                    throw throwable
                }
            }
            saveCacheImageAd(advertisementInfo, url, cacheImageName)
        } else {
            // On a direct GIF success, the also block hands the GIF to saveCacheImageFile. Results
            // from the fallback branches below do not pass through that block.
            target = try {
                Glide.with(context)
                    .asGif()
                    .load(url)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    ).also { gif ->
                        if (advertisementInfo?.isOblatixAd == true) {
                            saveCacheImageFile(advertisementInfo, url, gif)
                        }
                    }
            } catch (throwable: Throwable) {
                // There are three outcomes. A decode failure retries as a plain drawable, with a
                // further cache-free retry for splash images. Any other failure of a splash image
                // retries as a GIF with Glide's caches skipped. Otherwise the error is rethrown.
                when {
                    throwable.message?.contains("Failed to load resource") == true -> {
                        adLog("$TAG, getGifDrawable load url asDrawable")
                        try {
                            Glide.with(context)
                                .asDrawable()
                                .load(url)
                                .submit(imgWidth, imgHeight)
                                .get(
                                    fetchTimeout,
                                    TimeUnit.MILLISECONDS
                                )
                        } catch (throwable: Throwable) {
                            if (!isSplashImage) throw throwable
                            //重新走一次远程下载,不走缓存逻辑
                            adLog("$TAG, $url retry load remote file:${throwable.message}")
                            Glide.with(context)
                                .asDrawable()
                                .load(url)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .submit(imgWidth, imgHeight)
                                .get(
                                    fetchTimeout,
                                    TimeUnit.MILLISECONDS
                                )
                        }
                    }
                    isSplashImage -> {
                        adLog("$TAG, $url retry load remote file:${throwable.message}")
                        //重新走一次远程下载,不走缓存逻辑
                        Glide.with(context)
                            .asGif()
                            .load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .submit(imgWidth, imgHeight)
                            .get(
                                fetchTimeout,
                                TimeUnit.MILLISECONDS
                            )
                    }
                    else -> throw throwable
                }
            }
            // Runs after every successful branch of the try, so a drawable obtained through a
            // fallback is also written to the ad cache.
            if (advertisementInfo?.isOblatixAd == true) {
                saveCacheImageFile(advertisementInfo, url, target)
            }
        }
        return target
    }

    /**
     * Returns a file holding the ad image rather than a decoded image. On a hit it returns the ad
     * cache file itself; otherwise it returns the file Glide downloaded for url. Sizing and the
     * splash-only cache-free retry follow getBitmap.
     */
    override fun getImageFile(
        context: Context,
        imageView: ImageView,
        advertisementInfo: AdvertisementInfo?,
        url: String,
        width: Int,
        height: Int,
        isSplashImage: Boolean,
    ): File {
        var imgWidth =
            if (isSplashImage) imageView.width / 2 else imageView.width
        var imgHeight =
            if (isSplashImage) imageView.height / 2 else imageView.height
        if (imgWidth * imgHeight == 0) {
            if (width * height == 0) {
                imgWidth = SIZE_ORIGINAL
                imgHeight = SIZE_ORIGINAL
            } else if (isSplashImage) {
                imgWidth = width / 2
                imgHeight = height / 2
            } else {
                imgWidth = width
                imgHeight = height
            }
        }
        val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 5000)
        adLog("$TAG, getImageFile url:$url height:$imgHeight width:$imgWidth fetchTimeout:$fetchTimeout")
        val cacheImageFile =
            if (advertisementInfo?.isOblatixAd == true) {
                getCacheImageFile(advertisementInfo, url)
            } else null
        val target: File
        if (cacheImageFile != null && advertisementInfo != null) {
            val cacheImageName = cacheImageFile.name
            adLog("$TAG, $url have cache file name:$cacheImageName")
            advertisementInfo.cacheRes = true
            // The cache file is returned without loading it, so a hit costs no decode and cannot
            // time out.
            target = cacheImageFile
            saveCacheImageAd(advertisementInfo, url, cacheImageName)
        } else {
            target = try {
                Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            } catch (throwable: Throwable) {
                if (!isSplashImage) throw throwable
                //重新走一次远程下载,不走缓存逻辑
                adLog("$TAG, $url retry load remote file:${throwable.message}")
                Glide.with(context)
                    .asFile()
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(imgWidth, imgHeight)
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
            }
        }
        // The downloaded file goes through the File branch of saveCacheImageFile and ends up under
        // the ad cache name.
        if (cacheImageFile == null && advertisementInfo?.isOblatixAd == true) {
            saveCacheImageFile(advertisementInfo, url, target)
        }
        return target
    }

    /**
     * Returns the ad's video from disk or downloads it, under the name adType-MD5(adVideoUrl).mp4.
     * A cached file is returned at once with cacheRes set. Otherwise the listener sees
     * downloadStart, then downloadSuccess or downloadFailed, and null is returned on failure.
     */
    override fun getVideoFile(
        advertisementInfo: AdvertisementInfo,
        adVideoDownloadListener: AdVideoDownloadListener?,
        msg: StringBuffer,
    ): File? {
        val videoUrl = advertisementInfo.adVideoUrl
        adLog("$TAG, getVideoFile videoUrl:$videoUrl")
        val videoName = getCacheName(advertisementInfo.adType, videoUrl)
        val fileName = "$videoName.mp4"
        val videoFile = File(LocalInfo.getExternalFilePath().toString() + "/adsdk/${fileName}")
        // The isFile check rules out a directory that happens to have the same name.
        if (videoFile.exists() && videoFile.isFile) {
            adLog("$TAG, load cache channel video success.")
            advertisementInfo.cacheRes = true
            // A cache hit still records the file name in the video map, just as a fresh download
            // does.
            saveCacheVideoAd(advertisementInfo, fileName)
            return videoFile
        }
        adLog("$TAG, file $fileName not cached, download now.")
        adVideoDownloadListener?.downloadStart(advertisementInfo)
        // The download runs on the calling thread. msg is passed to AdFileDownloader, and its text
        // is what downloadFailed receives.
        return if (AdFileDownloader.downloadFile(videoUrl, videoFile, msg)) {
            adVideoDownloadListener?.downloadSuccess(advertisementInfo)
            saveCacheVideoAd(advertisementInfo, fileName)
            videoFile
        } else {
            adVideoDownloadListener?.downloadFailed(advertisementInfo, msg.toString())
            adLog("$TAG, file $fileName not exists or download failed.")
            null
        }
    }

    /**
     * Prefetches every budget image that has no cached file yet, blocking on each Glide load for
     * up to imgLoadTimeOut ms and saving the result on the calling thread. Urls already cached are
     * skipped, so calling this again fetches only what is missing.
     */
    override fun loadBudgetCacheImgList(
        context: Context,
        budgetCacheImgList: List<BudgetImages>,
        imgLoadTimeOut: Long,
        width: Int,
        height: Int,
    ) {
        // The prefetch size is half the given size, so 720x1280 gives 360x640. A zero or negative
        // value requests the original size for that dimension only.
        var imgWidth = if (width > 0) width / 2 else SIZE_ORIGINAL
        var imgHeight = if (height > 0) height / 2 else SIZE_ORIGINAL
        budgetCacheImgList.forEach {
            // The try wraps a whole budget entry. A failed or timed-out url skips the remaining
            // urls of that entry, while later entries still load.
            try {
                val budgetKey = it.budgetKey
                val imgUrlList = it.imgUrlList
                imgUrlList?.forEach { imgUrl ->
                    if (getBudgetCacheImageFile(budgetKey, imgUrl) == null) {
                        adLog("$TAG, getDrawable url:$imgUrl height:$imgHeight width:$imgWidth")
                        val target = Glide.with(context)
                            .asDrawable()
                            .load(imgUrl)
                            .submit(imgWidth, imgHeight)
                            .get(
                                imgLoadTimeOut,
                                TimeUnit.MILLISECONDS
                            )
                        // Saved synchronously, so the file exists before the next cache check in
                        // this loop.
                        saveBudgetCacheImage(budgetKey, imgUrl, target)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 资源加载
     */
    override fun loadResourceTarget(
        context: Context,
        it: AdResourceTarget<ImageView, Drawable>,
    ) {
        // Fills it.resource for the target, using GIF decoding when ext is "gif" and plain
        // drawable decoding otherwise. The request size comes from the target's getWidth and
        // getHeight. Cache hits for isOblatixAd ads set cacheRes and refresh the map entry, and
        // network loads are saved through executeThread.
        val advertisementInfo = it.adInfo
        // An explicit url on the target takes priority; otherwise the ad's image url is used.
        val url = it.url ?: advertisementInfo?.adImageUrl
        val cacheImageFile =
            if (advertisementInfo?.isOblatixAd == true) {
                getCacheImageFile(advertisementInfo, url)
            } else null
        // The comparison ignores case, so "GIF" and "Gif" also take the GIF path.
        if ("gif".equals(it.ext, true)) {
            val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 10_000)
            if (cacheImageFile != null && advertisementInfo != null) {
                val cacheImageName = cacheImageFile.name
                adLog("$TAG, loadResourceTarget $url have cache file name:$cacheImageName fetchTimeout:$fetchTimeout")
                advertisementInfo.cacheRes = true
                it.resource = try {
                    Glide.with(context)
                        .asGif()
                        .load(cacheImageFile)
                        .submit(it.getWidth(), it.getHeight())
                        .get(
                            fetchTimeout,
                            TimeUnit.MILLISECONDS
                        )
                } catch (throwable: Throwable) {
                    if (throwable.message?.contains("Failed to load resource") == true) {
                        adLog("$TAG, loadResourceTarget file asDrawable")
                        Glide.with(context)
                            .asDrawable()
                            .load(cacheImageFile)
                            .submit(it.getWidth(), it.getHeight())
                            .get(
                                fetchTimeout,
                                TimeUnit.MILLISECONDS
                            )
                    } else {
                        throw throwable
                    }
                }
                saveCacheImageAd(advertisementInfo, url, cacheImageName)
            } else {
                adLog("$TAG, loadResourceTarget $url fetchTimeout:$fetchTimeout")
                it.resource = try {
                    Glide.with(context)
                        .asGif()
                        .load(url)
                        .submit(it.getWidth(), it.getHeight())
                        .get(
                            fetchTimeout,
                            TimeUnit.MILLISECONDS
                        )
                } catch (throwable: Throwable) {
                    if (throwable.message?.contains("Failed to load resource") == true) {
                        adLog("$TAG, loadResourceTarget url asDrawable")
                        Glide.with(context)
                            .asDrawable()
                            .load(url)
                            .submit(it.getWidth(), it.getHeight())
                            .get(
                                fetchTimeout,
                                TimeUnit.MILLISECONDS
                            )
                    } else {
                        throw throwable
                    }
                }
                if (advertisementInfo?.isOblatixAd == true) {
                    saveCacheImageFile(advertisementInfo, url, it.resource)
                }
            }
        } else {
            // Non-GIF resources use a 5000 ms default and have no fallback or retry; any load
            // failure is thrown to the caller.
            val fetchTimeout = AdUtils.getAdLoadTimeOut(advertisementInfo?.fetchTimeout ?: 5000)
            if (cacheImageFile != null && advertisementInfo != null) {
                val cacheImageName = cacheImageFile.name
                adLog("$TAG, loadResourceTarget $url have cache file name:$cacheImageName fetchTimeout:$fetchTimeout")
                advertisementInfo.cacheRes = true
                it.resource = Glide.with(context)
                    .asDrawable()
                    .load(cacheImageFile)
                    .submit(it.getWidth(), it.getHeight())
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
                saveCacheImageAd(advertisementInfo, url, cacheImageName)
            } else {
                adLog("$TAG, loadResourceTarget $url fetchTimeout:$fetchTimeout")
                it.resource = Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .submit(it.getWidth(), it.getHeight())
                    .get(
                        fetchTimeout,
                        TimeUnit.MILLISECONDS
                    )
                if (advertisementInfo?.isOblatixAd == true) {
                    saveCacheImageFile(advertisementInfo, url, it.resource)
                }
            }
        }
    }

    /**
     * Downloads or reuses a video by url alone, named MD5(url).mp4 with no ad type. The name has
     * no dash, so it never collides with a file from getVideoFile for an ad.
     */
    override fun getVideoFile(
        url: String,
        msg: StringBuffer,
    ): File? {
        adLog("$TAG, getVideoFile url:$url")
        val videoFile = File(
            LocalInfo.getExternalFilePath()
                .toString() + "/adsdk/${MD5Util.getMD5String(url)}.mp4"
        )
        // An existing file is returned without touching AD_RESOURCE_CACHE_TIME, so its recorded
        // time stays that of the download.
        return if (videoFile.exists() && videoFile.isFile) {
            videoFile
        } else if (AdFileDownloader.downloadFile(
                url,
                videoFile,
                msg,
            )
        ) {
            // Records the download time in milliseconds, keyed by absolute path, by reading,
            // changing and writing back the whole map.
            val tempMap = OblatixAdVariable.AD_RESOURCE_CACHE_TIME.get()?.toMutableMap() ?: mutableMapOf()
            tempMap[videoFile.absolutePath] = System.currentTimeMillis()
            OblatixAdVariable.AD_RESOURCE_CACHE_TIME.set(tempMap)
            videoFile
        } else null
    }

    /**
     * Loads a bitmap for a plain url with a fixed 5-second timeout and no disk cache lookup. When
     * cacheData is given, the result is saved as MD5(url) through executeThread, and cacheData is
     * pointed at url once the write succeeds.
     */
    override fun getBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        cacheData: OblatixAdCacheData<String>?,
    ): Bitmap {
        var imgWidth = width
        var imgHeight = height
        // Unlike the ad loaders, there is no halving here. A zero in either dimension requests the
        // original size for both; for example, 0x600 loads at original size.
        if (imgWidth * imgHeight == 0) {
            imgWidth = SIZE_ORIGINAL
            imgHeight = SIZE_ORIGINAL
        }
        adLog("$TAG, getBitmap url:$url height:$imgHeight width:$imgWidth")
        val target = Glide.with(context)
            .asBitmap()
            .load(url)
            .submit(imgWidth, imgHeight)
            .get(
                5,
                TimeUnit.SECONDS
            )
        // Nothing is saved when cacheData is null.
        cacheData?.let { saveCacheImage(it, url, target) }
        return target
    }

    /**
     * Drawable form of the url-only getBitmap, with the same sizing, timeout and optional save
     * through cacheData.
     */
    override fun getDrawable(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        cacheData: OblatixAdCacheData<String>?,
    ): Drawable {
        var imgWidth = width
        var imgHeight = height
        if (imgWidth * imgHeight == 0) {
            imgWidth = SIZE_ORIGINAL
            imgHeight = SIZE_ORIGINAL
        }
        adLog("$TAG, getDrawable url:$url height:$imgHeight width:$imgWidth")
        val target = Glide.with(context)
            .asDrawable()
            .load(url)
            .submit(imgWidth, imgHeight)
            .get(
                5,
                TimeUnit.SECONDS
            )
        cacheData?.let { saveCacheImage(it, url, target) }
        return target
    }
}
