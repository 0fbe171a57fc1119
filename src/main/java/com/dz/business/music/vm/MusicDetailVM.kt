/*
 * Page view model typed on MusicDetailDialogIntent; it adds no members.
 */
package com.dz.business.music.vm

import com.dz.business.base.music.intent.MusicDetailDialogIntent
import com.dz.business.base.vm.PageVM

class MusicDetailVM : PageVM<MusicDetailDialogIntent>() {

}
