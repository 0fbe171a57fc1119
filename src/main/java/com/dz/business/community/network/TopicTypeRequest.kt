/*
 * Request for the topic type list, mapped to code 6102; it defines no parameter builders.
 */
package com.dz.business.community.network

import com.dz.business.base.community.data.TopicType
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel

class TopicTypeRequest : BaseDataRequest<HttpResponseModel<TopicType>>() {

}
