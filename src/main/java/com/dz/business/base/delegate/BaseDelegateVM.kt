package com.dz.business.base.delegate

import androidx.lifecycle.ViewModel

/** The view model of a delegate's logic: one instance per activity and class, obtained with BaseDelegate.obtainViewModel. */
abstract class BaseDelegateVM : ViewModel()
