package com.dz.business.base.video.intent

import com.dz.platform.common.router.DialogRouteIntent

class CommentInputIntent : DialogRouteIntent()
