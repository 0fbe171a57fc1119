/*
 * Dialog route intent that adds nothing beyond its parent except a private log tag.
 */
package com.dz.business.base.download.intent

import com.dz.platform.common.router.DialogRouteIntent

class SelectChapterGuideDialogIntent : DialogRouteIntent() {

    companion object {
        private const val TAG = "SelectChapterGuideDialogIntent"
    }
}
