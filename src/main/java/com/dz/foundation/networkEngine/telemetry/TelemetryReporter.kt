/*
 * Passes network-engine events to a NetworkTelemetryContext and keeps no state of its own.
 * Success, HTTP failure, error and IO error reports record an outcome and then call markFinished.
 * Attempt, protocol, domain fallback, first-byte and response-header reports only update the
 * context. reportProtocol stores httpStatus, and reportSuccess and reportError read it later.
 */
package com.dz.foundation.networkEngine.telemetry

import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.networkEngine.telemetry.model.ActualProtocol
import com.dz.foundation.networkEngine.telemetry.model.ActualProtocolMapper
import com.dz.foundation.networkEngine.telemetry.model.FinalOutcome
import com.dz.foundation.networkEngine.telemetry.model.NetworkStack
import okhttp3.Protocol
import java.io.IOException

/**
 * 统一遥测上报入口。
 *
 * 关键点：
 * - 纯静态对象（object），无实例状态。
 * - 所有 reportXxx() 第一步判断 [KvConfig.isTelemetryEnabled]，未开启直接返回。
 * - 所有 reportXxx() 包裹 runCatching，永不影响业务请求。
 */
object TelemetryReporter {
  /** 非 streaming 成功 */
  fun reportSuccess(context: NetworkTelemetryContext?) {
    // The config flag is checked first, so when telemetry is off the null and isActive checks
    // never run.
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      // If reportProtocol never stored a status, 200 is assumed. A null httpStatus is recorded as
      // 200.
      val code = ctx.httpStatus ?: 200
      ctx.recordResponse(code, parseSuccess = true, businessSuccess = true)
      ctx.markFinished()
    }
  }

  /** 成功，按 streaming 记录响应 */
  fun reportSuccessWithReuse(context: NetworkTelemetryContext?) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      val code = ctx.httpStatus ?: 200
      ctx.recordResponse(code, parseSuccess = true, businessSuccess = true)
      ctx.markFinished()
    }
  }

  /** 每次 attempt 结束 */
  fun reportAttempt(
    context: NetworkTelemetryContext?,
    attempt: Int,
    attemptTiming: AttemptTiming,
    responseHeadersTime: Long?,
    error: IOException?,
  ) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      ctx.recordAttemptEnd(attempt, attemptTiming, responseHeadersTime, error)
    }
  }

  /** 标记 Cronet 内置协议栈——返回 beginAttempt() 的结果 */
  fun reportCronetBuiltin(context: NetworkTelemetryContext?): Int? {
    if (!KvConfig.isTelemetryEnabled()) return null
    val ctx = context ?: return null
    if (!ctx.isActive) return null
    // getOrNull turns any exception from these steps into null. That is the same result as
    // disabled, null or inactive, so callers cannot tell these cases apart.
    return runCatching {
      ctx.stack = NetworkStack.CRONET
      ctx.protocolName = "cronet_builtin"
      // onFirstByte runs before beginAttempt, and the attempt number from beginAttempt is
      // returned.
      ctx.onFirstByte()
      ctx.beginAttempt()
    }.getOrNull()
  }

  /** 记录非成功响应 */
  fun reportHttpFailure(context: NetworkTelemetryContext?, httpCode: Int) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      ctx.recordResponse(httpCode, parseSuccess = true, businessSuccess = false)
      ctx.markFinished()
    }
  }

  /** 记录响应头到达 */
  fun reportTlsHandshake(context: NetworkTelemetryContext?) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      ctx.onResponseHeaders()
    }
  }

  /** 标记首字节 */
  fun reportTlsNotUsed(context: NetworkTelemetryContext?) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      ctx.onFirstByte()
    }
  }

  /** 网络错误：已有 HTTP 状态时记为解析错误，否则记为传输错误 */
  fun reportError(context: NetworkTelemetryContext?, cause: Throwable) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      // A non-null httpStatus means a status code was already stored, so the failure is classed as
      // PARSE_ERROR rather than as a transport error.
      if (ctx.httpStatus != null) {
        ctx.outcome = FinalOutcome.PARSE_ERROR
      } else {
        // The cause is wrapped in a new IOException so that a Throwable of any type fits
        // recordTransportError's IOException parameter.
        ctx.recordTransportError(IOException(cause))
      }
      ctx.markFinished()
    }
  }

  /** 协议信息记录 */
  fun reportProtocol(context: NetworkTelemetryContext?, code: Int, protocol: Protocol) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      ctx.httpStatus = code
      val actualProtocol = ActualProtocolMapper.toActualProtocol(protocol)
      ctx.protocol = actualProtocol
      // Only H3 sets the stack to CRONET. Any other protocol leaves the stack as it was.
      if (actualProtocol == ActualProtocol.H3) {
        ctx.stack = NetworkStack.CRONET
      }
    }
  }

  /** 记录域名切换 */
  fun reportDomainFallback(
    context: NetworkTelemetryContext?,
    retryCount: Int,
    error: IOException?,
    newDomain: String,
  ) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      ctx.retryCount = retryCount
      ctx.remoteHost = newDomain
      // With a null error, only the retry count and host change before the timing reset.
      error?.let { ctx.recordFailure(it) }
      // The reset runs after recordFailure, in the same runCatching block.
      ctx.resetTiming()
    }
  }

  /** IO 错误 */
  fun reportIoError(context: NetworkTelemetryContext?, e: IOException) {
    if (!KvConfig.isTelemetryEnabled()) return
    val ctx = context ?: return
    if (!ctx.isActive) return
    runCatching {
      // Unlike reportError, httpStatus is not checked here, so this is always recorded as a
      // transport error.
      ctx.recordTransportError(e)
      ctx.markFinished()
    }
  }
}
