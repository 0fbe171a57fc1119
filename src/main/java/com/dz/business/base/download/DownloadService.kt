package com.dz.business.base.download

/**
 * The name some callers reach DownloadService2 by; both name the one service.
 */
typealias DownloadService = DownloadService2
