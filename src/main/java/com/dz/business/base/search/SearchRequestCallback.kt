package com.dz.business.base.search

/** SearchService.requestSearch 的结果回调 */
interface SearchRequestCallback
