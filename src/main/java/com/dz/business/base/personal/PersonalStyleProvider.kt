package com.dz.business.base.personal

import androidx.fragment.app.Fragment
import com.dz.business.base.ui.BaseFragment

/** The personal centre of the app's style: its pages and the art and switches they use. */
interface PersonalStyleProvider {
    fun getValueH1(): Int

    fun getValueT1(): Int

    fun isFlagV1(): Boolean

    fun isFlagF3(): Boolean

    fun isFlagU4(): Boolean

    fun isFlagF5(): Boolean

    fun getFragment(): Fragment

    fun getBaseFragment(): BaseFragment<*, *>
}
