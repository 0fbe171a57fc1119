/*
 * View model for the menu dialog; it holds an EvaluationMenuDialogIntent.
 */
package com.dz.business.video.evaluation

import com.dz.business.base.detail.intent.EvaluationMenuDialogIntent
import com.dz.business.base.vm.PageVM

class EvaluationMenuDialogVM : PageVM<EvaluationMenuDialogIntent>(){
}
