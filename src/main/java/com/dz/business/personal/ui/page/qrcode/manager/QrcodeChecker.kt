package com.dz.business.personal.ui.page.qrcode.manager

import android.net.Uri

/**
 * What a scanned QR code is. Type 3 is an activity (invite) code: its invite code is the link's
 * "inviteCode" parameter, or the whole text when it is not a link.
 */
object QrcodeChecker {
    const val TYPE_INVITE = 3

    data class QrCodeInfo(val qrCodeContent: String?, val type: Int) {
        val inviteCode: String?
            get() {
                val text = qrCodeContent?.trim().orEmpty()
                if (!text.contains("://")) return text.ifEmpty { null }
                return runCatching { Uri.parse(text).getQueryParameter("inviteCode") }.getOrNull()
            }
    }

    fun isValid(type: Int): Boolean = type == TYPE_INVITE
}
