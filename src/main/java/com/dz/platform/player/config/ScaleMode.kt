package com.dz.platform.player.config

/** How a video fills its view: whole video inside (FIT) or the view filled, cropping (FILL). */
enum class ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }
