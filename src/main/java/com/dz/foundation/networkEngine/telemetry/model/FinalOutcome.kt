package com.dz.foundation.networkEngine.telemetry.model

/** How a request ended. */
enum class FinalOutcome { SUCCESS, HTTP_ERROR, PARSE_ERROR, BUSINESS_ERROR, TRANSPORT_ERROR, UNKNOWN }
