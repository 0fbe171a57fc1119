/*
 * Builds the bubble request body. BubbleRequest copies the bubble condition and bubble list from
 * WelfareTabBubbleData, plus an optional top value, and skips each one that is absent.
 */
package com.dz.business.welfare.network

import com.dz.business.base.data.bean.WelfareTabBubbleData
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.welfare.data.BubbleDataBean
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putList
import com.dz.foundation.base.meta.putString

class BubbleRequest : BaseDataRequest<HttpResponseModel<BubbleDataBean>>() {

    fun setBubbleConfig(data: WelfareTabBubbleData?, top: Int?): BubbleRequest {
        data?.bubbleCnd?.let {
            putString("bubbleCnd", it)
        }

        // A zero or negative top is treated like null and is not sent, so top = 0 leaves the key
        // out.
        if (top != null && top > 0) {
            putInt("top", top)
        }
        data?.bubbleList?.let {
            putList("bubbleList", it)
        }
        return this
    }
}
