package com.dz.business.reader.data

import com.dz.business.base.data.bean.BaseBean

/** What a book is opened with (ReaderIntent.bookOpenBean); its fields come with the reader pages, not in the app. */
class BookOpenBean : BaseBean()
