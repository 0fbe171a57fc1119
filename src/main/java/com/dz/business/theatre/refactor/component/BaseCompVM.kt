/*
 * Keeps a favorite flag as LiveData for theatre components and turns follow and unfollow actions
 * into repository calls plus UI side effects. updateFavoriteState hands BaseCompRepository a
 * FavoriteCallbackImpl, and cancelFavorite hands it an anonymous callback. On success each
 * callback sets the flag, posts a HomeEvents event and tells the Flutter side through an
 * inBookShelf event. On failure each shows the error text as a toast.
 */
package com.dz.business.theatre.refactor.component

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dz.business.base.data.AppSettings
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.home.HomeMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.vm.ComponentVM
import com.dz.business.theatre.R
import com.dz.foundation.base.module.AppModule
import com.dz.platform.common.toast.ToastManager

open class BaseCompVM : ComponentVM(), FavoriteStateHandler {

    /**
     * Holds no value until a follow or unfollow succeeds or setFavoriteState is called, so
     * observers see nothing before the first update.
     */
    private val favoriteState: MutableLiveData<Boolean>

    init {
        favoriteState = MutableLiveData()
    }

    override fun getFavoriteState(): MutableLiveData<Boolean> {
        return favoriteState
    }

    override fun setFavoriteState(value: Boolean) {
        getFavoriteState().value = value
    }

    override fun updateFavoriteState(vo: BookInfoVo?) {
        // Passing viewModelScope ties the repository's local lookup and request to this view
        // model's lifetime.
        BaseCompRepository.updateBookFavoriteState(vo, viewModelScope, FavoriteCallbackImpl(vo, this))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun cancelFavorite(vo: BookInfoVo?) {
        BaseCompRepository.updateBookFavoriteCancelState(vo, object : BookStateCallback {
            override fun onSuccess() {
                getFavoriteState().value = false
                // Unfollow posts the id wrapped in a list on tagListEvent, whereas follow posts
                // the bare id on nameEvent.
                HomeEvents.get().tagListEvent.post(listOf(vo?.bookId.orEmpty()))
                FlutterService.get()?.sendEvent(
                    "inBookShelf", mapOf(
                        "value" to false, "bookId" to vo?.bookId.orEmpty()
                    )
                )
            }

            override fun onFail(err: String) {
                ToastManager.showTextIfActive(err)
            }

        })
    }

    class FavoriteCallbackImpl(
        private val vo: BookInfoVo?,
        private val vm: BaseCompVM,
    ) : BookStateCallback {
        override fun onSuccess() {
            // Content types 1 and 3 get only a toast. Any other type shows the follow tip dialog
            // when AppSettings allows it, and otherwise a toast from resources.
            when (vo?.contentType) {
                "1" -> ToastManager.showTextIfActive("已收藏")
                "3" -> ToastManager.showTextIfActive("已收藏")
                else -> if (AppSettings.instance.shouldShowFollowTipDialog()) {
                    // For example, groupName A and channelName B give the base label followed by
                    // -A-B, and a blank group or channel is skipped.
                    var positionName = "剧场"
                    if (!vo?.groupName.isNullOrBlank()) {
                        positionName += "-${vo?.groupName}"
                    }
                    if (!vo?.channelName.isNullOrBlank()) {
                        positionName += "-${vo?.channelName}"
                    }
                    HomeMR.get().followTipDialog()?.apply {
                        bookId = vo?.bookId
                        bookName = vo?.bookName
                        chapterNum = vo?.chapterIndex
                        this.positionName = positionName
                        start()
                    }
                } else {
                    ToastManager.showTextIfActive(AppModule.application.getString(R.string.bbase_ad_jump_followed_content))
                }
            }
            // The flag, event and Flutter message are sent after whichever notice was chosen, for
            // every content type.
            vm.getFavoriteState().value = true
            HomeEvents.get().nameEvent.post(vo?.bookId.orEmpty())
            FlutterService.get()?.sendEvent(
                "inBookShelf", mapOf(
                    "value" to true, "bookId" to vo?.bookId.orEmpty()
                )
            )
        }

        override fun onFail(err: String) {
            ToastManager.showTextIfActive(err)
        }
    }
}
