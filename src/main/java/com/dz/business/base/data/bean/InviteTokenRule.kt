package com.dz.business.base.data.bean

/**
 * The rule an invite token in the clipboard must match: one list of alternatives per part, the
 * parts in order (see matchesCodeRule).
 */
data class InviteTokenRule(val codeList: List<List<String>> = emptyList()) : BaseBean()
