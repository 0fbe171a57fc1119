package com.dz.business.base.data.bean

/** The episode marks of a drama as the server sends them (new, free now, free for good). */
open class EpisodeTags : BaseBean() {
    var isNew: Any? = null
    var ifFree: Any? = null
    var foreverFree: Any? = null
}
