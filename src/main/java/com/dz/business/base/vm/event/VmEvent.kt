package com.dz.business.base.vm.event

/** A feed view model's events: VmEvent2's request states, and the list having been rebuilt (onComplete). */
interface VmEvent : VmEvent2 {
    fun onComplete() {}
}
