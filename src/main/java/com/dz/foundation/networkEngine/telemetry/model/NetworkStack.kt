package com.dz.foundation.networkEngine.telemetry.model

/** The HTTP stack that carried a request. */
enum class NetworkStack { OKHTTP, CRONET, UNKNOWN }
