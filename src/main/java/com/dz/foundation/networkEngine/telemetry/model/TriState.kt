package com.dz.foundation.networkEngine.telemetry.model

/** Whether a phase failed: known yes, known no, or not seen. */
enum class TriState { TRUE, FALSE, UNKNOWN }
