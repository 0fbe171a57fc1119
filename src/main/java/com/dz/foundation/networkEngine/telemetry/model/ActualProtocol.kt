package com.dz.foundation.networkEngine.telemetry.model

/** The HTTP version a response came over (OTHER: a known protocol of none of these). */
enum class ActualProtocol { HTTP_1_1, H2, H3, OTHER, UNKNOWN }
