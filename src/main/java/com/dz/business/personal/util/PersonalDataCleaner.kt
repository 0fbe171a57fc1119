package com.dz.business.personal.util

/**
 * Clears what the personal centre keeps in memory for the pages it has shown. App calls it when the
 * system theme changes while the app follows it: the pages are drawn again, so the notices they
 * reported as seen are reported again on their next show.
 */
object PersonalDataCleaner {
    @JvmStatic
    fun clean() {
        NoticeTrackUtil.clearExposedNotices()
    }
}
