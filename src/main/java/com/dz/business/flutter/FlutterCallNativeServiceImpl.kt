package com.dz.business.flutter

import android.os.Handler
import android.os.Looper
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
            "getTheaterChapters" -> scope.launch { GetTheaterChaptersTask(params, result.onMain()).run() }
            "getTheaterWatchDuration" -> scope.launch { GetTheaterWatchDurationTask(params, result.onMain()).run() }
            "postJson" -> scope.launch { PostJsonTask(params, result.onMain()).run() }
            "needLogin" -> NeedLoginTask(result).run()
            "removeDownloadQueue" -> RemoveDownloadQueueTask(params, result).run()
            "inBookShelf" -> scope.launch {
                InBookShelfTask(params?.get("bookId")?.toString(), params?.get("value") as? Boolean).run()
                result.onMain()?.success(true)
            }
            "inBookShelfDialog" -> {
                InBookShelfDialogAction()
                result?.success(true)
            }
            else -> result?.error("ERROR", "unknown method $method", null)
        }
    }

    /** The reply of a task run off the main thread goes back on the main thread, as the method channel requires. */
    private fun MethodChannel.Result?.onMain(): MethodChannel.Result? = this?.let { reply ->
        val main = Handler(Looper.getMainLooper())
        object : MethodChannel.Result {
            override fun success(result: Any?) { main.post { reply.success(result) } }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { main.post { reply.error(errorCode, errorMessage, errorDetails) } }
        }
    }
}
