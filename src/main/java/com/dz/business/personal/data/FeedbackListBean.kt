package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One row of the user's feedback box: what was sent, when, and its answer status (0 awaiting a reply, 1 a new reply). */
class FeedbackListBean(
    var feedbackContent: String? = null,
    var ctime: String? = null,
    var answerStatus: Int? = null,
) : BaseBean()
