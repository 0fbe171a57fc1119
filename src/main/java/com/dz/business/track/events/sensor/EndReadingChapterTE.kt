package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class EndReadingChapterTE : ReadingTE() {

}
