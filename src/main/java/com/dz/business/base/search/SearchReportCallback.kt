package com.dz.business.base.search

/** SearchService.reportSearchClick 的上报回调 */
interface SearchReportCallback
