package com.dz.business.community.emums

/** The community's player uses the video player's states and gestures. */
typealias PlayState = com.dz.business.video.enums.PlayState
typealias GestureType = com.dz.business.video.enums.GestureType
