/*
 * Loads ad images, GIFs, bitmaps and videos in the background and hands the results to views and
 * listeners, and it also prunes cached ad resource files. Each load first cancels and forgets any
 * earlier load under the same key, which is an ImageView, a TextureView, a resource target or a
 * target list. It then stores the new listener and Disposable in weak maps under that key and
 * subscribes a deferred Observable. That Observable's success and failure handlers lead to the
 * onLoad and loadVideo callbacks here, which remove the listener as they call it. Splash loads
 * raise the worker thread's priority and also post their result to the front of the main queue.
 * The clear methods check cached files against stored expiry times and a seven-day age, delete old
 * files and save the entries that remain.
 */
package com.oblatix.adsdk.res

import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Process
import android.view.TextureView
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.oblatix.AdLogger2
import com.oblatix.StringBuilderFactory2
import com.oblatix.StringConcat
import com.oblatix.StringLogger
import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.data.cache.OblatixAdCacheData
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.AdvertisementInfo
import com.oblatix.adsdk.data.model.BudgetImages
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.ext.executeTask
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.Utils
import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileNotFoundException
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Holds all loader state in one process-wide object, so every caller shares the same task and
 * listener maps.
 */
internal object OblatixAdResourceLoader : BaseTaskManager() {

    const val TAG = "OblatixAdResourceLoader"

    /**
     * Created on first access through resourceLoader and reused afterwards.
     */
    private var adResourceLoader: AdResourceLoader? = null
    /**
     * One Disposable per key. Removing and disposing it is how an older load for the same view or
     * target is cancelled. The weak keys let a dropped view leave the map without clearTask.
     */
    private val loaderTask = WeakHashMap<Any, Disposable>()
    /**
     * Each entry is removed as its callback is made, so a listener hears at most one result per
     * registration. A missing entry means the load was cleared or already reported.
     */
    internal val resourceLoadListener = WeakHashMap<Any, AdResourceLoadListener?>()
    /**
     * Follows the same remove-on-callback rule as resourceLoadListener, keyed by TextureView.
     */
    private val videoLoadListener = WeakHashMap<Any, AdVideoLoadListener?>()

    /**
     * Used with postAtFrontOfQueue so that a splash drawable is applied ahead of messages already
     * waiting on the main thread.
     */
    private val mainHandler: Handler = AdUtils.getMainHandler()

    /**
     * Each load reads this once into a local, so the lambdas below capture one loader instance. If
     * it is ever null, the callers report code 6 or 10.
     */
    private val resourceLoader: AdResourceLoader?
        get() {
            if (adResourceLoader == null) {
                adResourceLoader = AdResourceDownloader()
            }
            return adResourceLoader
        }

    /**
     * Disposing stops the pending subscription. Dropping both listener entries means any result
     * that still arrives finds no listener and is not reported.
     */
    fun clearTask(target: Any) {
        loaderTask.remove(target)?.dispose()
        resourceLoadListener.remove(target)
        videoLoadListener.remove(target)
    }

    /**
     * The list itself is also cleared as a key, because the batch loadImage registers the listener
     * under the list as well as under each target.
     */
    fun clearTaskList(resourceTargetList: List<AdResourceTarget<ImageView, Drawable>>) {
        resourceTargetList.forEach {
            clearTask(it)
        }
        clearTask(resourceTargetList)
    }

    /**
     * The splash overloads only fix isSplashImage to true. That turns on the raised thread
     * priority and the front-of-queue delivery.
     */
    fun loadSplashImage(context: Context, imageView: ImageView, advertisementInfo: AdvertisementInfo, width: Int, height: Int, listener: AdResourceLoadListener?) {
        loadImage(context, imageView, advertisementInfo, null, width, height, listener, true)
    }

    fun loadSplashImage(context: Context, imageView: ImageView, imageUrl: String?, width: Int, height: Int, listener: AdResourceLoadListener?) {
        loadImage(context, imageView, null, imageUrl, width, height, listener, true)
    }

    fun loadSplashImage(context: Context, target: AdResourceTarget<ImageView, Drawable>, listener: AdResourceLoadListener?) {
        loadImage(context, target, listener, true)
    }

    /**
     * Splash video differs from loadVideo only by setting adResumePlay = true in the display
     * parameters.
     */
    fun loadSplashVideo(videoView: TextureView?, advertisementInfo: AdvertisementInfo, listener: AdVideoLoadListener?, adVideoDownloadListener: AdVideoDownloadListener?) {
        loadVideo(videoView, advertisementInfo, listener, adVideoDownloadListener, AdResourceDisplayParam(adResumePlay = true))
    }

    /**
     * An explicit imageUrl wins over the ad's image URL. The earlier load for this view is
     * cancelled before validation, so even a call that fails with code 4 or 6 leaves no older
     * result to land on the view. The listener is stored only after both checks pass; those early
     * failures go straight to the passed listener.
     */
    fun loadImage(context: Context, imageView: ImageView, advertisementInfo: AdvertisementInfo?, imageUrl: String?, width: Int, height: Int, listener: AdResourceLoadListener?, isSplashImage: Boolean) {
        val task: String? = imageUrl ?: advertisementInfo?.getAdImageUrl()
        loaderTask.remove(imageView)?.dispose()
        resourceLoadListener.remove(imageView)
        if (task.isNullOrEmpty()) {
            listener?.onResourceLoadFail(4, "url is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onResourceLoadFail(6, "resourceLoader is null")
            return
        }

        // Set before subscribing, so the handlers and the splash runnable can find the listener by
        // the view.
        resourceLoadListener[imageView] = listener
        // The branch is chosen from the file name's text after its last '.', ignoring case.
        // "a/b.GIF" gives "GIF" and uses getGifDrawable, as does "a/b.gif?x=1".
        loaderTask[imageView] = if ("gif".equals(getUrlExt(task), true)) {
            // defer runs the block only at subscription. The priority change and the blocking
            // loader call therefore happen on whichever thread subscribeAsync subscribes on.
            subscribeAsync(Observable.defer {
                if (isSplashImage) {
                    // -20 is high priority
                    Process.setThreadPriority(-20)
                }
                try {
                    adLog("$TAG, getGifDrawable url:$task")
                    val drawable = resourceLoader.getGifDrawable(context, imageView, advertisementInfo, task, width, height, isSplashImage)
                    if (isSplashImage) {
                        // The drawable is carried to the main thread on the view's tag. The
                        // runnable clears the tag before notifying, so a second check of the same
                        // tag finds no Drawable and does nothing.
                        imageView.tag = drawable
                        // Posting at the front of the queue lets the splash image show before
                        // other main-thread work that is already queued.
                        mainHandler.postAtFrontOfQueue {
                            val bitmap = imageView.tag
                            if (bitmap is Drawable) {
                                imageView.tag = null
                                onLoadDrawableSuccess(imageView, advertisementInfo?.getCacheRes(), bitmap, task)
                                AdLogger2.log("$TAG, postAtFrontOfQueue ", task)
                            }
                        }
                    }
                    // The drawable is still emitted, so the success handler also runs for splash
                    // loads.
                    Observable.just(drawable)
                } catch (e: Throwable) {
                    // Any loader failure becomes an error event for the failure handler, rather
                    // than an exception thrown out of the block.
                    Observable.error(e)
                }
            }, ImageLoadSuccessCopy(isSplashImage, task, imageView, advertisementInfo), ImageLoadFailureCopy(context, imageView, advertisementInfo, task))
        } else {
            // Same flow as the GIF branch, but it goes through getDrawable and the non-GIF
            // handlers.
            subscribeAsync(Observable.defer {
                if (isSplashImage) {
                    // -20 is high priority
                    Process.setThreadPriority(-20)
                }
                try {
                    adLog("$TAG, getDrawable url:$task")
                    val drawable = resourceLoader.getDrawable(context, imageView, advertisementInfo, task, width, height, isSplashImage)
                    if (isSplashImage) {
                        imageView.tag = drawable
                        mainHandler.postAtFrontOfQueue {
                            val bitmap = imageView.tag
                            if (bitmap is Drawable) {
                                imageView.tag = null
                                onLoadDrawableSuccess(imageView, advertisementInfo?.getCacheRes(), bitmap, task)
                                AdLogger2.log("$TAG, postAtFrontOfQueue ", task)
                            }
                        }
                    }
                    Observable.just(drawable)
                } catch (e: Throwable) {
                    Observable.error(e)
                }
            }, ImageLoadSuccess(isSplashImage, task, imageView, advertisementInfo), ImageLoadFailure(context, imageView, advertisementInfo, task))
        }
    }

    /**
     * Keeps the same checks and order as the ImageView overload. The URL, view, ad and size come
     * from the target, and the result is stored in target.resource so that the target itself is
     * emitted.
     */
    fun loadImage(context: Context, target: AdResourceTarget<ImageView, Drawable>, listener: AdResourceLoadListener?, isSplashImage: Boolean) {
        val task: String? = target.url ?: target.adInfo?.getAdImageUrl()
        loaderTask.remove(target)?.dispose()
        resourceLoadListener.remove(target)
        if (task.isNullOrEmpty()) {
            listener?.onResourceLoadFail(4, "url is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onResourceLoadFail(6, "resourceLoader is null")
            return
        }

        resourceLoadListener[target] = listener
        loaderTask[target] = if ("gif".equals(getUrlExt(task), true)) {
            subscribeAsync(Observable.defer {
                if (isSplashImage) {
                    // -20 is high priority
                    Process.setThreadPriority(-20)
                }
                try {
                    adLog("$TAG, getGifDrawable url:$task")
                    // Storing the drawable on the target before posting lets the runnable read it
                    // from there instead of through the view's tag.
                    target.resource = resourceLoader.getGifDrawable(context, target.view, target.adInfo, task, target.targetWidth, target.targetHeight, isSplashImage)
                    if (isSplashImage) {
                        mainHandler.postAtFrontOfQueue {
                            // onLoadDrawableSuccess sets isLoaded as its first step, so once the
                            // target has been delivered this runnable skips it.
                            if (!target.isLoaded) {
                                onLoadDrawableSuccess(target, task)
                                AdLogger2.log("$TAG, postAtFrontOfQueue ", task)
                            }
                        }
                    }
                    Observable.just(target)
                } catch (e: Throwable) {
                    Observable.error(e)
                }
            }, LoadImageSplashTarget(isSplashImage, task), LoadImageFailure(context, target, task))
        } else {
            subscribeAsync(Observable.defer {
                if (isSplashImage) {
                    // -20 is high priority
                    Process.setThreadPriority(-20)
                }
                try {
                    adLog("$TAG, getDrawable url:$task")
                    target.resource = resourceLoader.getDrawable(context, target.view, target.adInfo, task, target.targetWidth, target.targetHeight, isSplashImage)
                    if (isSplashImage) {
                        mainHandler.postAtFrontOfQueue {
                            if (!target.isLoaded) {
                                onLoadDrawableSuccess(target, task)
                                AdLogger2.log("$TAG, postAtFrontOfQueue ", task)
                            }
                        }
                    }
                    Observable.just(target)
                } catch (e: Throwable) {
                    Observable.error(e)
                }
            }, LoadImageTarget(isSplashImage, task), LoadImageFailureCallback(context, target, task))
        }
    }

    fun loadImage(context: Context, imageView: ImageView, advertisementInfo: AdvertisementInfo, width: Int, height: Int, listener: AdResourceLoadListener?) {
        loadImage(context, imageView, advertisementInfo, null, width, height, listener, false)
    }

    fun loadBudgetCacheImage(context: Context, imageView: ImageView, advertisementInfo: AdvertisementInfo?, budgetCacheImgList: List<BudgetImages>, width: Int, height: Int, listener: AdResourceLoadListener?) {
        loadBudgetCacheImage(context, imageView, advertisementInfo, budgetCacheImgList, width, height, listener, false)
    }

    /**
     * Keyed by the ad's budgetKey instead of a URL. There is no GIF split here: every budget image
     * goes through getBudgetCacheDrawable.
     */
    fun loadBudgetCacheImage(context: Context, imageView: ImageView, advertisementInfo: AdvertisementInfo?, budgetCacheImgList: List<BudgetImages>, width: Int, height: Int, listener: AdResourceLoadListener?, isSplashImage: Boolean) {
        val task: String? = advertisementInfo?.budgetKey
        AdLogger2.log("$TAG, loadBudgetCacheImage budgetKey:", task)
        loaderTask.remove(imageView)?.dispose()
        resourceLoadListener.remove(imageView)
        if (task.isNullOrEmpty()) {
            listener?.onResourceLoadFail(4, "url is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onResourceLoadFail(6, "resourceLoader is null")
            return
        }

        resourceLoadListener[imageView] = listener
        loaderTask[imageView] = subscribeAsync(Observable.defer {
            if (isSplashImage) {
                // -20 is high priority
                Process.setThreadPriority(-20)
            }
            try {
                adLog("$TAG, getDrawable budgetKey:$task")
                // A null drawable fails here with a NullPointerException, which the catch turns
                // into an error for BudgetImageFailure.
                val drawable = resourceLoader.getBudgetCacheDrawable(context, imageView, advertisementInfo, budgetCacheImgList, width, height, isSplashImage)!!
                if (isSplashImage) {
                    imageView.tag = drawable
                    mainHandler.postAtFrontOfQueue {
                        val bitmap = imageView.tag
                        if (bitmap is Drawable) {
                            imageView.tag = null
                            onLoadDrawableSuccess(imageView, advertisementInfo?.getCacheRes(), bitmap, task)
                            AdLogger2.log("$TAG, postAtFrontOfQueue ", task)
                        }
                    }
                }
                Observable.just(drawable)
            } catch (e: Throwable) {
                Observable.error(e)
            }
        }, BudgetImageSuccess(isSplashImage, task, imageView, advertisementInfo), BudgetImageFailure(context, imageView, advertisementInfo, task))
    }

    /**
     * Unlike the ImageView overload, an empty key is reported as "budgetKey is empty". A null
     * drawable is not turned into an error: it is stored on the target, and the target is still
     * emitted.
     */
    fun loadBudgetCacheImage(context: Context, budgetCacheImgList: List<BudgetImages>, target: AdResourceTarget<ImageView, Drawable>, listener: AdResourceLoadListener?, isSplashImage: Boolean) {
        val task: String? = target.adInfo?.budgetKey
        AdLogger2.log("$TAG, loadBudgetCacheImage budgetKey:", task)
        loaderTask.remove(target)?.dispose()
        resourceLoadListener.remove(target)
        if (task.isNullOrEmpty()) {
            listener?.onResourceLoadFail(4, "budgetKey is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onResourceLoadFail(6, "resourceLoader is null")
            return
        }

        resourceLoadListener[target] = listener
        loaderTask[target] = subscribeAsync(Observable.defer {
            if (isSplashImage) {
                // -20 is high priority
                Process.setThreadPriority(-20)
            }
            try {
                adLog("$TAG, getDrawable budgetKey:$task")
                target.resource = resourceLoader.getBudgetCacheDrawable(context,
                        target.view, target.adInfo, budgetCacheImgList, target.targetWidth, target.targetHeight, isSplashImage)
                if (isSplashImage) {
                    mainHandler.postAtFrontOfQueue {
                        if (!target.isLoaded) {
                            onLoadDrawableSuccess(target, task)
                            AdLogger2.log("$TAG, postAtFrontOfQueue ", task)
                        }
                    }
                }
                Observable.just(target)
            } catch (e: Throwable) {
                Observable.error(e)
            }
        }, BudgetTargetSuccess(isSplashImage, task), BudgetTargetFailure(context, target, task))
    }

    fun loadImage(context: Context, imageView: ImageView, imageUrl: String?, width: Int, height: Int, listener: AdResourceLoadListener?) {
        loadImage(context, imageView, null, imageUrl, width, height, listener, false)
    }

    /**
     * Fills cacheData with a bitmap, with no view or listener involved. Width and height default
     * to 0 and are passed through unchanged. The subscription is not stored in loaderTask, so
     * clearTask cannot cancel it.
     */
    fun loadImage(context: Context, imageUrl: String?, width: Int = 0, height: Int = 0, cacheData: OblatixAdCacheData<String>) {
        if (imageUrl.isNullOrEmpty()) {
            adLog("$TAG url is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            adLog("$TAG resourceLoader is null")
            return
        }

        subscribeAsync(
                Observable.defer {
                    adLog("$TAG, getBitmap url:$imageUrl")
                    try {
                        Observable.just(resourceLoader.getBitmap(context, imageUrl, width, height, cacheData))
                    } catch (t: Throwable) {
                        Observable.error(t)
                    }
                },
                LoadImageBitmapSuccess(imageUrl), ImageUrlFailure(imageUrl))
    }

    /**
     * An empty list or a missing loader fails through the passed listener. Otherwise each target's
     * earlier load is cancelled and its listener is replaced.
     */
    fun loadImage(context: Context, targetList: List<AdResourceTarget<ImageView, Drawable>>, listener: AdResourceLoadListener?) {
        if (targetList.isEmpty()) {
            listener?.onResourceLoadFail(4, "url list is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onResourceLoadFail(6, "resourceLoader is null")
            return
        }

        val observableList = ArrayList<Observable<AdResourceTarget<ImageView, Drawable>>>()
        targetList.forEach { target ->
            loaderTask.remove(target)?.dispose()
            resourceLoadListener[target] = listener
            // Load errors are caught per target and stored in target.throwable. One failing target
            // therefore does not end the merged stream, and its error can be reported together
            // with that target.
            observableList.add(Observable.just(target).doOnNext {
                try {
                    resourceLoader.loadResourceTarget(context, it)
                } catch (t: Throwable) {
                    it.throwable = t
                }
            })
        }
        // Also registered under the list itself, so that one listener can be found by the list
        // key.
        resourceLoadListener[targetList] = listener
        // mergeDelayError holds back errors until all sources finish. timeout fails the stream
        // with a TimeoutException when no next target arrives within 15 seconds of subscription or
        // of the previous target.
        val disposable = subscribeAsync(
                Observable.mergeDelayError(observableList).timeout(15L, TimeUnit.SECONDS),
                ImageTargetUrlResolver, ImageTimeoutFailure(targetList), ImageTimeoutSuccess(targetList))
        // Every target shares one Disposable, so clearTask on any single target disposes the whole
        // batch.
        targetList.forEach {
            loaderTask[it] = disposable
        }
    }

    /**
     * Sets the drawable, starts any animation, then reports the intrinsic size. Glide GIFs always
     * loop forever from the first frame, and from API 28, where AnimatedImageDrawable exists,
     * animated images loop forever too. Any exception is reported with code 7 and the text
     * "cacheRes,error,url", for example "true,oops,a/b.png".
     */
    internal fun onLoadDrawableSuccess(imageView: ImageView, cacheRes: Boolean?, resource: Drawable, url: String?) {
        AdLogger2.log("$TAG, onLoadDrawableSuccess url:", url)
        try {
            imageView.setImageDrawable(resource)
            if (resource is GifDrawable) {
                resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                resource.startFromFirstFrame()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (resource is AnimatedImageDrawable) {
                    resource.repeatCount = AnimatedImageDrawable.REPEAT_INFINITE
                    resource.start()
                }
            }

            // The listener is removed as it is called. If it was already removed, nothing is
            // reported.
            resourceLoadListener.remove(imageView)?.onResourceLoadSuccess(resource.intrinsicWidth, resource.intrinsicHeight)
        } catch (t: Throwable) {
            t.printStackTrace()
            StringLogger.appendString(StringBuilder().append("$TAG, onLoadDrawableFail url:").append(url).append(' '), t.message ?: t.toString())
            resourceLoadListener.remove(imageView)?.onResourceLoadFail(7, "$cacheRes,${t.message
                    ?: t.toString()},$url")
        }
    }

    /**
     * Marks the target loaded first, so the splash runnable skips it afterwards. A stored resource
     * wins over a stored throwable; with neither, no callback is made and the listener stays
     * registered. GifDrawable.LOOP_FOREVER and AnimatedImageDrawable.REPEAT_INFINITE are both -1,
     * so the default loopCount means endless looping for either type.
     */
    internal fun onLoadDrawableSuccess(target: AdResourceTarget<ImageView, Drawable>, url: String?, loopCount: Int = GifDrawable.LOOP_FOREVER) {
        try {
            target.isLoaded = true
            val resource = target.resource
            val throwable = target.throwable
            if (resource != null) {
                adLog("$TAG, onLoadDrawableSuccess url:$url")
                // A null view skips display, but the listener still receives success with the
                // intrinsic size.
                target.view?.setImageDrawable(resource)
                if (resource is GifDrawable) {
                    resource.setLoopCount(loopCount)
                    resource.startFromFirstFrame()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (resource is AnimatedImageDrawable) {
                        resource.repeatCount = loopCount
                        resource.start()
                    }
                }
                resourceLoadListener.remove(target)?.onResourceLoadSuccess(resource.intrinsicWidth, resource.intrinsicHeight, target.adInfo)
            } else if (throwable != null) {
                adLog("$TAG, onLoadDrawableFail url:$url ${throwable.message ?: throwable.toString()}")
                resourceLoadListener.remove(target)?.onResourceLoadFail(6, "${target.adInfo?.getCacheRes()},${throwable.message
                        ?: throwable.toString()},$url", target.adInfo)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            StringLogger.appendString(StringBuilder().append("$TAG, onLoadDrawableFail url:").append(url).append(' '), t.message ?: t.toString())
            resourceLoadListener.remove(target)?.onResourceLoadFail(7, "${target.adInfo?.getCacheRes()},${t.message
                    ?: t.toString()},$url", target.adInfo)
        }
    }

    /**
     * A TimeoutException, such as the one from the batch's 15-second timeout, gets code 15 and
     * "timeout,url". Other errors get code 6 when the network check passes and 14 when it fails,
     * with the text "cacheRes,error,url".
     */
    internal fun onLoadImageFail(context: Context, target: AdResourceTarget<ImageView, Drawable>, url: String?, t: Throwable) {
        StringLogger.appendString(StringBuilder().append("$TAG, onLoadImageFail url:").append(url).append(' '), t.message ?: t.toString())
        if (t is TimeoutException) {
            resourceLoadListener.remove(target)?.onResourceLoadFail(15, StringConcat.concat("timeout,", url), target.adInfo)
        } else {
            val netAvailable = Utils.isNetworkAvailable(context)
            resourceLoadListener.remove(target)?.onResourceLoadFail(if (netAvailable) 6 else 14, "${target.adInfo?.getCacheRes()},${t.message
                    ?: t.toString()},$url", target.adInfo)
        }
    }

    /**
     * Follows the same rules as the target overload, for loads keyed by an ImageView, but without
     * passing ad info to the listener.
     */
    internal fun onLoadImageFail(context: Context, imageView: ImageView, cacheRes: Boolean?, url: String?, t: Throwable) {
        StringLogger.appendString(StringBuilder().append("$TAG, onLoadImageFail ").append(url).append(' '), t.message ?: t.toString())
        if (t is TimeoutException) {
            resourceLoadListener.remove(imageView)?.onResourceLoadFail(15, StringConcat.concat("timeout,", url))
        } else {
            val netAvailable = Utils.isNetworkAvailable(context)
            resourceLoadListener.remove(imageView)?.onResourceLoadFail(if (netAvailable) 6 else 14, "$cacheRes,${t.message
                    ?: t.toString()},$url")
        }
    }

    /**
     * Reports the bitmap's own width and height. If setImageBitmap throws, that is reported with
     * code 7, the same as on the drawable path.
     */
    private fun onLoadBitmapSuccess(imageView: ImageView, cacheRes: Boolean?, resource: Bitmap, url: String?) {
        adLog("$TAG, onLoadBitmapSuccess url:$url height:${resource.height} width:${resource.width}")
        try {
            imageView.setImageBitmap(resource)
            resourceLoadListener.remove(imageView)?.onResourceLoadSuccess(resource.width, resource.height)
        } catch (t: Throwable) {
            t.printStackTrace()
            StringLogger.appendString(StringBuilder().append("$TAG, onLoadBitmapFail url:").append(url).append(' '), t.message ?: t.toString())
            resourceLoadListener.remove(imageView)?.onResourceLoadFail(7, "$cacheRes,${t.message
                    ?: t.toString()},$url")
        }
    }

    internal fun loadVideoSuccess(videoView: TextureView, videoFile: File, param: AdResourceDisplayParam) {
        adLog(StringBuilderFactory2.newBuilder("$TAG, load video(").append(videoFile.name).append(") success.").toString())
        // The listener is taken out of the map and handed to the player, so a later clearTask for
        // this view no longer reaches it. A view whose task was cleared first has no listener, and
        // no one would ever release its player: none is made.
        val listener = videoLoadListener.remove(videoView) ?: return
        VideoResourcePlayer(null, videoView, listener, param).show(videoFile)
    }

    /**
     * A FileNotFoundException stands for a null video file. In that case the text the loader wrote
     * into msg is reported, since that exception carries no message. Every case uses code 10.
     */
    internal fun loadVideoFail(videoView: TextureView, msg: StringBuffer, t: Throwable) {
        adLog(StringBuilderFactory2.newBuilder("$TAG, load video failed, msg: ").append(t.message ?: t.toString()).append('.').toString())
        t.printStackTrace()
        if (t is FileNotFoundException) {
            videoLoadListener.remove(videoView)?.onVideoLoadFail(10, msg.toString())
        } else {
            videoLoadListener.remove(videoView)?.onVideoLoadFail(10, t.message ?: t.toString())
        }
    }

    /**
     * The view check comes first, so a null view fails with code 3 without cancelling anything.
     * The earlier load is cancelled before the URL check. The download is bounded at 30 seconds,
     * and a timeout reaches the failure handler as a TimeoutException.
     */
    fun loadVideo(videoView: TextureView?, url: String?, listener: AdVideoLoadListener?, param: AdResourceDisplayParam = AdResourceDisplayParam()) {
        if (videoView == null) {
            listener?.onVideoLoadFail(3, "videoView is null")
            return
        }
        loaderTask.remove(videoView)?.dispose()
        videoLoadListener.remove(videoView)
        if (url.isNullOrEmpty()) {
            listener?.onVideoLoadFail(12, "url is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onVideoLoadFail(10, "resourceLoader is null")
            return
        }

        videoLoadListener[videoView] = listener
        // The loader is given this buffer and the failure handler gets the same one, so a missing
        // file can be reported with what the loader wrote.
        val sb = StringBuffer()
        subscribeAsync(
                Observable.defer {
                    try {
                        val file = resourceLoader.getVideoFile(url, sb)
                        // A null file is turned into a FileNotFoundException, so the failure path
                        // can tell it apart from other errors.
                        if (file != null) {
                            Observable.just(file)
                        } else {
                            Observable.error(FileNotFoundException())
                        }
                    } catch (t: Throwable) {
                        Observable.error(t)
                    }
                }.timeout(30, TimeUnit.SECONDS),
                VideoFileSuccess(videoView, param), VideoFailure(videoView, sb))
    }

    /**
     * Follows the URL overload, but the URL comes from the ad and is read before the view check.
     * The ad and the optional download listener go to the loader, and this download has no
     * timeout.
     */
    fun loadVideo(videoView: TextureView?, advertisementInfo: AdvertisementInfo, listener: AdVideoLoadListener?, adVideoDownloadListener: AdVideoDownloadListener? = null, param: AdResourceDisplayParam = AdResourceDisplayParam()) {
        val videoUrl = advertisementInfo.getAdVideoUrl_2()
        if (videoView == null) {
            listener?.onVideoLoadFail(3, "videoView is null")
            return
        }
        loaderTask.remove(videoView)?.dispose()
        videoLoadListener.remove(videoView)
        if (videoUrl.isNullOrEmpty()) {
            listener?.onVideoLoadFail(12, "url is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            listener?.onVideoLoadFail(10, "resourceLoader is null")
            return
        }

        videoLoadListener[videoView] = listener
        val sb = StringBuffer()
        subscribeAsync(
                Observable.defer {
                    try {
                        val file = resourceLoader.getVideoFile(advertisementInfo, adVideoDownloadListener, sb)
                        if (file != null) {
                            Observable.just(file)
                        } else {
                            Observable.error(FileNotFoundException())
                        }
                    } catch (t: Throwable) {
                        Observable.error(t)
                    }
                },
                VideoFileSuccessAlt(videoView, param), VideoFailureAlt(videoView, sb))
    }

    /**
     * Returns "" when the file name (before any query) has no '.'. For example, "x.y.png" gives
     * "png", "a/b.gif?x=1" gives "gif" and "img" gives "".
     */
    private fun getUrlExt(url: String): String {
        // The query and fragment are cut off before the last '/' is found. So "a/b.png#f" gives
        // "png", and a dot that appears only in a folder, as in "a.b/img", gives "".
        val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val index = name.lastIndexOf(".")
        return if (index != -1) {
            name.substring(index + 1)
        } else ""
    }

    /**
     * Asks the loader to fetch every budget image at splash size and passes imgLoadTimeOut on. A
     * null context or an empty list only logs. The subscription is not tracked, so clearTask
     * cannot cancel it.
     */
    fun loadBudgetCacheImgList(context: Context?, budgetCacheImgList: List<BudgetImages>?, imgLoadTimeOut: Long) {
        if (context == null || budgetCacheImgList.isNullOrEmpty()) {
            adLog("$TAG list is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            adLog("$TAG resourceLoader is null")
            return
        }

        subscribeAsync(
                Observable.defer {
                    try {
                        resourceLoader.loadBudgetCacheImgList(context, budgetCacheImgList, imgLoadTimeOut, AdUtils.getSplashWidth(), AdUtils.getSplashHeight())
                        Observable.just(true)
                    } catch (t: Throwable) {
                        Observable.error(t)
                    }
                },
                BudgetImgListSuccess, BudgetImgListFailure
        )
    }

    /**
     * The loader removes the cached budget images asynchronously; failures only reach
     * ClearBudgetCacheImageFailure.
     */
    fun clearBudgetCacheImage(budgetCacheImgList: List<BudgetImages>?) {
        if (budgetCacheImgList.isNullOrEmpty()) {
            adLog("$TAG list is empty")
            return
        }
        val resourceLoader = resourceLoader
        if (resourceLoader == null) {
            adLog("$TAG resourceLoader is null")
            return
        }

        subscribeAsync(
                Observable.defer {
                    try {
                        resourceLoader.clearBudgetCacheImage(budgetCacheImgList)
                        Observable.just(true)
                    } catch (t: Throwable) {
                        Observable.error(t)
                    }
                },
                ClearBudgetCacheImageSuccess, ClearBudgetCacheImageFailure
        )
    }

    /**
     * Returns a new map of the entries to keep, or null if anything throws. An expired entry stays
     * only when its file exists and cannot be deleted; a live entry stays only when its file
     * exists. An entry expires when now minus its parsed expireTime is above zero, so an
     * expireTime equal to now still counts as live.
     */
    internal fun clearExpireFile(cacheDir: File, cacheMap: Map<String, AdvertisementInfo>): HashMap<String, AdvertisementInfo>? {
        try {
            val map = HashMap<String, AdvertisementInfo>()
            for (key in cacheMap.keys) {
                val adInfo = cacheMap[key] ?: continue
                val file = File(cacheDir, key)
                adLog("$TAG, $key title: ${adInfo.adTitle} expireTime: ${adInfo.expireTime}")
                val expireTime = AdUtils.formatStringToLong(adInfo.expireTime)
                if ((System.currentTimeMillis() - expireTime) > 0) {
                    if (file.exists()) {
                        adLog("$TAG, clearExpireFile delete: $key")
                        if (!file.delete()) {
                            adLog("$TAG, clearExpireFile delete fail: $key")
                            map[key] = adInfo
                        }
                    }
                } else {
                    if (file.exists()) {
                        map[key] = adInfo
                    }
                }
            }
            return map
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }

    /**
     * Groups cached names by their prefix up to and including the first '-', for example "abc-1"
     * gives "abc-". A key with no '-' gives an empty prefix, which every file name starts with. In
     * each group the files are sorted with CacheFileComparator, the first one stays and every
     * other one is deleted. Entries leave cacheMap when their file is deleted or already gone.
     */
    internal fun clearTypefile(cacheDir: File, cacheMap: MutableMap<String, AdvertisementInfo>) {
        try {
            val set = LinkedHashSet<String>()
            for (key in cacheMap.keys) {
                set.add(key.substring(0, key.indexOf("-") + 1))
            }
            for (key in set) {
                var first = true
                // listFiles returns null for a missing or unreadable folder, which skips that
                // group.
                cacheDir.listFiles { _, name -> name.startsWith(key) }?.apply {
                    if (size > 1) {
                        sortWith(CacheFileComparator())
                    }
                }?.forEach {
                    val name = it.name
                    if (!first) {
                        if (it.exists()) {
                            adLog("$TAG, clearTypefile delete: $name")
                            if (it.delete()) {
                                cacheMap.remove(name)
                            } else {
                                adLog("$TAG, clearTypefile delete fail: $name")
                            }
                        } else {
                            adLog("$TAG, clearTypefile not exists: $name")
                            cacheMap.remove(name)
                        }
                    }
                    // Set after every file, so only the first file in sorted order escapes
                    // deletion.
                    first = false
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Prunes the stored path-to-time map. A path older than the age limit is deleted, and it stays
     * listed only if deletion fails. A newer path stays only while its file exists. The pruned map
     * replaces the stored one.
     */
    internal fun clearResourceCache() {
        try {
            val cacheMap = OblatixAdVariable.AD_RESOURCE_CACHE_TIME.get()
            // 604,800 seconds times 1000 is 604,800,000 ms, which is seven days. The L makes the
            // product a Long.
            val cacheTime: Long = 60 * 60 * 24 * 7 * 1000L
            adLog("$TAG, resourceCache size: ${cacheMap?.size ?: 0}")
            cacheMap?.apply {
                val map = HashMap<String, Long>()
                for (key in this.keys) {
                    // A missing time counts as 0, so the entry is past the limit and its file is
                    // deleted.
                    val diffTime = System.currentTimeMillis() - (this[key] ?: 0L)
                    val file = File(key)
                    if (diffTime > cacheTime) {
                        if (file.exists() && !file.delete()) {
                            adLog("$TAG, clearResourceCache delete fail: $key")
                            map[key] = this[key] ?: 0L
                        }
                    } else {
                        if (file.exists()) {
                            map[key] = this[key] ?: 0L
                        }
                    }
                }
                adLog("$TAG, resourceCache new size: ${map.size}")
                OblatixAdVariable.AD_RESOURCE_CACHE_TIME.set(map)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Runs inside executeTask in this order: the path-time cache, then expired splash files in
     * both folders, then extra files per prefix, then saving the pruned splash list. If the splash
     * list is null, or either expiry pass returns null, cacheMap ends up null and the last two
     * steps are skipped. If neither folder exists, the splash list is saved unchanged.
     */
    fun clearCacheFile() {
        executeTask {
            try {
                //先删除已过期资源文件
                val cacheDir = File(InternalDirHelper.getCacheDir().absolutePath + File.separator +
                        NetworkManager.DIR_NAME)
                val typefaceCacheDir = File(InternalDirHelper.getTypefaceCacheDir().absolutePath + File.separator +
                        NetworkManager.DIR_NAME)
                clearResourceCache()
                val splashMap: HashMap<String, AdvertisementInfo>? = CacheHelper.readSplash()
                var cacheMap: HashMap<String, AdvertisementInfo>? = splashMap
                cacheDir.apply {
                    if (this.exists()) {
                        // When only this folder exists, its result becomes the list to save.
                        cacheMap = splashMap?.let { clearExpireFile(this, it) }
                    }
                }
                typefaceCacheDir.apply {
                    if (this.exists()) {
                        // Each folder's pass reads the whole list; an entry stays when either keeps it.
                        val kept = cacheMap
                        cacheMap = splashMap?.let { clearExpireFile(this, it) }
                        // When both folders exist, the two results are merged. When only the
                        // typeface folder exists, its result alone is kept.
                        if (cacheDir.exists()) cacheMap = kept?.let { cacheMap?.apply { putAll(it) } }
                    }
                }
                //再删除相同类型的资源文件(除了最新的)
                cacheMap?.apply {
                    // Both folders are pruned against the same map. A name removed while pruning
                    // cacheDir is therefore already gone when typefaceCacheDir is pruned.
                    clearTypefile(cacheDir, this)
                    clearTypefile(typefaceCacheDir, this)
                }
                //最后保存最新的资源列表
                cacheMap?.apply {
                    CacheHelper.saveSplashMap(this)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
