/*
 * Describes one download state change for a book and chapter; either id may be null.
 */
package com.dz.business.base.download

data class DownloadStateUpdateVo(val bookId:String?,val chapterId:String?,val downloadState: Int)
