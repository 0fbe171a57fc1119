package com.dz.business.base.vm

/**
 * The view model of a component that has no route intent of its own.
 */
open class ComponentVM : BaseVM()
