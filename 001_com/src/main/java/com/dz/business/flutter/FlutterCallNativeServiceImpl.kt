package com.dz.business.flutter

import com.dz.flutter.plugin.plugin_call_native.plugin_call_native.FlutterCallNativeService
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The app's answer to the method calls of the Flutter pages: each method runs its task, which
 * replies through the result. Database and network tasks run off the main thread.
 */
class FlutterCallNativeServiceImpl : FlutterCallNativeService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMethodCall(
        method: String,
        params: Map<String, Any>?,
        result: MethodChannel.Result?
    ) {
        when (method) {
            "getTheaterChapters" -> scope.launch { GetTheaterChaptersTask(params, result).run() }
            "getTheaterWatchDuration" -> scope.launch { GetTheaterWatchDurationTask(params, result).run() }
            "postJson" -> scope.launch { PostJsonTask(params, result).run() }
            "needLogin" -> NeedLoginTask(result).run()
            "removeDownloadQueue" -> RemoveDownloadQueueTask(params, result).run()
            "inBookShelf" -> scope.launch {
                InBookShelfTask(params?.get("bookId")?.toString(), params?.get("value") as? Boolean).run()
                result?.success(true)
            }
            "inBookShelfDialog" -> {
                InBookShelfDialogAction()
                result?.success(true)
            }
            else -> result?.error("ERROR", "unknown method $method", null)
        }
    }
}
