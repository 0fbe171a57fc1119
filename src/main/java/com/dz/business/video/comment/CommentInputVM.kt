package com.dz.business.video.comment

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.video.intent.CommentInputIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess

/** The comment input dialog's view model: posts the typed comment to the route's episode (3101). */
class CommentInputVM : PageVM<CommentInputIntent>() {
    /** True once the server took the comment. */
    val postedLiveData = CommLiveData<Boolean>()
    val messageLiveData = CommLiveData<String>()

    fun post(content: String) {
        val intent = getRouteIntent()
        VideoNetwork.instance.getCommentPost()
            .withCommentPost(intent?.bookId.orEmpty(), intent?.chapterId.orEmpty(), content, null)
            .onSuccess { postedLiveData.value = true }
            .onError { messageLiveData.value = it.message }
            .request()
    }
}
