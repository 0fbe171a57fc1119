/*
 * Callable action that turns dragging back on for its DraggableWidget.
 */
package com.dz.business.home.ui.page

import com.dz.business.base.welfare.widget.DraggableWidget

class DragEnableAction(val thisRun: DraggableWidget) : () -> Unit {
    override fun invoke() {
        thisRun.setIsDragEnable(true)
    }
}
