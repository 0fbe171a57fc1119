package com.dz.business.detail.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * The drama and the number of episodes of the current reward-ad unlock, as the unlock dialogs
 * report them.
 */
object DetailAdUtil {
    @Volatile
    private var bookId: String? = null
    private val unlockNum = AtomicInteger(0)

    fun getBookId(): String? = bookId

    fun getUnlockNum(): AtomicInteger = unlockNum
}
