/*
 * Tags a Cronet request with its telemetry context and attempt id.
 */
package com.dz.foundation.network.requester.okhttp.cronet

import com.dz.foundation.networkEngine.telemetry.NetworkTelemetryContext

data class CronetTelemetryAnnotation(
    val context: NetworkTelemetryContext,
    val attemptId: Int
)
