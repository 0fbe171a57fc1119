/*
 * Builds the task-reward request with chainable setters that each return the same request. Only
 * setTaskId always writes its key. Every other setter skips a null argument, so unset optional
 * fields are left out of the body rather than sent as null.
 */
package com.dz.business.welfare.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.welfare.data.TaskReward
import com.dz.foundation.base.meta.putInt
import com.dz.foundation.base.meta.putLong
import com.dz.foundation.base.meta.putString

class TaskRewardRequest : BaseDataRequest<HttpResponseModel<TaskReward>>() {
    fun setAdNum(adNum: Int?): TaskRewardRequest {
        adNum?.let {
            putInt("adNum", it)
        }
        return this
    }

    fun setTaskId(taskId: Int): TaskRewardRequest {  // 任务id
        putInt("taskId", taskId)
        return this
    }

    fun setAwardVideoToken(awardVideoToken: String?): TaskRewardRequest {
        awardVideoToken?.let {
            putString("awardVideoToken", it)
        }
        return this
    }

    /**
     * The click time is written as a Long, while the other numeric fields are written as Int.
     */
    fun setButtonClickTime(buttonClickTime: Long?): TaskRewardRequest {
        buttonClickTime?.let {
            putLong("buttonClickTime", it)
        }
        return this
    }

    fun setCm(cm: String?): TaskRewardRequest {
        cm?.let {
            putString("cm", it)
        }
        return this
    }

    fun setTaskAction(taskAction: Int?): TaskRewardRequest {
        // Puts the taskAction parameter itself rather than the let value, but inside let both are
        // the same non-null Int.
        taskAction?.let {
            putInt("taskAction", taskAction)
        }
        return this
    }

    fun setType(type: Int?): TaskRewardRequest {
        type?.let {
            putInt("type", it)
        }
        return this
    }
}
