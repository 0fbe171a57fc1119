package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

/** The drama page (wide screen): the drama, the episode to play and where the user came from. */
class TheaterDetailIntent : RouteIntent() {
    @set:JvmName("chapterIdValue")
    var chapterId: String? = null
    fun setChapterId(value: String?): TheaterDetailIntent = apply { chapterId = value }
    @set:JvmName("chapterIndexValue")
    var chapterIndex: Int? = null
    fun setChapterIndex(value: Int?): TheaterDetailIntent = apply { chapterIndex = value }
    @set:JvmName("bookIdValue")
    var bookId: String? = null
    fun setBookId(value: String?): TheaterDetailIntent = apply { bookId = value }
    var reviewSwitch: Int? = null
    var isAlias: Boolean? = null
    @set:JvmName("bookAliasValue")
    var bookAlias: String? = null
    fun setBookAlias(value: String?): TheaterDetailIntent = apply { bookAlias = value }
    @set:JvmName("coverBgColorValue")
    var coverBgColor: Int? = null
    fun setCoverBgColor(value: Int?): TheaterDetailIntent = apply { coverBgColor = value }
    @set:JvmName("bookNameValue")
    var bookName: String? = null
    fun setBookName(value: String?): TheaterDetailIntent = apply { bookName = value }
    @set:JvmName("coverWapValue")
    var coverWap: String? = null
    fun setCoverWap(value: String?): TheaterDetailIntent = apply { coverWap = value }
    @set:JvmName("aliasValue")
    var alias: String? = null
    fun setAlias(value: String?): TheaterDetailIntent = apply { alias = value }
    @set:JvmName("playPositionValue")
    var playPosition: Long? = null
    fun setPlayPosition(value: Long?): TheaterDetailIntent = apply { playPosition = value }
    @set:JvmName("originValue")
    var origin: String? = null
    fun setOrigin(value: String?): TheaterDetailIntent = apply { origin = value }
    @set:JvmName("originNameValue")
    var originName: String? = null
    fun setOriginName(value: String?): TheaterDetailIntent = apply { originName = value }
    @set:JvmName("channelIdValue")
    var channelId: String? = null
    fun setChannelId(value: String?): TheaterDetailIntent = apply { channelId = value }
    @set:JvmName("channelNameValue")
    var channelName: String? = null
    fun setChannelName(value: String?): TheaterDetailIntent = apply { channelName = value }
    @set:JvmName("firstPlaySourceValue")
    var firstPlaySource: String? = null
    fun setFirstPlaySource(value: String?): TheaterDetailIntent = apply { firstPlaySource = value }
    @set:JvmName("firstTierPlaySourceValue")
    var firstTierPlaySource: String? = null
    fun setFirstTierPlaySource(value: String?): TheaterDetailIntent = apply { firstTierPlaySource = value }
    @set:JvmName("secondTierPlaySourceValue")
    var secondTierPlaySource: String? = null
    fun setSecondTierPlaySource(value: String?): TheaterDetailIntent = apply { secondTierPlaySource = value }
    @set:JvmName("thirdTierPlaySourceValue")
    var thirdTierPlaySource: String? = null
    fun setThirdTierPlaySource(value: String?): TheaterDetailIntent = apply { thirdTierPlaySource = value }
}
