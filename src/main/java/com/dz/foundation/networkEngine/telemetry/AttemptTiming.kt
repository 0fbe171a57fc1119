package com.dz.foundation.networkEngine.telemetry

import com.dz.foundation.networkEngine.telemetry.model.TransportErrorType
import com.dz.foundation.networkEngine.telemetry.model.TriState

/**
 * 单次引擎尝试内的逐阶段计时。
 *
 * copyFrom() 与 mergeFrom() 使用 @Synchronized。
 */
class AttemptTiming {
  /**
   * -1 means the event has not happened yet. Every duration and attribution check tests for a
   * negative value.
   */
  var dnsStart: Long = -1L
  var dnsEnd: Long = -1L
  var connectStart: Long = -1L
  var connectEnd: Long = -1L
  var tlsStart: Long = -1L
  var tlsEnd: Long = -1L
  var callStart: Long = -1L
  var requestStart: Long = -1L
  var responseStart: Long = -1L
  var responseEnd: Long = -1L

  /** 附加时间戳，不参与 copyFrom() 与 reset() */
  var timestamp: Long = -1L
  var requestEnd: Long = -1L
  var callEndMillis: Long = -1L

  /** 标记此次 attempt 是否复用了已有连接 */
  var connectionReused: Boolean = false

  // ── Per-phase failure tracking ─────────────────────────────────────

  /** DNS failure state. */
  var dnsState: TriState = TriState.UNKNOWN

  /** Connection failure state. Set when connectStart >= 0 but connectEnd < 0, or by recordTransportError(CONNECT). */
  var connectState: TriState = TriState.UNKNOWN

  /** TLS handshake failure state. Same logic as connectState but for TLS. */
  var tlsState: TriState = TriState.UNKNOWN

  /** Time-to-first-byte failure state. True when requestStart >= 0 but responseStart < 0. */
  var ttfbState: TriState = TriState.UNKNOWN

  /** Three-state merge: true if either is true, else false if either is false, else unknown. */
  fun combineTriStates(a: TriState, b: TriState): TriState {
    // TRUE wins over FALSE, and FALSE wins over UNKNOWN, so a phase that once failed stays failed.
    // Example: (FALSE, TRUE) gives TRUE, and (UNKNOWN, FALSE) gives FALSE.
    return when {
      a == TriState.TRUE || b == TriState.TRUE -> TriState.TRUE
      a == TriState.FALSE || b == TriState.FALSE -> TriState.FALSE
      else -> TriState.UNKNOWN
    }
  }

  /**
   * 从 other 合并 TriState 字段到当前对象。
   */
  fun mergeTriStates(other: AttemptTiming) {
    dnsState = combineTriStates(dnsState, other.dnsState)
    connectState = combineTriStates(connectState, other.connectState)
    tlsState = combineTriStates(tlsState, other.tlsState)
    ttfbState = combineTriStates(ttfbState, other.ttfbState)
  }

  /**
   * 从另一个 AttemptTiming 复制时间字段与连接复用标记，并合并 TriState 字段。
   *
   * 使用 @Synchronized 避免并发写入。
   */
  @Synchronized
  fun copyFrom(other: AttemptTiming) {
    dnsStart = other.dnsStart
    dnsEnd = other.dnsEnd
    connectStart = other.connectStart
    connectEnd = other.connectEnd
    tlsStart = other.tlsStart
    tlsEnd = other.tlsEnd
    callStart = other.callStart
    requestStart = other.requestStart
    responseStart = other.responseStart
    responseEnd = other.responseEnd
    connectionReused = other.connectionReused
    // Timing is overwritten but phase states are merged, so a failure seen before the copy is
    // kept. timestamp is not copied.
    mergeTriStates(other)
  }

  /** 重置计时字段与连接复用标记 */
  fun reset() {
    // Phase states and timestamp are not reset, so failure flags carry over past a reset.
    dnsStart = -1L
    dnsEnd = -1L
    connectStart = -1L
    connectEnd = -1L
    tlsStart = -1L
    tlsEnd = -1L
    callStart = -1L
    requestStart = -1L
    responseStart = -1L
    responseEnd = -1L
    connectionReused = false
  }

  /** 合并另一次 attempt 的阶段失败状态 */
  @Synchronized
  fun mergeFrom(next: AttemptTiming) {
    mergeTriStates(next)
  }

  /** TCP 连接耗时 (ms)，无效返回 -1 */
  val connectDuration: Long get() {
    // Example: connectStart 100 and connectEnd 130 gives 30. An unset end (-1) is below start and
    // gives -1.
    if (connectStart < 0 || connectEnd < connectStart) return -1
    return connectEnd - connectStart
  }

  /** DNS 解析耗时 (ms)，无效返回 -1 */
  val dnsDuration: Long get() {
    if (dnsStart < 0 || dnsEnd < dnsStart) return -1
    return dnsEnd - dnsStart
  }

  /** TLS 握手耗时 (ms)，无效返回 -1 */
  val tlsDuration: Long get() {
    if (tlsStart < 0 || tlsEnd < tlsStart) return -1
    return tlsEnd - tlsStart
  }

  /** TTFB：requestStart 到 responseStart (ms)，无效返回 -1 */
  val ttfbDuration: Long get() {
    if (requestStart < 0 || responseStart < requestStart) return -1
    return responseStart - requestStart
  }

  /** 返回所有已设置阶段标志的逗号分隔字符串，如 "dns,connect,ttfb"，无则返回 "none" */
  fun describeSetPhases(): String {
    val parts = mutableListOf<String>()
    if (dnsState == TriState.TRUE) parts.add("dns")
    if (connectState == TriState.TRUE) parts.add("connect")
    if (tlsState == TriState.TRUE) parts.add("tls")
    if (ttfbState == TriState.TRUE) parts.add("ttfb")
    return if (parts.isEmpty()) "none" else parts.joinToString(",")
  }

  /** 标记 connect 阶段失败。 */
  fun markConnectFailed() { connectState = TriState.TRUE }

  /**
   * 从 UNKNOWN -> FALSE。
   */
  fun clearConnectFailure() { if (connectState == TriState.UNKNOWN) connectState = TriState.FALSE }

  /**
   * 从 UNKNOWN -> FALSE。
   */
  fun clearDnsFailure() { if (dnsState == TriState.UNKNOWN) dnsState = TriState.FALSE }

  /** 标记 TLS 阶段失败。 */
  fun markTlsFailed() { tlsState = TriState.TRUE }

  /** 从 UNKNOWN -> FALSE。 */
  fun clearTlsFailure() { if (tlsState == TriState.UNKNOWN) tlsState = TriState.FALSE }

  /**
   * 记录传输错误并归因到对应阶段。
   */
  fun recordTransportError(errorType: TransportErrorType) {
    when (errorType) {
      TransportErrorType.DNS -> dnsState = TriState.TRUE
      // CONNECT and TLS errors flag their own phase only when attributeFailure finds no unfinished
      // phase. DNS always flags dnsState directly.
      TransportErrorType.CONNECT -> { if (!attributeFailure()) connectState = TriState.TRUE }
      TransportErrorType.TLS -> { if (!attributeFailure()) tlsState = TriState.TRUE }
      // These types change a phase state only if attributeFailure finds an unfinished phase; any
      // other type is ignored.
      TransportErrorType.TIMEOUT, TransportErrorType.CRONET_NET_ERROR, TransportErrorType.OTHER -> {
        attributeFailure()
      }
      else -> { }
    }
  }

  fun clearTtfbFailure() {
    // TTFB is cleared only once the request has started, and a TRUE or FALSE state is never
    // changed.
    if (requestStart >= 0 && ttfbState == TriState.UNKNOWN) ttfbState = TriState.FALSE
  }

  /**
   * 基于不完整的 timing 事件推断 transport error 所在阶段。
   *
   * 状态机：
   * - responseStart >= 0 且 responseEnd < 0 --> 视为已归因，不改阶段状态
   * - requestStart >= 0 且 responseStart < 0 --> TTFB
   * - callStart >= 0 且 requestStart < 0 --> 视为已归因，不改阶段状态
   * - tlsStart >= 0 且 tlsEnd < 0 --> TLS
   * - connectStart >= 0 且 connectEnd < 0 --> CONNECT
   * - dnsStart >= 0 且 dnsEnd < 0 --> DNS
   * - 已完成或无法归因，返回 false
   */
  fun attributeFailure(): Boolean {
    // Later phases are checked first, so the latest phase that started but did not end gets the
    // blame. Example: dns 0-5, connect 5-20, tlsStart 20 and tlsEnd -1 flags tlsState only.
    return when {
      // Returning true without setting a flag still stops recordTransportError from flagging
      // connect or TLS.
      responseStart >= 0 && responseEnd < 0 -> {
        // Response started but never finished; no phase flag is changed.
        true
      }
      requestStart >= 0 && responseStart < 0 -> {
        ttfbState = TriState.TRUE
        true
      }
      callStart >= 0 && requestStart < 0 -> {
        // Call started but request never started; no phase flag is changed.
        true
      }
      tlsStart >= 0 && tlsEnd < 0 -> {
        tlsState = TriState.TRUE
        true
      }
      connectStart >= 0 && connectEnd < 0 -> {
        connectState = TriState.TRUE
        true
      }
      dnsStart >= 0 && dnsEnd < 0 -> {
        dnsState = TriState.TRUE
        true
      }
      else -> false
    }
  }
}
