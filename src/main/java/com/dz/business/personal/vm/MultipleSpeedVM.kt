package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.intent.MultipleSpeedIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.data.PersonalDataStore

/** The speed setting page: the speeds offered and the one chosen, kept in PersonalDataStore. */
class MultipleSpeedVM : PageVM<MultipleSpeedIntent>() {
    private val speed = CommLiveData<Float>()

    /** The speeds offered, in the order the page lists them. */
    fun speedOptions(): List<Float> = listOf(0.75f, 1f, 1.25f, 1.5f, 2f, 3f)

    fun currentSpeed(): CommLiveData<Float> = speed

    fun loadData() {
        speed.value = PersonalDataStore.playSpeed
    }

    fun changeSpeed(newSpeed: Float) {
        PersonalDataStore.playSpeed = newSpeed
        speed.value = newSpeed
    }
}
