package com.dz.business.main.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.observeRecommendPreload(activity: MainActivity) {
    // Collection restarts each time the owner reaches STARTED and is cancelled when it drops
    // below.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.collectRecommendPreload()
    }
}
