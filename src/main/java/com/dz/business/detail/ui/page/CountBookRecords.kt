package com.dz.business.detail.ui.page

import com.dz.business.base.load.DBHelper

/** 按 bookId 调用 DBHelper 统计书籍记录，结果不使用。 */
internal suspend fun countBookRecords(bookId: String) {
    DBHelper.countBooks(bookId)
}
