package com.dz.business.main.ui

import com.dz.business.base.home.HomeDataSource

internal suspend fun MainActivity.collectRecommendPreload() {
    // Suspends until the flow completes or the caller is cancelled.
    HomeDataSource.preloadFlow().collect(
        RecommendPreloadCollector(this)
    )
}
