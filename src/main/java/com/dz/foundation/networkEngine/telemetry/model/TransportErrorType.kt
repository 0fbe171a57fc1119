package com.dz.foundation.networkEngine.telemetry.model

/** The kind of transport failure of a request. */
enum class TransportErrorType { DNS, CONNECT, TLS, TIMEOUT, CANCELED, CRONET_NET_ERROR, OTHER, UNKNOWN }
