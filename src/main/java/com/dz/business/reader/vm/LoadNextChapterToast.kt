/*
 * A no-argument function that shows the text in the shared reference as a toast, read at call
 * time.
 */
package com.dz.business.reader.vm

import com.dz.platform.common.toast.ToastManager
import kotlin.jvm.internal.Ref

internal class LoadNextChapterToast(private val text: Ref.ObjectRef<String>) : () -> Unit {
    override fun invoke() = ToastManager.showTextIfActive(text.element)
}
