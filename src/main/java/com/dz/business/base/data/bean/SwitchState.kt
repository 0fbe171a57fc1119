package com.dz.business.base.data.bean

enum class SwitchState {
    NO_SWITCH
}
