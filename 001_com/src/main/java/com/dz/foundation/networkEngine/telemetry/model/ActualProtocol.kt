package com.dz.foundation.networkEngine.telemetry.model

/** The HTTP version a response came over. */
enum class ActualProtocol { HTTP1, H2, H3, UNKNOWN }
