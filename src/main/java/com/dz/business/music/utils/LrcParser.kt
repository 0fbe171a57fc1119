/*
 * Turns LRC lyric text into a list of LyricLine sorted by time, then maps a playback position to
 * the line to highlight. findLineIndex uses a binary search, so it needs the sorted list that
 * parseLrc returns.
 */
package com.dz.business.music.utils

object LrcParser {
    // 匹配 [mm:ss.xx] 或 [mm:ss.xxx]
    private val lrcLineRegex = Regex("""^\[(\d{2}):(\d{2})\.(\d{2,3})\](.*)$""")

    /**
     * 解析LRC歌词文本为带时间戳的歌词列表
     * @param lrcText LRC歌词文本
     * @return 按时间排序的歌词行列表
     */
    fun parseLrc(lrcText: String): List<LyricLine> {
        val lyricLines = mutableListOf<LyricLine>()
        lrcText.lines().forEach { line ->
            val match = lrcLineRegex.matchEntire(line.trim())
            if (match != null) {
                val (minute, second, millisecond, text) = match.destructured
                // Time is kept in hundredths of a second. Three digits are cut to two, so .345
                // becomes 34, and .34 stays 34.
                val milliseconds = if (millisecond.length == 2) millisecond.toLong() else millisecond.toLong() / 10
                // For [01:02.345] this gives 60000 + 2000 + 34*10 = 62340 ms.
                val timeMs = minute.toLong() * 60 * 1000 + second.toLong() * 1000 + milliseconds * 10
                // Lines that don't match the pattern are dropped, and so are lines that hold only
                // a timestamp.
                if (text.isNotBlank()) {
                    lyricLines.add(LyricLine(timeMs, text.trim()))
                }
            }
        }
        return lyricLines.sortedWith(LyricTimeComparator())
    }

    /**
     * 根据当前播放时间查找应该显示的歌词行索引（二分查找）
     * @param lyricLines 排序后的歌词列表
     * @param timeMs 当前播放毫秒数
     * @return 应该高亮显示的歌词索引
     */
    fun findLineIndex(lyricLines: List<LyricLine>, timeMs: Long): Int {
        if (lyricLines.isEmpty()) return -1

        var left = 0
        var right = lyricLines.size - 1
        var result = -1

        // Finds the last line whose time is at or before timeMs. With times 0, 5000 and 10000, a
        // timeMs of 7000 gives 1. A position before the first line leaves the result at -1.
        while (left <= right) {
            val mid = (left + right) / 2
            if (lyricLines[mid].timeMs <= timeMs) {
                result = mid
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        return result
    }

    private class LyricTimeComparator : Comparator<LyricLine> {
        override fun compare(o1: LyricLine, o2: LyricLine): Int = o1.timeMs.compareTo(o2.timeMs)
    }
}
