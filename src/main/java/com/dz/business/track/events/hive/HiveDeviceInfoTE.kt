package com.dz.business.track.events.hive

import com.dz.business.track.base.put

class HiveDeviceInfoTE : HiveTE() {

}
