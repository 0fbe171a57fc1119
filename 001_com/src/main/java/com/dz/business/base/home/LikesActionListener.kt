package com.dz.business.base.home

/** Told of the result of a like / dislike request of HomeService.addSubtractLikes. */
interface LikesActionListener
