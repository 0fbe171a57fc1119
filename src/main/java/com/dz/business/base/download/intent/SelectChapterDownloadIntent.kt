/*
 * Route intent carrying book and chapter ids, book name, tips, video detail JSON and a resolution
 * that defaults to "720p".
 */
package com.dz.business.base.download.intent

import com.dz.foundation.router.RouteIntent

class SelectChapterDownloadIntent : RouteIntent() {

    var bookId:String? = null
    var chapterId:String? = null
    var bookName:String? = null
    var resolutionRatio:String? = "720p"
    var downloadTips:String? = null
    var videoDetailJson: String? = null
}
