/*
 * A set cachedPath overrides any given path; matchesCodeRule requires one alternative from each
 * codeList group, in list order.
 */
package com.dz.business.base.data.bean

fun resolveCachedPath(path: String?): String? = cachedPath ?: path

fun String.preferCachedPath(): String = cachedPath ?: this

@JvmField
var cachedPath: String? = null

fun InviteTokenRule.matchesCodeRule(data: String) =
    "^.*?${codeList.joinToString("") { "(${it.joinToString("|")}).*?" }}\$".toRegex().matches(data)
