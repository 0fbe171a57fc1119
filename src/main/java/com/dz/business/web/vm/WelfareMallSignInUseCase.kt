/*
 * Sends a sign-in request for a card and reward, and reports through two LiveData values. Loading
 * is posted true when the request starts and false when it finishes. A SignInResult is posted for
 * each outcome. On code 0 the cached sign task is replaced by a copy with status 3 before success
 * is posted. All updates use postValue, so callbacks can run off the main thread.
 */
package com.dz.business.web.vm

import androidx.lifecycle.MutableLiveData
import com.dz.business.web.network.WebNetWork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.platform.ad.cache.AdVoMemCache

class WelfareMallSignInUseCase {
    /**
     * The message is null for network errors and for responses without data.
     */
    sealed class SignInResult {
        data class SignInSuccess(val message: String?) : SignInResult() {
            override fun toString(): String {
                return "Success(message=$message)"
            }
        }

        data class SignInFailure(val message: String?) : SignInResult() {
            override fun toString(): String {
                return "Failure(message=$message)"
            }
        }
    }

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val resultLiveData = MutableLiveData<SignInResult>()
    fun getResultLiveData() = resultLiveData
    fun getLoadingLiveData() = loadingLiveData
    fun signIn(
        cardId: Int,
        rewardId: Int,
    ) {
        // 请求签到接口
        WebNetWork.DEFAULT.getTaskList()
            .withTask(rewardId, cardId)
            .onStart {
                loadingLiveData.postValue(true)
            }
            .onSuccess {
                // A response with no data counts as a failure with a null message.
                it.data?.let { data ->
                    if (data.code == 0) {
                        // 签到成功，更新签到任务状态
                        AdVoMemCache.setSignTask(
                            AdVoMemCache.getSignTask()?.copy(
                                status = 3)
                        )
                        resultLiveData.postValue(SignInResult.SignInSuccess(data.message))
                    } else {
                        // 签到失败，返回错误信息
                        resultLiveData.postValue(SignInResult.SignInFailure(data.message))
                    }
                } ?: resultLiveData.postValue(SignInResult.SignInFailure(null))
            }.onError {
                resultLiveData.postValue(SignInResult.SignInFailure(null))
            }
            .onFinish {
                // Clears the loading flag that was set in onStart.
                loadingLiveData.postValue(false)
            }
            .request()
    }
}
