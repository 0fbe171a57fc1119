package com.dz.business.base.network

import com.dz.business.base.data.bean.BaseBean

/** The request BBaseNetWork answers with for its code; the data is read by no caller yet. */
class RecommendRequest : BaseDataRequest<HttpResponseModel<BaseBean>>() {
    /** The recommend feed's next page: the paging state the last page handed back. */
    data class Params(
        val pageFlag: String? = null,
        val lastRankIndex: Int? = null,
        val lastChapterIndex: Int? = null,
        val forceData: com.dz.business.base.data.ForceData? = null,
        val isMix: Int = 0,
        val needVideoClass: Int = 0
    )
}
