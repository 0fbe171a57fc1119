package com.dz.business.base.shelf

/** ShelfService.addToShelf 的添加结果回调 */
interface ShelfAddCallback
