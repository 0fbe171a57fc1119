/*
 * Carries an unlocked episode value, an entry source string and a nullable reward flag.
 */
package com.dz.business.detail.data

import com.dz.business.base.data.bean.BaseBean

class ExitIaaBean : BaseBean() {
    var unlockEpisode = 0


    var playEnterFrom = ""

    /**
     * Prints all three fields, with playEnterFrom quoted.
     */
    override fun toString(): String {
        return "ExitIaaBean(unlockEpisode=$unlockEpisode, playEnterFrom='$playEnterFrom', reward=$reward)"
    }

    var reward: Boolean? = null
}
