/*
 * Maps each history content kind to its route value and tab title, and looks a constant up by
 * route value.
 */
package com.dz.business.personal.data

enum class HistoryContentType(val routeValue: String, val tabTitle: String) {
    THEATRE("theatre", "短剧"),
    BOOK("book", "小说"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match; a null or unknown value returns null.
         */
        fun findByRouteValue(routeValue: String?): HistoryContentType? {
            return values().firstOrNull { it.routeValue == routeValue }
        }
    }
}
