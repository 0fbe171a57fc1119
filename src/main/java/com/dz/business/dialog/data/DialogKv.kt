package com.dz.business.dialog.data

import com.dz.foundation.base.data.kv.KvStore2

object DialogKv : KvStore2 {
    override fun storeName(): String = "com.dz.business.dialog.data.DialogKV"

    /** The user closed the "my page" push-permission tip. */
    var pushTipClosed: Boolean by delegate("pushTipClosed", false)
}
