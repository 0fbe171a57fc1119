package com.dz.foundation.networkEngine.telemetry.model

import okhttp3.Protocol

object ActualProtocolMapper {
    fun toActualProtocol(protocol: Protocol?): ActualProtocol = when (protocol) {
        Protocol.HTTP_1_0, Protocol.HTTP_1_1 -> ActualProtocol.HTTP_1_1
        Protocol.HTTP_2, Protocol.H2_PRIOR_KNOWLEDGE -> ActualProtocol.H2
        Protocol.QUIC -> ActualProtocol.H3
        null -> ActualProtocol.UNKNOWN
        else -> ActualProtocol.OTHER
    }
}
