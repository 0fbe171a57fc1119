/*
 * When invoked as a plain function, limits the dialog service to one dialog.
 */
package com.dz.business.flutter

import com.dz.business.base.dialog.DialogService

object InBookShelfDialogAction : () -> Unit {
  override fun invoke() {
    DialogService.getService()?.setMaxDialogCount(1)
  }
}
