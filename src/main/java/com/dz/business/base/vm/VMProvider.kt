package com.dz.business.base.vm

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gives a view the view model of the screen it sits in, or null when its context is no
 * ViewModelStoreOwner.
 */
object VMProvider {
    @JvmStatic
    fun <T : ViewModel> getViewModel(view: View, clazz: Class<T>): T? {
        var context: Context? = view.context
        while (context != null) {
            if (context is ViewModelStoreOwner) return ViewModelProvider(context)[clazz]
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
