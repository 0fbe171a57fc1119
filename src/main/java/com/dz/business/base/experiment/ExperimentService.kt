/*
 * Service contract fetched once from ServiceRegistry into the companion's service, through which
 * callers run syncExperiments.
 */
package com.dz.business.base.experiment

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface ExperimentService : ServiceBase {

    companion object {
        val service = ServiceRegistry.get(ExperimentService::class.java)
    }

    fun syncExperiments()
}
