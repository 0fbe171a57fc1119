/*
 * Data bean that carries a LocalPushConf as its linkRegulationConf field.
 */
package com.dz.business.notification.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.LocalPushConf

data class GetuiLaunchLinkRegulationConf(val linkRegulationConf: LocalPushConf) :
    BaseBean() {

}
