/*
 * Dialog route intent adding no fields beyond DialogRouteIntent's own.
 */
package com.dz.business.base.music.intent

import com.dz.platform.common.router.DialogRouteIntent

class MusicDetailDialogIntent : DialogRouteIntent()
