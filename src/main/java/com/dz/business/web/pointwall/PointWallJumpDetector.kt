/*
 * Opens a deeplink in an external app and tracks, for each call, whether the user leaves for it
 * and how long they stay away. Each detectAndOpen creates a PointWallJumpSession, registers it in
 * activeSessions by id and in deeplinkSessions by deeplink, starts it, and then fires the launch
 * intent. The session's lifecycle events are forwarded to the caller's Callback. A new call for a
 * deeplink cancels the older session for that deeplink. cancelAll stops every session and empties
 * both maps.
 */
package com.dz.business.web.pointwall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object PointWallJumpDetector {

    interface Callback {
        fun onJumpConfirmed(stayTime: Long)
        fun onFailed(reason: PointWallJumpResult)
        fun onEarlyBack()
        fun onOpenReport()
    }

    data class OpenResult(
        val success: Boolean,
        val failReason: PointWallJumpResult = PointWallJumpResult.UNKNOWN
    )

    /**
     * Live sessions keyed by session id. An entry is removed on a positive stay time, a failed
     * launch, a replaced deeplink or cancelAll.
     */
    private val activeSessions = ConcurrentHashMap<String, PointWallJumpSession>()

    // deeplink -> sessionId
    private val deeplinkSessions = ConcurrentHashMap<String, String>()
    private val sessionCounter = AtomicInteger(0)

    private fun openDeeplink(url: String): OpenResult {
        if (TextUtils.isEmpty(url)) {
            LogUtil.logW("PointWallJumpDetector", "openDeeplink: url is empty")
            return OpenResult(false, PointWallJumpResult.INVALID_DEEPLINK)
        }

        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // The launch uses the application context rather than an Activity, so Android
                // requires NEW_TASK here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            AppModule.application.startActivity(intent)
            OpenResult(true)
        } catch (e: ActivityNotFoundException) {
            // No activity can handle the URI, and this is reported as APP_NOT_INSTALLED. Any other
            // failure becomes LAUNCH_EXCEPTION.
            LogUtil.logErrorWithThrowable("PointWallJumpDetector", "openDeeplink: app not installed", e)
            OpenResult(false, PointWallJumpResult.APP_NOT_INSTALLED)
        } catch (e: Exception) {
            LogUtil.logErrorWithThrowable("PointWallJumpDetector", "openDeeplink: launch exception", e)
            OpenResult(false, PointWallJumpResult.LAUNCH_EXCEPTION)
        }
    }

    /**
     * 取消同一 deeplink 的旧会话
     */
    private fun cancelSessionForDeeplink(deeplink: String) {
        val oldSessionId = deeplinkSessions[deeplink]
        if (oldSessionId != null) {
            activeSessions[oldSessionId]?.cancel()
            activeSessions.remove(oldSessionId)
            deeplinkSessions.remove(deeplink)
            LogUtil.logD("PointWallJumpDetector", "cancelled old session for same deeplink: $oldSessionId")
        }
    }

    fun detectAndOpen(deeplink: String, callback: Callback): String {
        // The id combines the counter with the clock. For example, the third call at 1000 ms gives
        // pw_jump_3_1000, so two calls in the same millisecond still get different ids.
        val sessionId = "pw_jump_${sessionCounter.incrementAndGet()}_${System.currentTimeMillis()}"

        // An empty deeplink fails at once through the callback. The generated id is still
        // returned, but no session is stored.
        if (TextUtils.isEmpty(deeplink)) {
            LogUtil.logW("PointWallJumpDetector", "[$sessionId] deeplink is empty")
            callback.onFailed(PointWallJumpResult.INVALID_DEEPLINK)
            return sessionId
        }

        cancelSessionForDeeplink(deeplink)

        val session = PointWallJumpSession(
            sessionId = sessionId,
            deeplink = deeplink,
            onJumpConfirmed = { stayTime ->
                if (stayTime > 0) {
                    // The session reports 0 when the user first leaves and the real stay time when
                    // they return, so only the second, positive report unregisters it. The
                    // two-argument remove drops the deeplink entry only if it still points to this
                    // session, which leaves a newer session for the same deeplink in place.
                    activeSessions.remove(sessionId)
                    deeplinkSessions.remove(deeplink, sessionId)
                }
                callback.onJumpConfirmed(stayTime)
            },
            onEarlyBack = { callback.onEarlyBack() },
            onOpenReport = { callback.onOpenReport() }
        )
        activeSessions[sessionId] = session
        deeplinkSessions[deeplink] = sessionId
        // The session starts listening before the intent is sent, so it can observe the move to
        // the background that the launch causes.
        session.start()

        val result = openDeeplink(deeplink)
        if (!result.success) {
            // On a failed launch, the session is cancelled and removed from activeSessions before
            // onFailed is reported.
            session.cancel()
            activeSessions.remove(sessionId)
            callback.onFailed(result.failReason)
        }

        LogUtil.logD("PointWallJumpDetector", "session started: $sessionId, active=${activeSessions.size}")
        return sessionId
    }

    fun cancelAll() {
        LogUtil.logD("PointWallJumpDetector", "cancelling all sessions: ${activeSessions.size}")
        activeSessions.values.forEach { it.cancel() }
        activeSessions.clear()
        deeplinkSessions.clear()
    }
}
