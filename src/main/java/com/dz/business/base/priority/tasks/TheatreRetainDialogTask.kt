package com.dz.business.base.priority.tasks

import com.dz.platform.common.router.DialogRouteIntent

/** The theatre's retain dialog in the priority popup queue, queued after an attributed cold start. */
class TheatreRetainDialogTask(intent: DialogRouteIntent?) :
    PriorityDialogTask("theatre_retain_dialog", "theatre", 500, intent)
