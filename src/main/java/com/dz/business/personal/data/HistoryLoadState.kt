/*
 * Enumerates four load states: idle, loading, showing content, or empty.
 */
package com.dz.business.personal.data

enum class HistoryLoadState {
    IDLE,
    LOADING,
    CONTENT,
    EMPTY,
}
